// Stand-in for the FaceUnity beauty settings storage (com.faceunity.nama.utils.BeautyPreference), kept in the app's
// SharedPreferences.
package com.faceunity.nama.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class BeautyPreference {
    private static final String NAME = "fu_beauty";
    private static final String KEY_CHANGED = "value_change";
    private static Context context;

    public static void init(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    private static SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isValueChange() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean(KEY_CHANGED, false);
    }

    public static Map<Integer, Float> readValues() {
        Map<Integer, Float> values = new HashMap<>();
        SharedPreferences p = prefs();
        if (p != null) {
            for (Map.Entry<String, ?> e : p.getAll().entrySet()) {
                if (e.getKey().startsWith("id_") && e.getValue() instanceof Float) {
                    values.put(Integer.parseInt(e.getKey().substring(3)), (Float) e.getValue());
                }
            }
        }
        return values;
    }

    public static void saveValues(Map<Integer, Float> values) {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        for (Map.Entry<Integer, Float> e : values.entrySet()) {
            editor.putFloat("id_" + e.getKey(), e.getValue());
        }
        editor.putBoolean(KEY_CHANGED, true).apply();
    }
}
