/*
 * Carries the generic List of SensitiveWord type so that Gson can parse the cached JSON into it.
 */
package app.moment.video;

import com.google.gson.reflect.TypeToken;
import com.tech.chat.bean.SensitiveWord;

import java.util.List;

public final class SensitiveWordListToken extends TypeToken<List<? extends SensitiveWord>> {
}
