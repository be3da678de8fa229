/*
 * Shows an interstitial that slides up into view and offers two exits. Tapping the ad image
 * forwards the package and URL extras this activity was started with to AcAsisstantAd, which is
 * launched together with a push-up-out animation on the layout. The close button leaves with the
 * same animation. The Back key is ignored, so those two views are the only ways out.
 */
package com.evronor.massager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evronor.massager.animation.AnimationHelper;
import com.evronor.massager.vibration.Marker;

public class AcAssistantInterstitial extends Activity implements Marker, View.OnClickListener {

    /*************************************************************************************************/
    /* Private members                                                                               */
    /*************************************************************************************************/

    private RelativeLayout assistantLayout;
    private ImageView adImage;
    private Button closeButton;

    /*************************************************************************************************/
    /* Public methods                                                                                */
    /*************************************************************************************************/

    public void setup() {

        // setup relies on the layout set in onCreate. It binds the three views and registers this
        // activity as the click listener for the image and the button.
        assistantLayout = findViewById(R.id.layout_assistant_interestial);
        adImage = findViewById(R.id.iv_assistant_interestial);
        closeButton = findViewById(R.id.b_assistant_interestial_close);
        adImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        // reset returns the freshly loaded animation to its start before it runs on the whole
        // layout.
        slideIn.reset();
        assistantLayout.startAnimation(slideIn);
    }

    /*************************************************************************************************/
    /* Override methods                                                                              */
    /*************************************************************************************************/

    @Override
    public void onBackPressed() {
        // Override, disable back button
    }
    
    /*************************************************************************************************/
    /* Implemented interfaces                                                                        */
    /*************************************************************************************************/

    @Override
    public void onClick(View view) {
        if (view == adImage) {
            // Without extras the tap does nothing and the interstitial stays on screen.
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                String packageName = extras.getString("EXTRA_AD_PACKAGE");
                String adUrl = extras.getString("EXTRA_AD_URL");

                // The two extras are copied under the same names that AcAsisstantAd reads in its
                // setup.
                Intent adIntent = new Intent(this, AcAsisstantAd.class);
                adIntent.putExtra("EXTRA_AD_PACKAGE", packageName);
                adIntent.putExtra("EXTRA_AD_URL", adUrl);
                // The slide-out animation plays on the layout while the ad activity is started
                // through AnimationHelper.
                AnimationHelper.startActivityWithAnimation(this, adIntent, assistantLayout, R.anim.push_up_out);
            }
        } else if (view == closeButton) {
            // Finish this activity with animation
            AnimationHelper.finishWithAnimation(this, assistantLayout, R.anim.push_up_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        // The layout must be set before setup, because its view lookups would otherwise return
        // null.
        setContentView(R.layout.assistand_interestial);
        setup();
    }
}
