/*
 * Wraps RecommendFilter in a Gson TypeToken so loadFilter can pass its Type to fromJson.
 */
package recommend.filter;

import com.google.gson.reflect.TypeToken;
import com.tech.chat.bean.RecommendFilter;

public final class RecommendFilterType extends TypeToken<RecommendFilter> {
}
