/*
 * Plays a talking assistant ad using the package and URL extras of the launching intent. onCreate
 * inflates the layout and then calls setup. setup records the package name in a private
 * preferences file, binds the views, and restarts a MassageController with a fixed frame sequence
 * and a view intent for the ad URL. A tap on the unsubscribe text stores a boolean flag and shows
 * a toast, and onDestroy stops the controller. Without extras the activity finishes at once.
 */
package com.evronor.massager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evronor.massager.animation.ActionType;
import com.evronor.massager.animation.MassageController;
import com.evronor.massager.model.MassageStep;
import com.evronor.massager.settings.SettingsHelper;
import com.evronor.massager.vibration.Marker;

import java.util.Random;

public class AcAsisstantAd extends Activity implements Marker, View.OnClickListener {

    /*************************************************************************************************/
    /* Private members                                                                               */
    /*************************************************************************************************/

    private MassageController adSequencer = new MassageController();
    private ImageView motionImage;
    private TextView unsubscribeText;

    /*************************************************************************************************/
    /* Public methods                                                                                */
    /*************************************************************************************************/

    public void setup() {

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String packageName = extras.getString("EXTRA_AD_PACKAGE");
            String adUrl = extras.getString("EXTRA_AD_URL");

            /* Store the displayed ad package under a random key */
            int random = new Random().nextInt(Integer.MAX_VALUE);
            // Each showing writes a new entry rather than replacing one. A draw of 42 gives the
            // key KEY_AD_PACKAGE_42, and only two equal draws land on the same key.
            String keyName = "KEY_AD_PACKAGE_".concat(Integer.toString(random));
            SharedPreferences.Editor adPreferencesEditor = getSharedPreferences("preferences_assist_ad_notify", Context.MODE_PRIVATE).edit();
            adPreferencesEditor.putString(keyName, packageName);
            // commit writes the entry synchronously on the calling thread before the animation is
            // set up.
            adPreferencesEditor.commit();

            // The views are looked up here, so setup must run after setContentView or these
            // lookups return null.
            motionImage = findViewById(R.id.iv_ad_motion);
            unsubscribeText = findViewById(R.id.tv_ad_unsubscribe);
            unsubscribeText.setOnClickListener(this);

            // Restart the talking animation sequence
            adSequencer.stop();
            // stop is called first so a running sequence ends before the new one begins. The
            // frames climb from my_talking_4 to my_talking_10 and back down to 4, with my_frame_01
            // at both ends. The sound step and the START step share the same drawable.
            adSequencer.start(this, motionImage, new MassageStep[] { 
                    new MassageStep(R.drawable.my_frame_01, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_4, R.raw.assistant_tonee_ads, ActionType.SOUND),
                    new MassageStep(R.drawable.my_talking_4, ActionType.START),
                    new MassageStep(R.drawable.my_talking_5, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_6, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_7, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_8, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_9, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_10, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_9, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_8, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_7, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_6, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_5, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_talking_4, ActionType.NO_FLAG),
                    new MassageStep(R.drawable.my_frame_01, ActionType.JUMP),
            }, new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl)));
        } else {
            // Without extras there is no package or URL to show, so the screen closes.
            finish();
        }
    }

    /*************************************************************************************************/
    /* Implemented interfaces                                                                        */
    /*************************************************************************************************/

    @Override
    public void onClick(View view) {
        if (view == unsubscribeText) {
            // Only records the flag and informs the user. The ad keeps running and the screen
            // stays open.
            SettingsHelper.putPreferenceBoolean(this, "AD_UNSUBSCRIBE", true);
            Toast.makeText(this, R.string.tonee_unsubscribe_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);

        setContentView(R.layout.assistant_ad);
        setup();
    }

    @Override
    protected void onDestroy() {
        // Stops the sequence before the activity is torn down, so it no longer drives the image
        // view.
        adSequencer.stop();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns false without calling the superclass, so Activity's default key
            // handling for Back does not run while the ad plays.
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
