/*
 * Handler for the more-games dialog's Cancel button, which only dismisses the dialog.
 */
package com.evronor.massager.dialog;

import android.content.DialogInterface;

final class MoreGamesCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
