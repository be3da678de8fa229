/*
 * Shows a grid of menu buttons opened by AcMain for a result. The social and more-games buttons
 * open dialogs from DialogHelper with a holo dialog theme, and the about button opens AcAbout. The
 * massager button toggles the stored design and finishes with result 4 so that AcMain applies it.
 * onCreate labels the massager button with the design a tap would switch to.
 */
package com.evronor.massager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evronor.massager.animation.AnimationHelper;
import com.evronor.massager.dialog.DialogHelper;
import com.evronor.massager.settings.SettingsHelper;
import com.evronor.massager.vibration.Marker;

public class AcMenu extends Activity implements Marker, View.OnClickListener {

    /*************************************************************************************************/
    /* Private members                                                                               */
    /*************************************************************************************************/

    private ImageButton facebookButton;
    private ImageButton videoButton;
    private ImageButton aboutButton;
    private ImageButton newsButton;
    private ImageButton twitterButton;
    private ImageButton applicationsButton;
    private ImageButton massagerButton;
    private TextView designLabel;
    private ContextThemeWrapper dialogTheme;

    /*************************************************************************************************/
    /* Implemented interfaces                                                                        */
    /*************************************************************************************************/

    @Override
    public void onClick(View view) {
        if (view == facebookButton) {
            AnimationHelper.playFadeAnimation(this, facebookButton);
            // Each dialog button fades, then opens its dialog with the theme wrapper created in
            // onCreate.
            DialogHelper.showFacebookDialog(dialogTheme, this);
        } else if (view == videoButton) {
            AnimationHelper.playFadeAnimation(this, videoButton);
        } else if (view == twitterButton) {
            AnimationHelper.playFadeAnimation(this, twitterButton);
            DialogHelper.showTwitterDialog(dialogTheme, this);
        } else if (view == applicationsButton) {
            AnimationHelper.playFadeAnimation(this, applicationsButton);
            DialogHelper.showMoreGamesDialog(dialogTheme, this);
        } else if (view == massagerButton) {
            // Toggle between design 1 and design 2
            int massagerDesign = SettingsHelper.getPreferenceInt(this, "EXTRA_MASSAGER_DESIGN");
            if (massagerDesign == 1) {
                SettingsHelper.putPreferenceInt(this, "EXTRA_MASSAGER_DESIGN", 2);
            } else if (massagerDesign == 2) {
                SettingsHelper.putPreferenceInt(this, "EXTRA_MASSAGER_DESIGN", 1);
            }
            // Result 4 is what AcMain checks for request code 3 before calling its setup again.
            setResult(4);
            AnimationHelper.finishWithFade(this, massagerButton);
        } else if (view == aboutButton) {
            Intent aboutIntent = new Intent(this, AcAbout.class);
            AnimationHelper.startActivityWithFade(this, aboutIntent, aboutButton);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.menu);
        // setup binds the views, so it must run before massagerButton and designLabel are used
        // below.
        setup();
        // The button shows the other design. With design 1 stored it shows the design 2 image and
        // label, and the reverse for design 2. Other values keep the image and text from the
        // layout.
        int massagerDesign = SettingsHelper.getPreferenceInt(this, "EXTRA_MASSAGER_DESIGN");
        if (massagerDesign == 1) {
            massagerButton.setImageResource(R.drawable.menu_massager_02);
            designLabel.setText(R.string.menu_massager_02);
        } else if (massagerDesign == 2) {
            massagerButton.setImageResource(R.drawable.menu_massager_01);
            designLabel.setText(R.string.menu_massager_01);
        }

        // Defaults the result to RESULT_CANCELED (0) so that leaving by Back or the menu key does
        // not make AcMain reload.
        setResult(RESULT_CANCELED);

        // Kept for the dialogs that the social and games buttons open.
        dialogTheme = new ContextThemeWrapper(this, R.style.Theme_HoloDialog);
    }

    public void setup() {
        // Every button looked up here gets this activity as its click listener, and onClick
        // decides what each one does.
        applicationsButton = findViewById(R.id.ib_square_applications);
        videoButton = findViewById(R.id.ib_square_video);
        massagerButton = findViewById(R.id.ib_square_massager);
        designLabel = findViewById(R.id.tv_massager_design);
        twitterButton = findViewById(R.id.ib_square_twitter);
        facebookButton = findViewById(R.id.ib_square_facebook);
        newsButton = findViewById(R.id.ib_square_news);
        aboutButton = findViewById(R.id.ib_square_about);

        applicationsButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        massagerButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
    }

    /*************************************************************************************************/
    /* Override methods                                                                              */
    /*************************************************************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key closes the menu, matching AcMain where the same key opens it. The event
            // still goes to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume, for instance after returning from AcAbout.
        SettingsHelper.setImmersiveMode(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Also applied again when focus returns, such as after one of the dialogs closes.
        SettingsHelper.setImmersiveMode(this);
    }
}
