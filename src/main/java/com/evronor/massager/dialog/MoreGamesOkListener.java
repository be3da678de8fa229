package com.evronor.massager.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evronor.massager.R;

/**
 * Dialog button that opens the market's list of the publisher's apps with a VIEW intent, or shows
 * a toast when nothing can open it.
 */
final class MoreGamesOkListener implements android.content.DialogInterface.OnClickListener {
    final Activity activity;

    MoreGamesOkListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        String pageUriString = "http://market.android.com/search?q=pub:Evronor";
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUriString)));
        } catch (Exception ex) {
            Toast.makeText(activity, R.string.market_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
