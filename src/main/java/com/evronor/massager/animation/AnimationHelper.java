/*
 * Plays a view animation loaded from an anim resource and, through a listener, reacts when it ends
 * by starting an activity, finishing the current one, or both. The fade methods always load
 * R.anim.fade, and the others take any animation resource id. Each method resets the animation,
 * starts it on the view, and then attaches its listener. The end callback comes on a later frame,
 * so the listener is already in place by then.
 */
package com.evronor.massager.animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evronor.massager.R;

public class AnimationHelper {


    /**
     * Starts the intent once the fade ends but keeps this activity running. A failed launch shows
     * a toast instead.
     */
    public static void startActivityWithFade(final Activity activity, Intent intent,
                                             View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade);

        // reset clears any earlier run state so the animation plays from its beginning.
        anim.reset();
        view.startAnimation(anim);
        anim.setAnimationListener(new LaunchIntentAfterAnimation(
                activity, intent));
    }

    /**
     * Works like the fade version but with a caller-chosen animation, and its listener also
     * finishes this activity after a successful launch.
     */
    public static void startActivityWithAnimation(final Activity activity, Intent intent,
                                                  View view, int animation) {
        Animation anim = AnimationUtils.loadAnimation(activity, animation);

        anim.reset();
        view.startAnimation(anim);
        anim.setAnimationListener(new LaunchAfterAnimation(activity, intent));
    }

    /**
     * Fades the view, then finishes the activity.
     */
    public static void finishWithFade(final Activity activity, View view) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade);

        anim.reset();
        view.startAnimation(anim);
        anim.setAnimationListener(new ExitAfterAnimation(activity));
    }

    /**
     * Runs the given animation on the view, then finishes the activity.
     */
    public static void finishWithAnimation(final Activity activity, View view,
                                           int animation) {
        Animation anim = AnimationUtils.loadAnimation(activity, animation);
        anim.reset();
        view.startAnimation(anim);
        anim.setAnimationListener(new FinishAfterAnimation(activity));
    }

    /**
     * Only the fade plays here, because no listener is attached and nothing happens when it ends.
     */
    public static void playFadeAnimation(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade);
        anim.reset();
        view.startAnimation(anim);

    }
}
