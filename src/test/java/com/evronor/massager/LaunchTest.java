/*
 * Robolectric tests that resolve the package's launch intent the way a launcher does, build the
 * activity it names and check the first screen. That screen must be AcMain with no title and the
 * screen kept on, and with navigation hidden in sticky immersive mode. It must show design 1's
 * background and start the rate prompt unless the don't-show flag is stored.
 */
package com.evronor.massager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evronor.massager.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher intent from the manifest opens AcMain; this is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gets the launch intent from the package manager and loads its class by name, so the test
     * follows the manifest rather than naming AcMain. setup() runs create through visible.
     */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherOpensMainFullScreenInDesignOneWithRatePrompt() throws Exception {
        Activity activity = launch();

        assertEquals(AcMain.class, activity.getClass());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // FLAG_KEEP_SCREEN_ON is a single bit among the window flags, so it is masked out instead
        // of comparing the whole value.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking with both bits and comparing against both checks that each one is set, whatever
        // other visibility flags are present.
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        assertEquals(R.drawable.massager_background_01,
                shadowOf(activity.findViewById(R.id.iv_massager_body).getBackground()).getCreatedFromResId());
        assertEquals(AcRateMeWith5Stars.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratePromptStaysClosedOnceItsFlagIsSet() throws Exception {
        // The flag is stored before launch so that AcMain reads it during setup.
        SettingsHelper.putPreferenceBoolean(RuntimeEnvironment.getApplication(), "EXTRA_RATE_ME_DONT_SHOW", true);

        assertNull(shadowOf(launch()).getNextStartedActivity());
    }
}
