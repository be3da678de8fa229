/*
 * Robolectric tests for AcMain, the massager screen. Each level button starts a vibration pattern
 * and a matching animation on the mechanic image, and both the stop button and pausing end them.
 * Back opens an exit dialog that cannot be cancelled. The menu button and menu key start AcMenu
 * for request 3, and result 4 from the menu reloads the design pictures from preferences. The
 * vibrator is read through its shadow.
 */
package com.evronor.massager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evronor.massager.settings.SettingsHelper;
import com.evronor.massager.vibration.VibrationPatterns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AcMainTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with its own fully
     * set-up activity and a fresh vibrator shadow.
     */
    private final ActivityController<AcMain> controller = Robolectric.buildActivity(AcMain.class).setup();
    private final AcMain activity = controller.get();
    private final ImageView mechanic = activity.findViewById(R.id.iv_massager_mechanic);
    private final ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Checks that a level is running. The pattern must match exactly, and repeat index 0 means the
     * pattern loops from its first entry. The animation is a new object each time, so only its
     * duration is compared with the level's resource.
     */
    private void assertLevel(long[] pattern, int animationId) {
        assertTrue(vibrator.isVibrating());
        assertArrayEquals(pattern, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        assertEquals(AnimationUtils.loadAnimation(activity, animationId).getDuration(),
                mechanic.getAnimation().getDuration());
    }

    /**
     * Returns the drawable resource the shadow recorded, so pictures can be compared by id.
     */
    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void levelButtonsStartTheirPatternAndAnimationReplacingTheRunningOne() {
        // A new level pressed while another runs replaces it, so only the latest button's pattern
        // and animation must be active.
        click(R.id.b_massager_01);
        assertLevel(VibrationPatterns.PATTERN_LONG, R.anim.massager_level_01);
        click(R.id.b_massager_02);
        assertLevel(VibrationPatterns.PATTERN_MEDIUM, R.anim.massager_level_02);
        click(R.id.b_massager_03);
        assertLevel(VibrationPatterns.PATTERN_SHORT, R.anim.massager_level_03);
    }

    @Test
    public void stopButtonAndLeavingTheScreenStopTheMassage() {
        click(R.id.b_massager_03);
        // Stop removes the mechanic's animation entirely, so getAnimation returns null.
        click(R.id.b_massager_stop);
        assertFalse(vibrator.isVibrating());
        assertNull(mechanic.getAnimation());

        click(R.id.b_massager_01);
        // Pausing the activity stops a running massage in the same way as the stop button.
        controller.pause();
        assertFalse(vibrator.isVibrating());
        assertNull(mechanic.getAnimation());
    }

    @Test
    public void backShowsTheExitDialogWhoseYesFinishesAndNoDismisses() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so back or an outside tap cannot close it; only its
        // buttons can.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks dismiss through the main looper, so the looper is idled before the
        // dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonAndMenuKeyOpenTheMenuForRequestThree() {
        ShadowActivity shadow = shadowOf(activity);
        // This clears the rate prompt that AcMain starts at launch, so the next recorded start is
        // the menu.
        shadow.clearNextStartedActivities();
        click(R.id.b_massager_menu);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(AcMenu.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);

        // Only the key-down event is sent, so the menu must open on key-down alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        started = shadow.getNextStartedActivityForResult();
        assertEquals(AcMenu.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
    }

    @Test
    public void menuResultFourReappliesTheStoredDesign() {
        click(R.id.b_massager_menu);
        Intent menuIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The design is changed in storage after the menu opens, as the menu itself does.
        SettingsHelper.putPreferenceInt(activity, "EXTRA_MASSAGER_DESIGN", 2);

        // Result code 0 must leave the screen unchanged, still showing design 1's background even
        // though storage now holds design 2.
        shadowOf(activity).receiveResult(menuIntent, 0, null);
        assertEquals(R.drawable.massager_background_01, resId(activity.findViewById(R.id.iv_massager_body).getBackground()));

        // Result code 4 makes AcMain read the stored design again, so the background, mechanic,
        // level buttons and button bar all switch to design 2.
        shadowOf(activity).receiveResult(menuIntent, 4, null);
        assertEquals(R.drawable.massager_background_02, resId(activity.findViewById(R.id.iv_massager_body).getBackground()));
        assertEquals(R.drawable.massager_mechanic_02, resId(mechanic.getDrawable()));
        assertEquals(R.drawable.massager_desing_02_button_01, resId(activity.findViewById(R.id.b_massager_01).getBackground()));
        assertEquals(R.drawable.massager_buttons_bar, resId(activity.findViewById(R.id.view2).getBackground()));
    }

    @Test
    @Config(qualifiers = "w240dp-h400dp-mdpi")
    public void designTwoOnA240x400ScreenShowsTheFqvgaPictures() {
        // The design is stored before the activity is built, so onCreate reads design 2.
        SettingsHelper.putPreferenceInt(RuntimeEnvironment.getApplication(), "EXTRA_MASSAGER_DESIGN", 2);
        AcMain small = Robolectric.buildActivity(AcMain.class).setup().get();
        View body = small.findViewById(R.id.iv_massager_body);

        assertEquals(R.drawable.massager_background_fqvga, resId(body.getBackground()));
        assertEquals(R.drawable.massager_mechanic_fqvga,
                resId(((ImageView) small.findViewById(R.id.iv_massager_mechanic)).getDrawable()));
    }
}
