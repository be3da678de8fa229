/*
 * Holds the playback state that FrameTicker reads and writes, and starts or stops that ticker on a
 * Handler bound to the creating thread's looper.
 */
package com.evronor.massager.animation;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.evronor.massager.model.MassageStep;

public class MassageController {

    Handler handler = new Handler();

    /**
     * -1 means no step has been shown yet, because the ticker increments the index before using
     * it.
     */
    int frameIndex = -1;

    int jumpIndex = -1;

    long lastFrameTime = 0;

    MassageStep currentStep=null;

    MediaPlayer player;

    private Runnable pendingFrame;


    /**
     * This also works when nothing is playing, since both null checks then skip.
     */
    public void stop() {

                frameIndex = -1;
                jumpIndex = -1;
        if (player != null) {
            player.release();
            player = null;
        }
        if (pendingFrame != null) {
            handler.removeCallbacks(pendingFrame);
        }

    }

    /**
     * stop runs first, so the previous ticker and player are cleared before the new ticker is
     * posted.
     */
    public void start(Activity activity, ImageView image, MassageStep[] steps, Intent intent) {
        stop();

        pendingFrame = new FrameTicker(this, steps, image, activity, intent);
        handler.post(pendingFrame);
    }
}
