/*
 * Handler for the exit dialog's Yes button, which finishes the activity passed to showExitDialog.
 * It does not call dismiss itself.
 */
package com.evronor.massager.dialog;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
