/*
 * Gson type token for a list of GoodsResponse, which PayManager2.getGoods2 uses to parse the
 * stored goods JSON.
 */
package app.pay.goods;

import com.google.gson.reflect.TypeToken;
import com.tech.chat.bean.GoodsResponse;

import java.util.List;

public final class GoodsListType extends TypeToken<List<? extends GoodsResponse>> {
}
