/*
 * Listener that finishes the stored activity when the animation ends and ignores start and repeat
 * events. AnimationHelper.finishWithFade attaches it.
 */
package com.evronor.massager.animation;

import android.app.Activity;
import android.view.animation.Animation;

final class ExitAfterAnimation implements Animation.AnimationListener {
    final Activity activity;

    ExitAfterAnimation(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
