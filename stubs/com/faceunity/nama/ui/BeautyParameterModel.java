// Stand-in for the FaceUnity beauty parameter store (com.faceunity.nama.ui.BeautyParameterModel): the values the
// beauty panel sets, saved to and read back from BeautyPreference.
package com.faceunity.nama.ui;

import com.faceunity.nama.utils.BeautyPreference;

import java.util.HashMap;
import java.util.Map;

public class BeautyParameterModel {
    private static final Map<Integer, Float> VALUES = new HashMap<>();
    private static boolean loaded;

    private static void load() {
        if (!loaded) {
            VALUES.clear();
            VALUES.putAll(BeautyPreference.readValues());
            loaded = true;
        }
    }

    public static synchronized void setValue(int id, float value) {
        load();
        VALUES.put(id, value);
    }

    public static synchronized float getValue(int id) {
        load();
        Float value = VALUES.get(id);
        return value != null ? value : 0f;
    }

    public static synchronized boolean isOpen(int id) {
        return getValue(id) > 0f;
    }

    public static synchronized void saveSettings() {
        load();
        BeautyPreference.saveValues(VALUES);
    }

    /** Drops the values set since the last save. */
    public static synchronized void recoverToDefValue() {
        loaded = false;
        load();
    }
}
