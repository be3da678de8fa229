package com.evronor.massager.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

public class SettingsHelper {

    /**
     * Reads from the private "preference_massager" file. The literal 01 is octal, so a missing key
     * returns 1.
     */
    public static int getPreferenceInt(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(
                "preference_massager", 0);
        return settings.getInt(key, 01);
    }

    public static void setImmersiveMode(Activity activity) {
        // API 11 and below are left unchanged. API 12 to 18 take this branch.
        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) { //for lower api versions.
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            // On API 19+, the sticky flag lets a swipe show the navigation bar briefly, after
            // which it hides again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * commit() writes synchronously, so the value is on disk when this returns.
     */
    public static void putPreferenceInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(
                "preference_massager", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Writes to the same "preference_massager" file as the int helpers.
     */
    public static void putPreferenceBoolean(Context context, String key,
                                            boolean value) {
        SharedPreferences settings = context.getSharedPreferences(
                "preference_massager", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
