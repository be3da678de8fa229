/*
 * Click handler for a dialog's confirm button. It ignores the dialog and which button was pressed,
 * and passes its stored activity and a fixed store search address to DialogHelper.openPage.
 */
package com.evronor.massager.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that opens the market's list of the publisher's apps with a VIEW intent, or shows
 * a toast when nothing can open it.
 */
final class MoreGamesOkListener implements DialogInterface.OnClickListener {
    /**
     * The activity lets openPage start the intent and show its toast.
     */
    final Activity activity;

    MoreGamesOkListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.openPage(activity, "http://market.android.com/search?q=pub:Evronor");
    }
}
