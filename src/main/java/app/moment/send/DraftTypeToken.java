package app.moment.send;

import com.tech.chat.momentsend.bean.SendMomentData;

/**
 * Supplies the SendMomentData type that loadDraft passes when parsing stored JSON.
 */
public final class DraftTypeToken extends g.o.d.g0.a<SendMomentData> {}
