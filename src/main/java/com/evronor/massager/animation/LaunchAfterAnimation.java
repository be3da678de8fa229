/*
 * Listener that, when the animation ends, starts the stored intent and then finishes the activity.
 * If startActivity throws, for example when no app handles the intent, finish is skipped and a
 * long toast shows the market_not_available string. Start and repeat events do nothing.
 */
package com.evronor.massager.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.evronor.massager.R;

final class LaunchAfterAnimation implements Animation.AnimationListener {
    final Activity activity;
    final Intent intent;

    LaunchAfterAnimation(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            activity.startActivity(intent);
            activity.finish();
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
