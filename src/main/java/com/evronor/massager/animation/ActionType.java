/*
 * Step tags that FrameTicker reads to loop, jump, stop or play a sound.
 */
package com.evronor.massager.animation;

public enum ActionType {
    START,
    JUMP,
    NO_FLAG,
    STOP,
    SOUND,
    START_SHAKE
}
