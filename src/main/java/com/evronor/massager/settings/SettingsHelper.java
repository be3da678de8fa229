/*
 * Reads and writes int and boolean values in one private SharedPreferences file named
 * preference_massager, and sets system UI flags that hide the navigation bar. Writes use commit,
 * which blocks until the values are stored.
 */
package com.evronor.massager.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

public class SettingsHelper {

    /**
     * Reads from the private "preference_massager" file. A missing key returns 1.
     */
    public static int getPreferenceInt(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(
                "preference_massager", Context.MODE_PRIVATE);
        // Example: a key that was never written returns 1, not 0.
        return settings.getInt(key, 1);
    }

    public static void setImmersiveMode(Activity activity) {
        // This branch covers API 12 to 18, above HONEYCOMB (11) and below KITKAT (19). Example:
        // API 16 takes it, while API 11 and lower match neither branch and change nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //for lower api versions.
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            // The status bar stays visible because FULLSCREEN is not set. Sticky immersive lets
            // the navigation bar reappear briefly after a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public static void putPreferenceInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(
                "preference_massager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit returns a success flag, which is not read here.
        editor.commit();
    }

    public static void putPreferenceBoolean(Context context, String key,
                                            boolean value) {
        SharedPreferences settings = context.getSharedPreferences(
                "preference_massager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
