package app.gift.send;

import com.tech.chat.bean.GiftVo;

import java.util.List;

/**
 * A concrete subclass, so the List<? extends GiftVo> type argument stays readable through
 * getGenericSuperclass.
 */
public final class GiftListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends GiftVo>> {
    public GiftListTypeToken() {
    }
}
