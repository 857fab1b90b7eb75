/*
 * Gson type token for a list of GoodsResponse, which PayManager2.getGoodsGroup uses to parse the
 * stored goods-group JSON.
 */
package app.pay.goods;

import com.google.gson.reflect.TypeToken;
import com.tech.chat.bean.GoodsResponse;

import java.util.List;

public final class LocalGoodsListType extends TypeToken<List<? extends GoodsResponse>> {
}
