/*
 * Runs the main massager screen. Three buttons start repeating vibration patterns paired with an
 * animation of the mechanic image, a stop button cancels both, and a menu button opens AcMenu for
 * a result. onCreate keeps the screen on and calls initViews, which binds the views, applies the
 * saved design through setup, and opens the rate prompt until its don't-show flag is set. When
 * AcMenu returns result code 4, setup runs again to apply the new design. Pausing the activity
 * stops vibration and animation.
 */
package com.evronor.massager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evronor.massager.animation.AnimationHelper;
import com.evronor.massager.dialog.DialogHelper;
import com.evronor.massager.settings.SettingsHelper;
import com.evronor.massager.vibration.Marker;
import com.evronor.massager.vibration.VibrationPatterns;

public class AcMain extends Activity implements Marker, VibrationPatterns, View.OnClickListener {

    /*************************************************************************************************/
    /* Private members                                                                               */
    /*************************************************************************************************/

    private Vibrator vibrator;
    private LinearLayout buttonBar;
    private Button levelOneButton;
    private Button levelTwoButton;
    private Button levelThreeButton;
    private Button stopButton;
    private Button menuButton;
    private ImageView bodyImage;
    private ImageView mechanicImage;
    private ContextThemeWrapper dialogTheme;

    /*************************************************************************************************/
    /* Public methods                                                                                */
    /*************************************************************************************************/

    public void initViews() {

        // Retrieve a vibrator from the system.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        buttonBar = findViewById(R.id.view2);
        levelOneButton = findViewById(R.id.b_massager_01);
        levelTwoButton = findViewById(R.id.b_massager_02);
        levelThreeButton = findViewById(R.id.b_massager_03);
        stopButton = findViewById(R.id.b_massager_stop);
        menuButton = findViewById(R.id.b_massager_menu);
        bodyImage = findViewById(R.id.iv_massager_body);
        mechanicImage = findViewById(R.id.iv_massager_mechanic);
        levelOneButton.setOnClickListener(this);
        levelTwoButton.setOnClickListener(this);
        levelThreeButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);

        // setup sets drawables on the views bound above, so it must follow these lookups.
        setup();

        // Rate me 5 stars
        SharedPreferences preferences = this.getSharedPreferences("preference_massager", Context.MODE_PRIVATE);
        // The flag defaults to false, so the rate prompt opens on every creation until this key
        // becomes true. AcRateMeWith5Stars stores a flag under the same key name through
        // SettingsHelper.
        boolean dontShow = preferences.getBoolean("EXTRA_RATE_ME_DONT_SHOW", false);
        if (dontShow == false) {
            Intent rateMeIntent = new Intent(this, AcRateMeWith5Stars.class);
            startActivity(rateMeIntent);
        }

        // The themed context is kept for the exit dialog shown from onBackPressed.
        dialogTheme = new ContextThemeWrapper(this, R.style.Theme_HoloDialog);
    }

    /*************************************************************************************************/
    /* Implemented interfaces                                                                        */
    /*************************************************************************************************/

    @Override
    public void onClick(View view) {
        if (view == levelOneButton) {
            // Level one pairs the long pattern with its own animation, and levels two and three
            // use the medium and short patterns.
            startVibration(PATTERN_LONG, R.anim.massager_level_01, levelOneButton);
        } else if (view == levelTwoButton) {
            startVibration(PATTERN_MEDIUM, R.anim.massager_level_02, levelTwoButton);
        } else if (view == levelThreeButton) {
            startVibration(PATTERN_SHORT, R.anim.massager_level_03, levelThreeButton);
        } else if (view == stopButton) {
            stopVibration();
        } else if (view == menuButton) {
            AnimationHelper.playFadeAnimation(this, menuButton);
            Intent menuIntent = new Intent(this, AcMenu.class);
            // Request code 3: menu
            startActivityForResult(menuIntent, 3);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The hardware menu key opens the same menu with request code 3, then still passes the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Intent menuIntent = new Intent(this, AcMenu.class);
            startActivityForResult(menuIntent, 3);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // Search is consumed, so it has no effect on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void setup() {

        // Only the values 1 and 2 change the look. Any other value leaves the drawables the layout
        // defined.
        int massagerDesign = SettingsHelper.getPreferenceInt(this, "EXTRA_MASSAGER_DESIGN");
        if (massagerDesign == 1) {
            // Design 1
            bodyImage.setBackgroundResource(R.drawable.massager_background_01);
            mechanicImage.setImageResource(R.drawable.massager_mechanic_01);
            levelOneButton.setBackgroundResource(R.drawable.massager_desing_01_button_01);
            levelTwoButton.setBackgroundResource(R.drawable.massager_desing_01_button_02);
            levelThreeButton.setBackgroundResource(R.drawable.massager_desing_01_button_03);
            stopButton.setBackgroundResource(R.drawable.massager_desing_01_button_04);
            menuButton.setBackgroundResource(R.drawable.massager_desing_01_button_menu);
            buttonBar.setBackgroundColor(Color.TRANSPARENT);

        } else if (massagerDesign == 2) {
            // Design 2
            bodyImage.setBackgroundResource(R.drawable.massager_background_02);
            mechanicImage.setImageResource(R.drawable.massager_mechanic_02);
            levelOneButton.setBackgroundResource(R.drawable.massager_desing_02_button_01);
            levelTwoButton.setBackgroundResource(R.drawable.massager_desing_02_button_02);
            levelThreeButton.setBackgroundResource(R.drawable.massager_desing_02_button_03);
            stopButton.setBackgroundResource(R.drawable.massager_desing_02_button_04);
            menuButton.setBackgroundResource(R.drawable.massager_desing_02_button_menu);
            buttonBar.setBackgroundResource(R.drawable.massager_buttons_bar);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // On 240 by 400 and 240 by 432 pixel displays, the design 2 body and mechanic images
            // set above are replaced with the fqvga variants. Design 1 has no such case.
            if (width == 240 && height == 400) {
                bodyImage.setBackgroundResource(R.drawable.massager_background_fqvga);
                mechanicImage.setImageResource(R.drawable.massager_mechanic_fqvga);
            }

            if (width == 240 && height == 432) {
                bodyImage.setBackgroundResource(R.drawable.massager_background_fqvga);
                mechanicImage.setImageResource(R.drawable.massager_mechanic_fqvga);
            }
        }
    }

    public void startVibration(long[] pattern, int animationId, View view) {

        AnimationHelper.playFadeAnimation(this, view);
        Animation massagerAnimation = AnimationUtils.loadAnimation(this, animationId);
        mechanicImage.startAnimation(massagerAnimation);

        // Cancelling first ends any pattern from an earlier level before the new one starts.
        vibrator.cancel();
        // Repeat index 0 makes the pattern loop from its first element until cancel is called. A
        // level therefore keeps running until stop, another level, or a pause.
        vibrator.vibrate(pattern, 0);
    }

    public void stopVibration() {

        AnimationHelper.playFadeAnimation(this, stopButton);
        vibrator.cancel();
        // The vibrator and the mechanic animation are both stopped, since startVibration started
        // them separately.
        mechanicImage.clearAnimation();
    }

    /*************************************************************************************************/
    /* Override methods                                                                              */
    /*************************************************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 3 paired with result 4 triggers a reload. A menu left by Back returns 0 and
        // leaves the design as it is.
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 4: the menu changed the massager design
        if ((requestCode == 3) && (resultCode == 4)) {
            setup();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity directly; the exit dialog handles it.
        DialogHelper.showExitDialog(dialogTheme, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        // Keeps the display on while this window is visible, so a running massage is not cut off
        // by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops vibration when another activity, such as the menu or the rate prompt, covers this
        // one. Otherwise the repeating pattern would keep going.
        stopVibration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingsHelper.setImmersiveMode(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies immersive mode again whenever focus changes, for example after a dialog closes.
        SettingsHelper.setImmersiveMode(this);
    }
}
