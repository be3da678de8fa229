/*
 * Handler for the Twitter dialog's Cancel button, which only dismisses the dialog.
 */
package com.evronor.massager.dialog;

import android.content.DialogInterface;

final class TwitterCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
