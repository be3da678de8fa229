/*
 * Handler for the exit dialog's No button, which only dismisses the dialog.
 */
package com.evronor.massager.dialog;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
