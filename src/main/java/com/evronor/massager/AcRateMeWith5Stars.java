/*
 * Asks the user to rate the app and offers two exits. The rate button stores the don't-show flag,
 * then opens the store page for this app through a view intent, and shows a toast if that start
 * throws. The other button only stores the flag. Either choice finishes the activity, and Back key
 * presses are kept from the superclass.
 */
package com.evronor.massager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.evronor.massager.animation.AnimationHelper;
import com.evronor.massager.settings.SettingsHelper;
import com.evronor.massager.vibration.Marker;

public class AcRateMeWith5Stars extends Activity implements Marker, View.OnClickListener {

    /*************************************************************************************************/
    /* Private members                                                                               */
    /*************************************************************************************************/

    private Button dontShowButton;
    private Button rateButton;

    /*************************************************************************************************/
    /* Implemented interfaces                                                                        */
    /*************************************************************************************************/

    @Override
    public void onClick(View view) {
        if (view == rateButton) {
            AnimationHelper.playFadeAnimation(this, rateButton);

            // The flag is stored before the store page opens, so the prompt stays hidden even if
            // the launch fails.
            SettingsHelper.putPreferenceBoolean(this, "EXTRA_RATE_ME_DONT_SHOW", true);
            String packageName = this.getPackageName();
            // The store link is built by appending this app's own package name.
            String marketUriString = "http://market.android.com/details?id=".concat(packageName);
            try {
                // Start Market activity
                AnimationHelper.playFadeAnimation(this, rateButton);
                Uri marketUri = Uri.parse(marketUriString);
                // If no activity can handle the view intent, startActivity throws and the catch
                // below shows the toast instead.
                startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
            } catch (Exception ex) {
                // Inform user that Android Market is unavailable
                Toast.makeText(this, getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
            }
        } else if (view == dontShowButton) {
            AnimationHelper.playFadeAnimation(this, dontShowButton);
            SettingsHelper.putPreferenceBoolean(this, "EXTRA_RATE_ME_DONT_SHOW", true);
        } else {
            // Clicks from any other view return early, so finish is reached only from the two
            // buttons.
            return;
        }

        finish();
    }

    public void setup() {
        dontShowButton = findViewById(R.id.b_vote_dont_show);
        rateButton = findViewById(R.id.b_vote_rate);
        dontShowButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        // Both buttons play the fade once as the prompt appears.
        AnimationHelper.playFadeAnimation(this, rateButton);
        AnimationHelper.playFadeAnimation(this, dontShowButton);
    }

    /*************************************************************************************************/
    /* Override methods                                                                              */
    /*************************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_me_5_stars);
        setup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back press returns false without calling the superclass, so Activity's own
        // handling of Back does not run here.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
