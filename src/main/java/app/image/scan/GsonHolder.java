package app.image.scan;

import com.google.gson.Gson;

/**
 * The one Gson instance the app shares. Its callers reach it as a static (gson, getGson(), gson()), through INSTANCE
 * or Companion, and Kotlin callers also as INSTANCE.value.
 */
public final class GsonHolder {
    public static final Gson gson = new Gson();
    public static final GsonHolder INSTANCE = new GsonHolder();
    public static final GsonHolder Companion = INSTANCE;
    public final Gson value = gson;

    public static Gson getGson() {
        return gson;
    }

    public static Gson gson() {
        return gson;
    }
}
