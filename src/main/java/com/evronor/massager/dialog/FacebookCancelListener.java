/*
 * Handler for the Facebook dialog's Cancel button, which only dismisses the dialog.
 */
package com.evronor.massager.dialog;

import android.content.DialogInterface;

final class FacebookCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
