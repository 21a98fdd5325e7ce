package com.nornevel.metal.detector.stud.golddetector;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags, kept in SharedPreferences so that they last from one opening of a screen
 * to the next.
 */
public class YourPreference {

    private static YourPreference yourPreference;
    private final SharedPreferences sharedPreferences;

    public static YourPreference getInstance(Context context) {
        if (yourPreference == null) {
            yourPreference = new YourPreference(context);
        }
        return yourPreference;
    }

    private YourPreference(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("YourPreference", Context.MODE_PRIVATE);
    }

    public void set_rot(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean cal_rot(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
