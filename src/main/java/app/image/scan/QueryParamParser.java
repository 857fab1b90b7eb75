/*
 * Gets one query-string value from a URL. It splits the query on "&" and "=" into a map and looks
 * up the name; no URL decoding is applied.
 */
package app.image.scan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class QueryParamParser {

    public static final QueryParamParser instance = new QueryParamParser();

    public final String getParam(@NotNull final String url, @NotNull final String name) {
        if (url == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "url");
            throw null;
        } else if (name == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "name");
            throw null;
        } else {
            HashMap params = new HashMap();
            // Takes everything after the first "?". With no "?", indexOf gives -1, so the whole
            // string is parsed; for example "a=1&b=2" still maps b to "2".
            Iterator iterator = StringsKt.split(url.substring(StringsKt.indexOf((CharSequence) url, "?", 0, false) + 1, url.length()), new String[]{"&"}, false, 0).iterator();
            while (iterator.hasNext()) {
                String param = (String) iterator.next();
                List splits = StringsKt.split(param, new String[]{"="}, false, 0);
                // Pairs without "=" are skipped. For "k=x=y" only "x" is kept, and a repeated name
                // keeps its last value.
                if (splits.size() > 1) {
                    params.put(splits.get(0), splits.get(1));
                }
            }
            // Returns null when the name is absent.
            return (String) params.get(name);
        }
    }
}
