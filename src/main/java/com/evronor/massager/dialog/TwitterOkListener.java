/*
 * Click handler for a dialog's confirm button. It ignores the dialog and which button was pressed,
 * and passes its stored activity and a fixed Twitter address to DialogHelper.openPage.
 */
package com.evronor.massager.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that opens the publisher's Twitter page with a VIEW intent, or shows a toast when
 * nothing can open it.
 */
final class TwitterOkListener implements DialogInterface.OnClickListener {
    /**
     * The activity lets openPage start the intent and show its toast.
     */
    final Activity activity;

    TwitterOkListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.openPage(activity, "http://twitter.com/evronor");
    }
}
