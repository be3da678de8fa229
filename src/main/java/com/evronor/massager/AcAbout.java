/*
 * Shows a static about screen without a title bar, and applies the immersive display mode from
 * SettingsHelper again each time the screen returns to the foreground.
 */
package com.evronor.massager;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.evronor.massager.settings.SettingsHelper;

public class AcAbout extends Activity {

    /*************************************************************************************************/
    /* Protected methods                                                                             */
    /*************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call stays above the
        // layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);
    }

    /*************************************************************************************************/
    /* Override methods                                                                              */
    /*************************************************************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so coming back from another screen applies
        // the mode again.
        SettingsHelper.setImmersiveMode(this);
    }
}
