/*
 * One animation step: an image resource, an optional sound resource and the action FrameTicker
 * checks. Its fields have getters only, so a step cannot change after it is built.
 */
package com.evronor.massager.model;

import com.evronor.massager.animation.ActionType;

public class MassageStep {
    private int imageResId;

    private int soundResId;

    private ActionType action;

    public MassageStep(int imageResId, int soundResId, ActionType action) {
        this.imageResId = imageResId;
        this.soundResId = soundResId;
        this.action = action;
    }
    /**
     * soundResId keeps the int default 0 here.
     */
    public MassageStep(int imageResId, ActionType action) {
        this.imageResId = imageResId;
        this.action = action;
    }

    public ActionType getAction() {
        return action;
    }

    public int getSoundResId() {
        return soundResId;
    }

    public int getImageResId() {
        return imageResId;
    }

}
