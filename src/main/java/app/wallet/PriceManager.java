/*
 * Keeps per-action chat prices in preferences and refreshes them from the server. A single
 * instance is built in the static block. Each price is a Preference read and written with its own
 * entry of delegatedProperties. fetchPrices sends a price request for the stored user id, and
 * PriceFetchCallback writes whichever amounts and currency codes come back into the instance. It
 * then logs the values and posts UserInfoUpdateEvent. Costs (send, revoke, voice, video) are
 * stored as negative numbers and the message gain as a positive one.
 */
package app.wallet;

import com.tech.chat.bean.CurrencyCode;
import com.tech.chat.bean.Gain;
import com.tech.chat.bean.Price;
import com.tech.chat.bean.PriceRequest;
import com.tech.chat.bean.PriceResponse;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.UserInfoUpdateEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;

public final class PriceManager {
    /**
     * Indexed property references: 0 send, 1 gain, 2 revoke, 3 voice, 4 video, 5 userId. Every
     * getValue and setValue call below picks its reference by these indices, so reordering the
     * array would pair preferences with the wrong reference.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    public static final PriceManager instance;
    public final Preference priceAudio;
    public final Preference priceGet;
    public final Preference priceRevoke;
    public final Preference priceSend;
    public final Preference priceVideo;
    /**
     * The currency codes are plain in-memory fields. Apart from revokeCurrency, which starts as
     * "diamond", they stay null until a price response supplies them.
     */
    public String voiceCurrency;
    public String videoCurrency;
    public String sendMessageCurrency;
    public String messageGainCurrency;
    public String revokeCurrency;
    /**
     * Holds the chat API service until first access; the ApiServiceProvider singleton creates it
     * when fetchPrices first runs.
     */
    public final Lazy apiService;
    public final Preference userId;

    static {
        // The references must exist before any getter or callback runs. They are filled before
        // Companion and instance are assigned, so later static initialisers can rely on them.
        KProperty[] properties = new KProperty[6];
        MutablePropertyReference1Impl priceSendProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceManager.class), "priceSend", "getPriceSend()F");
        Reflection.mutableProperty1(priceSendProperty);
        properties[0] = priceSendProperty;
        MutablePropertyReference1Impl priceGetProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceManager.class), "priceGet", "getPriceGet()F");
        Reflection.mutableProperty1(priceGetProperty);
        properties[1] = priceGetProperty;
        MutablePropertyReference1Impl priceRevokeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceManager.class), "priceRevoke", "getPriceRevoke()F");
        Reflection.mutableProperty1(priceRevokeProperty);
        properties[2] = priceRevokeProperty;
        MutablePropertyReference1Impl priceAudioProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceManager.class), "priceAudio", "getPriceAudio()F");
        Reflection.mutableProperty1(priceAudioProperty);
        properties[3] = priceAudioProperty;
        MutablePropertyReference1Impl priceVideoProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceManager.class), "priceVideo", "getPriceVideo()F");
        Reflection.mutableProperty1(priceVideoProperty);
        properties[4] = priceVideoProperty;
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceManager.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        properties[5] = userIdProperty;
        delegatedProperties = properties;
        // Companion.getInstance and the static getInstance return this same object, so every
        // caller shares one set of preferences and currency fields.
        Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
        instance = new PriceManager();
    }

    public static PriceManager getInstance() {
        return instance;
    }

    public PriceManager() {
        // Defaults used until the server answers: sending and revoking cost -8, voice -20, video
        // -40, and a received message earns 0.48. A missing user id reads as 0.
        Float defaultPrice = Float.valueOf(-8.0f);
        Float defaultGain = Float.valueOf(0.48f);
        this.priceSend = new Preference("PRICE_SEND_MESSAGE", defaultPrice);
        this.priceGet = new Preference("PRICE_MESSAGE_GAIN", defaultGain);
        this.priceRevoke = new Preference("PRICE_REVOKE", defaultPrice);
        // Revoke is the only action with a currency preset here; the others stay null until
        // fetched.
        this.revokeCurrency = "diamond";
        this.priceAudio = new Preference("PRICE_VOICE", Float.valueOf(-20.0f));
        this.priceVideo = new Preference("PRICE_VIDEO", Float.valueOf(-40.0f));
        this.apiService = LazyKt.lazy(ApiServiceProvider.INSTANCE);
        this.userId = new Preference("USER_ID", 0);
    }

    /**
     * The "2" getters unwrap the stored Number as a float. Example: with no fetch yet,
     * getPriceAudio2 returns the default, -20.0.
     */
    public final float getPriceAudio2() {
        return ((Number) this.priceAudio.getValue(delegatedProperties[3])).floatValue();
    }

    public final float getPriceGet2() {
        return ((Number) this.priceGet.getValue(delegatedProperties[1])).floatValue();
    }

    public final float getPriceRevoke2() {
        return ((Number) this.priceRevoke.getValue(delegatedProperties[2])).floatValue();
    }

    public final float getPriceSend2() {
        return ((Number) this.priceSend.getValue(delegatedProperties[0])).floatValue();
    }

    public final float getPriceVideo2() {
        return ((Number) this.priceVideo.getValue(delegatedProperties[4])).floatValue();
    }

    /**
     * Requests prices with a PriceRequest of 1 and the stored user id. The response arrives
     * asynchronously in a new PriceFetchCallback, so the getters return the older values until it
     * runs.
     */
    public final void fetchPrices() {
        LogFile.Companion.log("user_info", "开始请求价格");
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(((ChatApi) this.apiService.getValue()).getPrice(new PriceRequest(1), ((Number) this.userId.getValue(delegatedProperties[5])).intValue()), null, false, new PriceFetchCallback(), null, 8);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final PriceManager getInstance() {
            return PriceManager.instance;
        }
    }

    /**
     * Inner class, so it writes straight into the enclosing PriceManager's preferences and
     * currency fields.
     */
    public final class PriceFetchCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public PriceFetchCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            PriceResponse priceResponse = (PriceResponse) obj;
            // The same steps run for send, revoke, voice and video: a null price block, entry,
            // amount or code skips only that piece, and the previous value stays.
            if (priceResponse != null) {
                Price price = priceResponse.getPrice();
                if (price != null) {
                    CurrencyCode sendMessage = price.getSendMessage();
                    if (sendMessage != null) {
                        Number amount = sendMessage.getAmount();
                        if (amount != null) {
                            // Negating the absolute value stores a cost as negative whatever sign
                            // the server used. Example: an amount of 8 or of -8 both store -8.0.
                            float abs = -Math.abs(amount.floatValue());
                            PriceManager.this.priceSend.setValue(PriceManager.delegatedProperties[0], Float.valueOf(abs));
                        }
                        // The currency code is applied on its own, so a response can change the
                        // currency without changing the amount, or the reverse.
                        String currencyCode = sendMessage.getCurrencyCode();
                        if (currencyCode != null) {
                            PriceManager.this.sendMessageCurrency = currencyCode;
                        }
                    }
                }
                // getPrice is read again for each action, so a null price block simply skips each
                // of the four sections in turn.
                Price revokePrice = priceResponse.getPrice();
                if (revokePrice != null) {
                    CurrencyCode revoke = revokePrice.getRevoke();
                    if (revoke != null) {
                        Number revokeAmount = revoke.getAmount();
                        if (revokeAmount != null) {
                            float revokeValue = -Math.abs(revokeAmount.floatValue());
                            PriceManager.this.priceRevoke.setValue(PriceManager.delegatedProperties[2], Float.valueOf(revokeValue));
                        }
                        String revokeCurrencyCode = revoke.getCurrencyCode();
                        if (revokeCurrencyCode != null) {
                            PriceManager.this.revokeCurrency = revokeCurrencyCode;
                        }
                    }
                }
                Price voicePrice = priceResponse.getPrice();
                if (voicePrice != null) {
                    CurrencyCode agore_voice = voicePrice.getAgore_voice();
                    if (agore_voice != null) {
                        Number voiceAmount = agore_voice.getAmount();
                        if (voiceAmount != null) {
                            float voiceValue = -Math.abs(voiceAmount.floatValue());
                            PriceManager.this.priceAudio.setValue(PriceManager.delegatedProperties[3], Float.valueOf(voiceValue));
                        }
                        String voiceCurrencyCode = agore_voice.getCurrencyCode();
                        if (voiceCurrencyCode != null) {
                            PriceManager.this.voiceCurrency = voiceCurrencyCode;
                        }
                    }
                }
                Price videoPrice = priceResponse.getPrice();
                if (videoPrice != null) {
                    CurrencyCode agore_video = videoPrice.getAgore_video();
                    if (agore_video != null) {
                        Number videoAmount = agore_video.getAmount();
                        if (videoAmount != null) {
                            float videoValue = -Math.abs(videoAmount.floatValue());
                            PriceManager.this.priceVideo.setValue(PriceManager.delegatedProperties[4], Float.valueOf(videoValue));
                        }
                        String videoCurrencyCode = agore_video.getCurrencyCode();
                        if (videoCurrencyCode != null) {
                            PriceManager.this.videoCurrency = videoCurrencyCode;
                        }
                    }
                }
                Gain gain = priceResponse.getGain();
                if (gain != null) {
                    CurrencyCode messageGain = gain.getMessageGain();
                    if (messageGain != null) {
                        Number gainAmount = messageGain.getAmount();
                        if (gainAmount != null) {
                            // Gain is the one positive value. Example: a server amount of -0.5
                            // stores 0.5; a null gain block keeps the 0.48 default or the last
                            // fetched value.
                            float gainValue = Math.abs(gainAmount.floatValue());
                            PriceManager.this.priceGet.setValue(PriceManager.delegatedProperties[1], Float.valueOf(gainValue));
                        }
                        String gainCurrencyCode = messageGain.getCurrencyCode();
                        if (gainCurrencyCode != null) {
                            PriceManager.this.messageGainCurrency = gainCurrencyCode;
                        }
                    }
                }
            }
            // Runs even for a null response, logging whatever values are now held.
            LogFile.Companion.log("user_info", new StringBuilder().append("获取价格成功，男性发送信息价格：").append(PriceManager.this.getPriceSend2()).append("  女性收取信息价格：").append(PriceManager.this.getPriceGet2()).append(' ').append(" 撤销价格 :").append(PriceManager.this.getPriceRevoke2()).append("语音聊天的价格 ： ").append(PriceManager.this.getPriceAudio2()).append(' ').append("视频聊天的价格 ： ").append(PriceManager.this.getPriceVideo2()).toString());
            // Posted after every callback, whether or not any value changed, so listeners refresh
            // from the getters.
            EventBus.getDefault().post(new UserInfoUpdateEvent());
            return kotlin.Unit.INSTANCE;
        }
    }
}
