/*
 * Shows step images one per run and reposts itself on the controller's handler, so it keeps going
 * until the controller removes it. All progress lives in the MassageController fields it changes:
 * frame index, jump target, last frame time, current step and media player. A new step is shown
 * only when at least 49 ms have passed since the last advance. Otherwise the current image is set
 * again and the ticker reposts, which makes it poll on every handler turn.
 */
package com.evronor.massager.animation;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.evronor.massager.model.MassageStep;

class FrameTicker implements Runnable {
    final MassageController controller;
    final MassageStep[] steps;
    final ImageView image;
    final Activity activity;
    final Intent intent;

    FrameTicker(MassageController controller, MassageStep[] steps,
                ImageView image, Activity activity, Intent intent) {
        this.controller = controller;
        this.steps = steps;
        this.image = image;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        long elapsedTime = System.currentTimeMillis() - controller.lastFrameTime;


        // This allows at most one advance per 49 ms. On a fresh controller lastFrameTime is 0, so
        // the first run advances and frameIndex goes from -1 to 0.
        if (elapsedTime >= 49L) {
            controller.lastFrameTime = System.currentTimeMillis();
            controller.frameIndex++;
            controller.currentStep = steps[controller.frameIndex];
            image.setImageResource(controller.currentStep.getImageResId());
            // The repost is queued before the action checks, so a STOP still leaves it pending.
            // controller.stop then removes it with removeCallbacks, because this ticker is the
            // controller's pendingFrame.
            controller.handler.post(this);

            if (controller.currentStep.getAction() == ActionType.START) {
                // A START step records its index as the target for a later JUMP.
                controller.jumpIndex = controller.frameIndex;
            }
            if (controller.currentStep.getAction() == ActionType.SOUND) {
                // Each SOUND step creates a new player in controller.player. When the sound
                // completes, its listener leaves for the stored intent.
                controller.player = MediaPlayer.create(activity,
                        controller.currentStep.getSoundResId());
                controller.player.start();
                controller.player
                        .setOnCompletionListener(new SoundCompletionListener(
                                this));
            }

            // Wrap handling runs only on the last step and depends on that step's action. Example:
            // with 5 steps, reaching index 4 tagged NO_FLAG sets -1, so the next advance shows
            // step 0.
            if (controller.frameIndex >= steps.length - 1) {

                if (controller.currentStep.getAction() == ActionType.NO_FLAG) {
                    controller.frameIndex = -1;
                }
                if (controller.currentStep.getAction() == ActionType.JUMP) {
                    // The next advance shows the step after the START index. If no START was seen,
                    // jumpIndex is -1 and playback restarts at step 0.
                    controller.frameIndex = controller.jumpIndex;
                }
                if (controller.currentStep.getAction() == ActionType.STOP) {
                    // stop resets both indices to -1, releases any player and removes the queued
                    // repost.
                    controller.stop();
                    return;
                }
            }

        } else {
            // Right after a NO_FLAG wrap the index is -1, so the current (last) step is redrawn and
            // the next advance still lands on step 0.
            if (controller.frameIndex != -1) {
                controller.currentStep = steps[controller.frameIndex];
            }
            image.setImageResource(controller.currentStep.getImageResId());
            controller.handler.post(this);
        }
    }
}
