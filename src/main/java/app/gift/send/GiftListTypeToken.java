package app.gift.send;

import com.tech.chat.bean.GiftVo;

import java.util.List;

/**
 * A concrete subclass, so the List<? extends GiftVo> type argument stays readable through
 * getGenericSuperclass.
 */
public final class GiftListTypeToken extends g.o.d.g0.a<List<? extends GiftVo>> {
    public GiftListTypeToken() {
    }
}
