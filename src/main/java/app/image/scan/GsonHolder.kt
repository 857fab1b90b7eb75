package app.image.scan

import com.google.gson.Gson

/** The one Gson the app parses and writes its cached JSON with. */
object GsonHolder {
    @JvmStatic
    val gson: Gson = Gson()
}
