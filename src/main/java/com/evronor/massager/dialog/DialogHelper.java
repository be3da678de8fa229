/*
 * Builds and shows four two-button alert dialogs, taking titles, messages and button labels from
 * string resources and giving each button its own listener object. Each dialog is non-cancelable,
 * so a back press or an outside touch does not close it and only a button does. The shown negative
 * listeners only dismiss, while the exit confirm listener finishes the given activity. openPage
 * sends a VIEW intent for an address string and, on failure, shows the same market_not_available
 * toast that the animation launchers use.
 */
package com.evronor.massager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evronor.massager.R;

public class DialogHelper {

    /**
     * context is used to build the dialog, and activity is what the Yes button finishes.
     */
    public static void showExitDialog(ContextWrapper context, Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(R.string.dialog_exit_title);
        alertDialog.setMessage(R.string.dialog_exit_text);

        alertDialog.setPositiveButton(R.string.dialog_exit_yes, new ExitConfirmListener(activity));

        alertDialog.setNegativeButton(R.string.dialog_exit_no, new ExitCancelListener());

        // Without this line, a back press would close the dialog with no button chosen.
        alertDialog.setCancelable(false);

        // show() creates the dialog and displays it in one call.
        alertDialog.show();
    }

    /**
     * The OK listener receives the activity, while Cancel only dismisses.
     */
    public static void showMoreGamesDialog(ContextWrapper context, Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(R.string.dialog_more_games_title);
        alertDialog.setMessage(R.string.dialog_more_games_text);

        alertDialog.setPositiveButton(R.string.dialog_more_games_ok, new MoreGamesOkListener(activity));

        alertDialog.setNegativeButton(R.string.dialog_more_games_cancel, new MoreGamesCancelListener());

        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    /**
     * Follows the same pattern as the other dialogs, with the open_fb strings and the Facebook
     * listeners.
     */
    public static void showFacebookDialog(ContextWrapper context, Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(R.string.dialog_open_fb_title);
        alertDialog.setMessage(R.string.dialog_open_fb_text);

        alertDialog.setPositiveButton(R.string.dialog_open_fb_ok, new FacebookOkListener(activity));

        alertDialog.setNegativeButton(R.string.dialog_open_fb_cancel, new FacebookCancelListener());

        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    /**
     * Follows the same pattern as the other dialogs, with the open_tw strings and the Twitter
     * listeners.
     */
    public static void showTwitterDialog(ContextWrapper context, Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(R.string.dialog_open_tw_title);
        alertDialog.setMessage(R.string.dialog_open_tw_text);

        alertDialog.setPositiveButton(R.string.dialog_open_tw_ok, new TwitterOkListener(activity));

        alertDialog.setNegativeButton(R.string.dialog_open_tw_cancel, new TwitterCancelListener());

        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    /**
     * Opens the address with a VIEW intent for the OK buttons, or shows a toast when nothing can
     * open it.
     */
    static void openPage(Activity activity, String pageUriString) {
        try {
            // Any exception from startActivity, such as no app for the address, ends in the toast
            // below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUriString)));
        } catch (Exception ex) {
            Toast.makeText(activity, R.string.market_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
