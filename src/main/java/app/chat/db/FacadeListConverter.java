/*
 * Room converter pair that stores a List of Facade as one JSON text column through the shared Gson
 * instance and parses it back. Both directions throw on a null argument.
 */
package app.chat.db;

import androidx.room.TypeConverter;

import com.tech.chat.bean.Facade;

import java.util.List;

import app.image.scan.GsonHolder;

public final class FacadeListConverter {
    @TypeConverter
    public final List<Facade> fromJson(String str) {
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "value");
            throw null;
        }
        // The type token keeps the element type, which erasure would otherwise lose, so Gson
        // builds Facade objects instead of maps. A JSON null result makes the following check
        // throw.
        Object parsed = GsonHolder.gson().fromJson(str, new FacadeListTypeToken().getType());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonUtil.gson().fromJson…<List<Facade>>() {}.type)");
        return (List) parsed;
    }

    @TypeConverter
    public final String toJson2(List<Facade> list) {
        if (list == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "value");
            throw null;
        }
        String json = GsonHolder.gson().toJson(list);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) json, "GsonUtil.gson().toJson(value)");
        return json;
    }
}
