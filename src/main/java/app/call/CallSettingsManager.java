/*
 * Holds the user's call settings in Preference-backed properties and moves them to and from the
 * server through ChatApi. The settings are whether voice and video calls are accepted, their
 * prices, and whether same-sex chats are accepted. syncCallSettings fetches the server config and
 * writes each field present into its preference. uploadCallSettings sends the open flags, the
 * video cover and the same-sex flag back. Every getter and setter passes its property reference
 * from delegatedProperties, so each index must match the slot filled for that name in the static
 * block; one shared instance is created lazily through Instance.
 */
package app.call;

import com.tech.chat.bean.CallConfigRequest;
import com.tech.chat.bean.CallConfigResponse;
import com.tech.chat.bean.Currency;
import com.tech.chat.bean.SaveCallConfigRequest;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.wallet.UserInfo;

import java.util.ArrayList;

public final class CallSettingsManager {

    /**
     * Slot mapping used by the accessors: 0 userId, 1 audioOpen, 2 videoOpen, 3 audioPrice, 4
     * videoPrice, 5 sameSexChat.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * Shared manager, built by Instance on the first Companion.getInstance call and reused after
     * that.
     */
    public static final kotlin.Lazy instance;
    /**
     * Read-only here, default 0, and sent with every sync and upload request; PunishmentChecker
     * reads the same USER_ID key.
     */
    public final Preference userIdPref = new Preference<>("USER_ID", 0);
    /**
     * The Retrofit service is created on the first getApi call and reused for all later requests.
     */
    public final kotlin.Lazy api = kotlin.LazyKt.lazy(ApiProvider.INSTANCE);
    public final Preference audioOpenPref;
    public final Preference videoOpenPref;

    /**
     * Voice price choices: 15, then 20 to 200 in steps of 10, giving 20 entries in all.
     */
    public final ArrayList<Integer> audioPriceOptions;
    /**
     * Video price choices: 30 to 200 in steps of 10, giving 18 entries.
     */
    public final ArrayList<Integer> videoPriceOptions;

    /**
     * Values written by syncCallSettings or a setter are stored as given and are not checked
     * against the option lists.
     */
    public final Preference audioPricePref;
    public final Preference videoPricePref;
    public final Preference sameSexChatPref;

    static {
        // Property references backing the preference delegates, indexed by the accessors below
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[6];
        kotlin.jvm.internal.PropertyReference1Impl userIdProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallSettingsManager.class), "userId", "getUserId()I");
        kotlin.jvm.internal.Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl audioOpenProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallSettingsManager.class), "audioOpen", "getAudioOpen()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(audioOpenProperty);
        properties[1] = audioOpenProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl videoOpenProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallSettingsManager.class), "videoOpen", "getVideoOpen()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(videoOpenProperty);
        properties[2] = videoOpenProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl audioPriceProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallSettingsManager.class), "audioPrice", "getAudioPrice()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(audioPriceProperty);
        properties[3] = audioPriceProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl videoPriceProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallSettingsManager.class), "videoPrice", "getVideoPrice()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(videoPriceProperty);
        properties[4] = videoPriceProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl sameSexChatProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallSettingsManager.class), "sameSexChat", "getSameSexChat()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(sameSexChatProperty);
        properties[5] = sameSexChatProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        instance = kotlin.LazyKt.lazy(Instance.INSTANCE);
    }

    /**
     * The keys and defaults below decide what the getters return before any sync: both call types
     * open, voice price 20, video price 40, same-sex chat accepted. Both default prices appear in
     * their option lists.
     */
    public CallSettingsManager() {
        audioOpenPref = new Preference<>("UESR_SETTING_AUDIO_OPEN", true);
        videoOpenPref = new Preference<>("USER_SETTING_VIDEO_OPEN", true);
        ArrayList<Integer> audioPrices = new ArrayList<>();
        // 15 is added on its own because it sits below the regular 10-step range that starts at
        // 20.
        audioPrices.add(15);
        for (int i = 20; i <= 200; i += 10) {
            audioPrices.add(i);
        }
        audioPriceOptions = audioPrices;
        ArrayList<Integer> videoPrices = new ArrayList<>();
        for (int i = 30; i <= 200; i += 10) {
            videoPrices.add(i);
        }
        videoPriceOptions = videoPrices;
        audioPricePref = new Preference<>("USER_SETTING_AUDIO_PRICE", 20);
        videoPricePref = new Preference<>("USER_SETTING_VIDEO_PRICE", 40);
        sameSexChatPref = new Preference<>("USER_SAME_SEX_CHAT", true);
    }

    public final void syncCallSettings() {
        LogFile.Companion.logInfo("agore", "同步聊天设置和价格");
        final class SyncCallConfigCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o1) {
                CallConfigResponse it = (CallConfigResponse) o1;
                // A null response leaves every stored setting unchanged, but the success line
                // below is still logged, with null flags and the current prices.
                if (it != null) {
                    CallSettingsManager.this.setAudioOpen(it.getVoiceCallOpen());
                    CallSettingsManager.this.setVideoOpen(it.getVideoCallOpen());
                    // A missing price or amount keeps the stored price. The amount goes through
                    // float to int, which truncates toward zero, so an amount of 29.9 is stored as
                    // 29.
                    Currency voicePrice = it.getVoicePrice();
                    if (voicePrice != null) {
                        Number amount = voicePrice.getAmount();
                        if (amount != null) {
                            float floatValue = amount.floatValue();
                            CallSettingsManager.this.setAudioPrice((int) floatValue);
                        }
                    }
                    Currency videoPrice = it.getVideoPrice();
                    if (videoPrice != null) {
                        Number amount = videoPrice.getAmount();
                        if (amount != null) {
                            float floatValue = amount.floatValue();
                            CallSettingsManager.this.setVideoPrice((int) floatValue);
                        }
                    }
                    // Unlike the prices, the three flags are written whenever the response itself
                    // is non-null.
                    CallSettingsManager.this.setSameSexChat(it.getSameSexChat());
                }
                // The prices are read back from the preferences, so the log shows what was stored;
                // for example, it shows the unchanged old voice price when the response had no
                // voice price.
                LogFile.Companion.logInfo("agore", "同步聊天设置和价格成功 语音状态" +
                    (it != null ? Boolean.valueOf(it.getVoiceCallOpen()) : null) + " 视频状态" +
                    (it != null ? Boolean.valueOf(it.getVideoCallOpen()) : null) + " 语音价格为" +
                    CallSettingsManager.this.getAudioPrice() + " 视频价格为" +
                    CallSettingsManager.this.getVideoPrice() + " 接受同性聊天" + CallSettingsManager.this.isSameSexChat());
                return kotlin.Unit.INSTANCE;
            }

            public SyncCallConfigCallback() {
                super(1);
            }
        }

        // Failures go to SyncErrorLogger, which only logs them, so a failed sync keeps the
        // previous or default values.
        ChatUtilsKt.subscribeBaseResponse(getApi().getCallConfig(new CallConfigRequest(), getUserId()), null, false, new SyncCallConfigCallback(), SyncErrorLogger.INSTANCE);
    }

    /**
     * Prices are not part of this request; only the two open flags, the video cover taken from
     * UserInfo and the same-sex flag are sent for the stored user id.
     */
    public final void uploadCallSettings() {
        LogFile.Companion.logInfo("agore", "更新聊天设置到服务器");

        // Success and failure are only logged, so the local preferences stay as set even when the
        // server rejects the upload.
        ChatUtilsKt.subscribeBaseResponse(getApi().saveCallConfig(
            new SaveCallConfigRequest(isAudioOpen(),
            isVideoOpen(),
            UserInfo.Companion.getInstance().getVideoCover2(),
            isSameSexChat()),
            getUserId()), null, false, SaveSuccessLogger.INSTANCE, SaveErrorLogger.INSTANCE);
    }

    public final ChatApi getApi() {
        return (ChatApi) api.getValue();
    }

    public final void setAudioPrice(int price) {
        audioPricePref.setValue(delegatedProperties[3], Integer.valueOf(price));
    }

    public final void setAudioOpen(boolean open) {
        audioOpenPref.setValue(delegatedProperties[1], Boolean.valueOf(open));
    }

    public final void setVideoPrice(int price) {
        videoPricePref.setValue(delegatedProperties[4], Integer.valueOf(price));
    }

    public final void setSameSexChat(boolean condition) {
        sameSexChatPref.setValue(delegatedProperties[5], Boolean.valueOf(condition));
    }

    public final boolean isAudioOpen() {
        return (Boolean) audioOpenPref.getValue(delegatedProperties[1]);
    }

    /**
     * Prices are stored boxed as Integer and read back as Number before being narrowed with
     * intValue.
     */
    public final int getAudioPrice() {
        return ((Number) audioPricePref.getValue(delegatedProperties[3])).intValue();
    }

    public final void setVideoOpen(boolean open) {
        videoOpenPref.setValue(delegatedProperties[2], Boolean.valueOf(open));
    }

    public final boolean isSameSexChat() {
        return (Boolean) sameSexChatPref.getValue(delegatedProperties[5]);
    }

    public final int getUserId() {
        return ((Number) userIdPref.getValue(delegatedProperties[0])).intValue();
    }

    public final boolean isVideoOpen() {
        return (Boolean) videoOpenPref.getValue(delegatedProperties[2]);
    }

    public final int getVideoPrice() {
        return ((Number) videoPricePref.getValue(delegatedProperties[4])).intValue();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static CallSettingsManager getInstance() {
            return (CallSettingsManager) instance.getValue();
        }
    }
}
