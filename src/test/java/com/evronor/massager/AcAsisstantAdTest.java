/*
 * Robolectric tests for AcAsisstantAd, which has three paths. With both extras it records the
 * package under a numbered key in its own preference file, shows talking frames, plays a sound and
 * opens the URL once the sound ends. The unsubscribe link sets a flag in the app's preferences.
 * Without extras it finishes at once. A MediaPlayer shadow gives every sound a known length, and
 * the main looper is run by hand.
 */
package com.evronor.massager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/**
 * The talking assistant ad. Its frame ticker re-posts itself with no delay, so the screen is
 * built with create() and driven one task at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class AcAsisstantAdTest {

    /**
     * Only create() is called. Passing false leaves both extras out, which covers the path where
     * the activity finishes during onCreate.
     */
    private static ActivityController<AcAsisstantAd> create(boolean withExtras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcAsisstantAd.class);
        if (withExtras) {
            intent.putExtra("EXTRA_AD_PACKAGE", "com.example.game");
            intent.putExtra("EXTRA_AD_URL", "http://example.com/game");
        }
        return Robolectric.buildActivity(AcAsisstantAd.class, intent).create();
    }

    /**
     * Each ad created with extras adds one entry to this map, so its size counts the ads recorded.
     */
    private static Map<String, ?> storedAds() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("preferences_assist_ad_notify", Context.MODE_PRIVATE).getAll();
    }

    /** Runs the main looper one task at a time until the frame shows; the ticker advances on real time. */
    private static void runUntilFrame(ImageView image, int drawableId) {
        // A five-second wall-clock cap ends the loop if the frame never appears, and the assert
        // below then fails with the frame that was shown.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && (image.getDrawable() == null
                || shadowOf(image.getDrawable()).getCreatedFromResId() != drawableId)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(drawableId, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storesThePackageTalksPlaysTheSoundAndOpensTheUrlWhenTheSoundEnds() {
        // Every sound reports a 300 ms duration and no preparation delay, so playback completes
        // once the clock passes 300 ms after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ActivityController<AcAsisstantAd> controller = create(true);
        AcAsisstantAd ad = controller.get();
        Map<String, ?> stored = storedAds();
        assertEquals(1, stored.size());
        String key = stored.keySet().iterator().next();
        // The key carries a numeric suffix, so a second ad for the same package gets its own entry
        // instead of overwriting this one; the last step checks this.
        assertTrue(key, key.matches("KEY_AD_PACKAGE_\\d+"));
        assertEquals("com.example.game", stored.get(key));

        ImageView motion = ad.findViewById(R.id.iv_ad_motion);
        // The first motion frame followed by a talking frame shows that the ticker moves forward
        // through its steps and is not stuck on one image.
        runUntilFrame(motion, R.drawable.my_frame_01);
        runUntilFrame(motion, R.drawable.my_talking_5);
        assertFalse(ad.isFinishing());

        // Moving the shadow clock one second, well past the 300 ms sound, makes completion fire on
        // a later looper task. Up to ten tasks are run to reach it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < 10 && !ad.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent opened = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/game", opened.getDataString());
        assertTrue(ad.isFinishing());

        // The looper must be idle after destroy, which shows that destroying the activity stops
        // the self-posting ticker.
        controller.destroy();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        // A second ad for the same package adds a second entry rather than replacing the first.
        create(true);
        assertEquals(2, storedAds().size());
    }

    @Test
    public void unsubscribeStoresTheFlagAndShowsItsMessageWhileBackLeavesTheScreenOpen() {
        AcAsisstantAd ad = create(true).get();
        ad.findViewById(R.id.tv_ad_unsubscribe).performClick();
        // Back is sent as a down/up pair, like a real key press, and the ad must ignore it.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // The unsubscribe flag is stored in the app's shared preference file, not in the ad file
        // that storedAds reads.
        assertTrue(ad.getSharedPreferences("preference_massager", Context.MODE_PRIVATE)
                .getBoolean("AD_UNSUBSCRIBE", false));
        assertEquals(ad.getString(R.string.tonee_unsubscribe_message), ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isFinishing());
    }

    @Test
    public void withoutExtrasItClosesAtOnceAndStoresNothing() {
        assertTrue(create(false).get().isFinishing());
        assertTrue(storedAds().isEmpty());
    }
}
