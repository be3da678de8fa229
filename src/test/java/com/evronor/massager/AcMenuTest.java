/*
 * Robolectric tests for AcMenu. The menu key closes it, and the massager tile switches the stored
 * design between 1 and 2 and returns result 4 after a fade. The about tile opens AcAbout after a
 * fade. Each of the three link tiles opens a confirm dialog: OK starts a VIEW intent for a fixed
 * address, and cancel starts nothing. Looper time is advanced by hand so that fades and dialog
 * clicks complete.
 */
package com.evronor.massager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evronor.massager.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AcMenuTest {

    /**
     * This field is not final because one test rebuilds the menu to check that it reads the newly
     * stored design.
     */
    private AcMenu menu = Robolectric.buildActivity(AcMenu.class).setup().get();

    private static void idle(long millis) {
        // A zero-length idle runs the tasks already posted without moving the clock, while a
        // longer one also lets delayed fades finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks a tile and returns the dialog it shows, after checking that the dialog is showing and
     * has the expected title.
     */
    private AlertDialog openDialog(int buttonId, int titleId) {
        menu.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(menu.getString(titleId), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /**
     * Checks both buttons of a link dialog. OK starts exactly one VIEW intent for the given
     * address, and on a second dialog cancel dismisses it without starting anything.
     */
    private void assertOkOpens(int buttonId, int titleId, String address) {
        openDialog(buttonId, titleId).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(address, opened.getDataString());

        AlertDialog dialog = openDialog(buttonId, titleId);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void menuKeyClosesTheMenu() {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void massagerButtonSwapsTheDesignAndReturnsResultFourAfterItsFade() {
        ImageButton massager = menu.findViewById(R.id.ib_square_massager);
        // With no design stored, the tile previews design 2, the design a click switches to.
        assertEquals(R.drawable.menu_massager_02, shadowOf(massager.getDrawable()).getCreatedFromResId());
        assertEquals(menu.getString(R.string.menu_massager_02),
                ((TextView) menu.findViewById(R.id.tv_massager_design)).getText().toString());

        massager.performClick();
        assertEquals(2, SettingsHelper.getPreferenceInt(menu, "EXTRA_MASSAGER_DESIGN"));
        // Result 4 is set at once, but the menu finishes only after the fade, so it stays open
        // until a second of looper time passes.
        assertEquals(4, shadowOf(menu).getResultCode());
        assertFalse(menu.isFinishing());
        idle(1000);
        assertTrue(menu.isFinishing());

        // A new menu reads design 2 from storage and so offers design 1, and clicking it stores 1,
        // completing the round trip.
        menu = Robolectric.buildActivity(AcMenu.class).setup().get();
        assertEquals(menu.getString(R.string.menu_massager_01),
                ((TextView) menu.findViewById(R.id.tv_massager_design)).getText().toString());
        menu.findViewById(R.id.ib_square_massager).performClick();
        assertEquals(1, SettingsHelper.getPreferenceInt(menu, "EXTRA_MASSAGER_DESIGN"));
    }

    @Test
    public void aboutButtonOpensAboutAfterItsFadeAndTheMenuStays() {
        menu.findViewById(R.id.ib_square_about).performClick();
        // Nothing starts on the click. AcAbout starts only after the fade, and the menu stays open
        // beneath it.
        assertNull(shadowOf(menu).getNextStartedActivity());
        idle(1000);
        Intent about = shadowOf(menu).getNextStartedActivity();
        assertEquals(AcAbout.class.getName(), about.getComponent().getClassName());
        assertFalse(menu.isFinishing());
        // AcAbout is built from the intent that was started, to check that it runs without a title
        // bar.
        assertTrue(Robolectric.buildActivity(AcAbout.class, about).setup().get()
                .getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void moreGamesDialogOpensThePublishersAppsInTheStore() {
        assertOkOpens(R.id.ib_square_applications, R.string.dialog_more_games_title,
                "http://market.android.com/search?q=pub:Evronor");
    }

    @Test
    public void facebookDialogOpensThePublishersPage() {
        assertOkOpens(R.id.ib_square_facebook, R.string.dialog_open_fb_title, "http://www.facebook.com/evronor");
    }

    @Test
    public void twitterDialogOpensThePublishersPageOrToastsWhenNothingCanOpenIt() {
        assertOkOpens(R.id.ib_square_twitter, R.string.dialog_open_tw_title, "http://twitter.com/evronor");

        // With activity checking on, starting an intent that no activity resolves fails, so
        // openPage shows the not-available toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openDialog(R.id.ib_square_twitter, R.string.dialog_open_tw_title)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(menu.getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
    }
}
