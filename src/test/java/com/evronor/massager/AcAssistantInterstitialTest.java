/*
 * Robolectric tests for AcAssistantInterstitial. The ad slides in on create. Tapping the ad image
 * slides it out, then starts AcAsisstantAd with the same package and URL extras and finishes. The
 * close button slides it out and finishes without starting anything, and back is ignored. Whatever
 * follows a slide-out runs only after the main looper has been advanced.
 */
package com.evronor.massager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The interstitial, started as the ad service starts it (see README). */
@RunWith(RobolectricTestRunner.class)
public class AcAssistantInterstitialTest {

    /**
     * Passing false leaves out both extras, which covers the case where the tap has no package or
     * URL to forward.
     */
    private static ActivityController<AcAssistantInterstitial> create(boolean withExtras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcAssistantInterstitial.class);
        if (withExtras) {
            intent.putExtra("EXTRA_AD_PACKAGE", "com.example.game");
            intent.putExtra("EXTRA_AD_URL", "http://example.com/game");
        }
        return Robolectric.buildActivity(AcAssistantInterstitial.class, intent).create();
    }

    private static AcAssistantInterstitial start(boolean withExtras) {
        // Takes the activity through start, resume and visible so its animations and clicks behave
        // as they do on screen.
        return create(withExtras).start().resume().visible().get();
    }

    private static void idle() {
        // One second of looper time is enough for a slide-out to end and for the work that follows
        // it to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapOnTheAdSlidesItOutAndOpensTheAssistantAdWithTheSameExtras() {
        ActivityController<AcAssistantInterstitial> controller = create(true);
        AcAssistantInterstitial interstitial = controller.get();
        // The animation is read before start so that it is the slide-in set in onCreate. It must
        // have ended once the activity is visible.
        Animation slideIn = interstitial.findViewById(R.id.layout_assistant_interestial).getAnimation();
        controller.start().resume().visible();
        assertTrue(slideIn.hasEnded());

        interstitial.findViewById(R.id.iv_assistant_interestial).performClick();
        // Nothing starts on the click itself. The ad activity starts only after the slide-out, so
        // the looper has to run first.
        assertNull(shadowOf(interstitial).getNextStartedActivity());
        idle();

        Intent ad = shadowOf(interstitial).getNextStartedActivity();
        assertEquals(AcAsisstantAd.class.getName(), ad.getComponent().getClassName());
        assertEquals("com.example.game", ad.getStringExtra("EXTRA_AD_PACKAGE"));
        assertEquals("http://example.com/game", ad.getStringExtra("EXTRA_AD_URL"));
        assertTrue(interstitial.isFinishing());
    }

    @Test
    public void closeSlidesItOutAndFinishesAndBackLeavesItOpen() {
        AcAssistantInterstitial interstitial = start(true);
        interstitial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        interstitial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back must neither finish the activity nor start the slide-out.
        assertFalse(interstitial.isFinishing());

        interstitial.findViewById(R.id.b_assistant_interestial_close).performClick();
        idle();
        assertTrue(interstitial.isFinishing());
        // Close finishes without starting the ad.
        assertNull(shadowOf(interstitial).getNextStartedActivity());
    }

    @Test
    public void withoutExtrasATapOnTheAdDoesNothing() {
        AcAssistantInterstitial interstitial = start(false);
        interstitial.findViewById(R.id.iv_assistant_interestial).performClick();
        idle();

        // Without extras the tap neither starts the ad nor finishes the interstitial.
        assertFalse(interstitial.isFinishing());
        assertNull(shadowOf(interstitial).getNextStartedActivity());
    }
}
