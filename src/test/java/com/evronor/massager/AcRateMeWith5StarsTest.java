/*
 * Robolectric tests for AcRateMeWith5Stars. Both of its buttons set the don't-show flag in the
 * app's preferences and finish. The rate button also starts a VIEW intent for this app's store
 * page, or shows a toast when nothing can open it. Back neither closes the prompt nor sets the
 * flag.
 */
package com.evronor.massager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class AcRateMeWith5StarsTest {

    private final AcRateMeWith5Stars prompt = Robolectric.buildActivity(AcRateMeWith5Stars.class).setup().get();

    /**
     * The flag is read with a false default, so a missing entry counts as not set.
     */
    private boolean dontShowStored() {
        return prompt.getSharedPreferences("preference_massager", Context.MODE_PRIVATE)
                .getBoolean("EXTRA_RATE_ME_DONT_SHOW", false);
    }

    @Test
    public void rateStoresTheFlagOpensThisAppsStorePageAndCloses() {
        prompt.findViewById(R.id.b_vote_rate).performClick();

        assertTrue(dontShowStored());
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page address ends with this app's package name.
        assertEquals("http://market.android.com/details?id=com.evronor.massager", store.getDataString());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void rateWithoutAStoreToastsAndStillCloses() {
        // Makes the store intent unresolvable so that starting it fails and the toast path runs;
        // the flag must still be set and the prompt must still close.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        prompt.findViewById(R.id.b_vote_rate).performClick();

        assertEquals(prompt.getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(dontShowStored());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void dontShowStoresTheFlagAndCloses() {
        prompt.findViewById(R.id.b_vote_dont_show).performClick();

        assertTrue(dontShowStored());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void backLeavesThePromptOpen() {
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(prompt.isFinishing());
        // Back must not set the flag, because LaunchTest shows a set flag stops the prompt from
        // starting at launch.
        assertFalse(dontShowStored());
    }
}
