/*
 * Acts as a Kotlin property delegate for one named shared-preferences key. The getter is chosen by
 * the runtime type of the default value, and the putter by the runtime type of the value being
 * stored. Long, String, Integer, Boolean and Float use the matching SharedPreferences calls. Any
 * other value is stored as the string from PreferenceDelegate.serialize and read back by
 * deserialize here. The preferences object is fetched from PreferenceDelegate's companion on every
 * access, so this class caches nothing.
 */
package app.capture;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * Property delegate over one key of the app's shared preferences file (the one
 * PreferencesProvider opens). Unlike PreferenceDelegate, the key is not scoped to the user. The
 * type of the default picks the getter; other types are stored as PreferenceDelegate serializes
 * them.
 */
public final class Preference<T> {
    /**
     * prefs is a second name for this same Companion instance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion prefs = Companion;
    public final String name;
    public final T defaultValue;

    public static final class Companion {
        public final SharedPreferences getPreferences() {
            return PreferenceDelegate.Companion.getPreferences();
        }
    }

    public Preference(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Kotlin's delegate operator form. thisRef is ignored, so the same key is read whichever
     * object owns the property.
     */
    public final T getValue(Object thisRef, KProperty<?> property) {
        return getValue(property);
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        setValue(property, value);
    }

    /**
     * The branch follows the default's type, not what is stored. For example, Preference("count",
     * 0) always reads with getInt, so the key must hold an int.
     */
    @SuppressWarnings("unchecked")
    public final T getValue(KProperty<?> property) {
        SharedPreferences prefs = Companion.getPreferences();
        Object value;
        if (defaultValue instanceof Long) {
            value = prefs.getLong(name, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            value = prefs.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = prefs.getInt(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = prefs.getFloat(name, (Float) defaultValue);
        } else {
            // A null default also lands here, because instanceof is false for null. A missing key
            // returns the default. A stored string is deserialized and cast to T unchecked, so a
            // wrong type only shows where the caller uses the result.
            String stored = prefs.getString(name, null);
            value = stored == null ? defaultValue : deserialize(stored);
        }
        return (T) value;
    }

    /**
     * The putter depends only on the value's runtime type, not on defaultValue. A null value falls
     * through to the serialize branch. apply updates the in-memory preferences at once and writes
     * to disk later.
     */
    public final void setValue(KProperty<?> property, Object value) {
        SharedPreferences.Editor editor = Companion.getPreferences().edit();
        (value instanceof Long ? editor.putLong(name, (Long) value)
                : value instanceof String ? editor.putString(name, (String) value)
                : value instanceof Integer ? editor.putInt(name, (Integer) value)
                : value instanceof Boolean ? editor.putBoolean(name, (Boolean) value)
                : value instanceof Float ? editor.putFloat(name, (Float) value)
                : editor.putString(name, new PreferenceDelegate<>(name, value).serialize(value))).apply();
    }

    private Object deserialize(String stored) {
        try {
            // URL-decodes the stored text, then ISO-8859-1 maps each char back to one byte for
            // Java deserialization.
            byte[] bytes = java.net.URLDecoder.decode(stored, "UTF-8").getBytes("ISO-8859-1");
            java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // Any decode or class failure is rethrown unchecked, so a corrupt stored value makes
            // getValue throw instead of returning the default.
            throw new IllegalStateException(e);
        }
    }
}
