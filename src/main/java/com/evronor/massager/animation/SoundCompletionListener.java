/*
 * When a step's sound finishes, resets and releases that player, then starts the ticker's stored
 * intent and finishes its activity.
 */
package com.evronor.massager.animation;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final FrameTicker runner;

    SoundCompletionListener(FrameTicker runner) {
        this.runner = runner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
        runner.activity.startActivity(runner.intent);
        runner.activity.finish();
    }
}
