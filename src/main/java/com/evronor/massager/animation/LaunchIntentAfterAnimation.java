/*
 * Starts the stored intent when the animation ends and, unlike LaunchAfterAnimation, leaves the
 * current activity open. Any exception from startActivity is caught and reported with a long
 * market_not_available toast, and start and repeat events do nothing.
 */
package com.evronor.massager.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.evronor.massager.R;

final class LaunchIntentAfterAnimation implements Animation.AnimationListener {
    final Activity activity;
    final Intent intent;

    LaunchIntentAfterAnimation(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.market_not_available,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
