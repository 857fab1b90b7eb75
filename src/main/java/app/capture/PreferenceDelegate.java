/*
 * Stores and reads typed values in one shared preferences file under keys prefixed with the
 * current user id. Each read or write first fetches that id through the companion's getUserId,
 * builds the key and opens the file through a lazily created handle. Long, String, Integer,
 * Boolean and Float values use the matching preference calls. Any other value is stored as
 * URL-encoded Java serialization bytes and read back the same way.
 */
package app.capture;

import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class PreferenceDelegate<T> {
    public static final Companion Companion = new Companion(null);
    public static final Preference<Integer> userIdKey;
    /**
     * Created on the first getPreferences call from PreferencesProvider; every later call gets the
     * same SharedPreferences.
     */
    public static final Lazy preferencesDelegate;
    /**
     * Key suffix; the stored key is userId_name.
     */
    public String name;
    /**
     * Its runtime type, not T, picks the read branch in getValue; a null default falls to the
     * serialized branch.
     */
    public T defaultValue;

    public static final class Companion {
        /**
         * Holds the reference for the userId property, passed to userIdKey.getValue as its
         * property argument.
         */
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "userId", "getUserId()I");
            Reflection.mutableProperty1(reference);
            properties[0] = reference;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public final SharedPreferences getPreferences() {
            Lazy lazy = PreferenceDelegate.preferencesDelegate;
            Companion companion = PreferenceDelegate.Companion;
            return (SharedPreferences) lazy.getValue();
        }

        /**
         * Reads the "USER_ID" preference. The only entry of delegatedProperties is this
         * property.
         */
        public final int getUserId() {
            Preference preference = PreferenceDelegate.userIdKey;
            Companion companion = PreferenceDelegate.Companion;
            // The value arrives boxed, so it is cast to Number and unboxed to int.
            return ((Number) preference.getValue(delegatedProperties[0])).intValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public PreferenceDelegate(String name, T defaultValue) {
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(null, "name");
            throw null;
        }
        this.name = name;
        this.defaultValue = defaultValue;
    }

    static {
        // Every PreferenceDelegate key is prefixed with the value read through this entry.
        Preference preference = new Preference("USER_ID", 0);
        userIdKey = preference;
        preferencesDelegate = LazyKt.lazy(PreferencesProvider.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public final T getValue(Object thisRef, KProperty<?> property) {
        // thisRef is ignored, so all properties delegated to one instance share one key; the cast
        // to T is unchecked.
        return (T) getValue(property);
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        setValue(property, value);
    }

    public final Object getValue(KProperty property) {
        try {
            if (property == null) {
                Intrinsics.checkParameterIsNotNull(null, "property");
                throw null;
            }
            SharedPreferences prefs;
            // Keys are scoped to the current user id.
            StringBuilder nameBuilder = new StringBuilder();
            // Example: user id 7 and name "token" give the key 7_token, so each user id has its
            // own set of values.
            nameBuilder.append(Companion.getUserId());
            nameBuilder.append("_");
            nameBuilder.append(this.name);
            String prefName = nameBuilder.toString();
            T prefDefault = this.defaultValue;
            if (prefName == null) {
                Intrinsics.checkParameterIsNotNull(null, "name");
                throw null;
            }
            prefs = Companion.getPreferences();
            String redStr;
            ByteArrayInputStream bis;
            ByteArrayInputStream byteArrayInputStream;
            ObjectInputStream ois;
            // SharedPreferences throws ClassCastException when the stored entry has another type
            // than the default, such as a long read with an Integer default.
            if (prefDefault instanceof Long) {
                return Long.valueOf(prefs.getLong(prefName, ((Number) prefDefault).longValue()));
            } else if (prefDefault instanceof String) {
                return prefs.getString(prefName, (String) prefDefault);
            } else {
                if (prefDefault instanceof Integer) {
                    return Integer.valueOf(prefs.getInt(prefName, ((Number) prefDefault).intValue()));
                } else if (prefDefault instanceof Boolean) {
                    return Boolean.valueOf(prefs.getBoolean(prefName, (Boolean) prefDefault));
                } else if (prefDefault instanceof Float) {
                    return Float.valueOf(prefs.getFloat(prefName, ((Number) prefDefault).floatValue()));
                } else {
                    // Other types are stored as URL-encoded Java serialization data.
                    String string = prefs.getString(prefName, serialize(prefDefault));
                    // An empty string gives no bytes, so the ObjectInputStream below cannot read
                    // its stream header and throws.
                    if (string == null) {
                        string = "";
                    }
                    redStr = URLDecoder.decode(string, "UTF-8");
                    Intrinsics.checkExpressionValueIsNotNull((Object) redStr, "redStr");
                    // ISO-8859-1 turns each char from 0 to 255 back into one byte, undoing the
                    // step in serialize; for example char U+00AC becomes byte 0xAC.
                    Charset forName = Charset.forName("ISO-8859-1");
                    Intrinsics.checkExpressionValueIsNotNull((Object) forName, "Charset.forName(charsetName)");
                    byte[] bytes = redStr.getBytes(forName);
                    Intrinsics.checkExpressionValueIsNotNull((Object) bytes, "(this as java.lang.String).getBytes(charset)");
                    bis = new ByteArrayInputStream(bytes);
                    byteArrayInputStream = bis;
                    ois = new ObjectInputStream(bis);
                    Object value = ois.readObject();
                    ois.close();
                    byteArrayInputStream.close();
                    return value;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException or ClassNotFoundException pass on unchanged
            // and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public final void setValue(KProperty property, Object value) {
        if (property == null) {
            Intrinsics.checkParameterIsNotNull(null, "property");
            throw null;
        }
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(Companion.getUserId());
        nameBuilder.append("_");
        nameBuilder.append(this.name);
        String prefName = nameBuilder.toString();
        if (prefName == null) {
            Intrinsics.checkParameterIsNotNull(null, "name");
            throw null;
        }
        // The branch is picked by the value's runtime class, not by defaultValue, and null goes to
        // the serialized branch; apply updates the in-memory map at once and writes to disk in the
        // background.
        SharedPreferences.Editor editor = Companion.getPreferences().edit();
        (value instanceof Long ? editor.putLong(prefName, ((Number) value).longValue())
                : value instanceof String ? editor.putString(prefName, (String) value)
                : value instanceof Integer ? editor.putInt(prefName, ((Number) value).intValue())
                : value instanceof Boolean ? editor.putBoolean(prefName, ((Boolean) value).booleanValue())
                : value instanceof Float ? editor.putFloat(prefName, ((Number) value).floatValue())
                : editor.putString(prefName, serialize(value))).apply();
    }

    public final <A> String serialize(A obj) {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(obj);
            // Each byte becomes the ISO-8859-1 char with the same code, and URL encoding in UTF-8
            // turns that into plain ASCII; for example byte 0xAC gives %C2%AC.
            String serStr = URLEncoder.encode(byteStream.toString("ISO-8859-1"), "UTF-8");
            objectStream.close();
            byteStream.close();
            Intrinsics.checkExpressionValueIsNotNull((Object) serStr, "serStr");
            return serStr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at each call site, and the erased cast lets the
        // original exception pass, so this never returns normally.
        throw (E) thrown;
    }
}
