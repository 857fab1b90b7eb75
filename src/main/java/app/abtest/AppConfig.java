/*
 * Hands out typed A/B config objects, each bound to one sid and all reading through one shared
 * reader that ConfigSid1007Factory builds as an AbConfigReader. Both the reader and every config
 * object are built lazily on first access and then cached in the static delegates, so a getter
 * returns the same object on every call. getString searches every sid in the fixed order of sids,
 * joinSids renders that list as text, and isRedeemEnabled combines values from sids 966 and 937
 * with a country and install-time check.
 */
package app.abtest;

import android.content.Context;

import app.analytics.attribution.UserManager;
import app.capture.DeviceInfo;
import com.tech.mvpframework.base.BaseApplication;

import java.util.Calendar;
import java.util.Date;

public final class AppConfig {
    /**
     * The only instance; every creator calls getProxy on it, which is how all config objects end
     * up sharing one reader.
     */
    public static final AppConfig INSTANCE = new AppConfig();
    /**
     * Each delegate uses Kotlin's default lazy, which is synchronized, so its creator runs once,
     * on the first getValue; the sid in each field name matches the sid its creator passes in.
     */
    public static final kotlin.Lazy configSid1007Delegate = kotlin.LazyKt.lazy(ConfigSid1007Creator.INSTANCE);
    public static final kotlin.Lazy configSid1043Delegate = kotlin.LazyKt.lazy(ConfigSid1043Creator.INSTANCE);
    public static final kotlin.Lazy configSid1047Delegate = kotlin.LazyKt.lazy(ConfigSid1047Creator.INSTANCE);
    public static final kotlin.Lazy configSid1067Delegate = kotlin.LazyKt.lazy(ConfigSid1067Creator.INSTANCE);
    public static final kotlin.Lazy configSid1071Delegate = kotlin.LazyKt.lazy(ConfigSid1071Creator.INSTANCE);
    public static final kotlin.Lazy configSid1081Delegate = kotlin.LazyKt.lazy(ConfigSid1081Creator.INSTANCE);
    public static final kotlin.Lazy configSid1097$delegate = kotlin.LazyKt.lazy(PurchaseIdConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid1115$delegate = kotlin.LazyKt.lazy(FirstPurchaseConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid1119Delegate = kotlin.LazyKt.lazy(ConfigSid1119Creator.INSTANCE);
    public static final kotlin.Lazy configSid1129$delegate = kotlin.LazyKt.lazy(YearPriceConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid1133Delegate = kotlin.LazyKt.lazy(ValentineGiftConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid1163Delegate = kotlin.LazyKt.lazy(ConfigSid1163Creator.INSTANCE);
    public static final kotlin.Lazy configSid1171Delegate = kotlin.LazyKt.lazy(BroadcastConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid1189Delegate = kotlin.LazyKt.lazy(UkChatConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid937$delegate = kotlin.LazyKt.lazy(ConfigSid937Creator.INSTANCE);
    public static final kotlin.Lazy configSid966$delegate = kotlin.LazyKt.lazy(ConfigSid966Creator.INSTANCE);
    public static final kotlin.Lazy configSid991$delegate = kotlin.LazyKt.lazy(PointRechargeConfigCreator.INSTANCE);
    public static final kotlin.Lazy configSid997Delegate = kotlin.LazyKt.lazy(ChatDirectConfigCreator.INSTANCE);
    /**
     * Holds the reader itself; since each creator calls getProxy inside invoke, the first access
     * to any config object also builds this reader.
     */
    public static final kotlin.Lazy proxyHolderDelegate = kotlin.LazyKt.lazy(ConfigSid1007Factory.INSTANCE);
    /**
     * Lookup order for getString and the text of joinSids; 1119 comes before 1115, so a key held
     * by both resolves to the 1119 value.
     */
    public static final String[] sids = {"937", "966", "991", "997", "1007", "1043", "1047", "1067", "1071", "1081", "1097", "1119", "1115", "1129", "1133", "1163", "1171", "1189"};

    public final AbConfigSource getProxy() {
        return (AbConfigSource) proxyHolderDelegate.getValue();
    }

    /**
     * Reads a key without naming its sid: each sid in sids is asked in turn and the first value
     * found wins. Null when no sid holds the key.
     */
    public final String getString(String key) {
        for (String sid : sids) {
            // Casts the shared source back to AbConfigReader to reach the two-argument getConfig,
            // the same call BaseConfig makes with its own sid.
            String value = ((AbConfigReader) getProxy()).getConfig(sid, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * A fixed number; no config is read.
     */
    public final int getDefaultLimit() {
        return 16;
    }

    /** The gift ids of the request-gift tips (keys "request_gifts_N"). */
    public static GiftIdConfig getRequestGiftConfig() {
        // Unlike the sid getters, a new GiftIdConfig is built on every call, though it still reads
        // through the shared reader.
        return new GiftIdConfig("request_gifts", INSTANCE.getProxy());
    }

    /** The gift ids of the send-gift tips (keys "send_gifts_N"). */
    public static GiftIdConfig getSendGiftConfig() {
        return new GiftIdConfig("send_gifts", INSTANCE.getProxy());
    }

    /**
     * This and the getters below return the cached object for one sid, building it on the first
     * call; each cast matches the type its creator returns.
     */
    public final ConfigSid1163 getConfigSid1163() {
        return (ConfigSid1163) configSid1163Delegate.getValue();
    }

    public final FirstPurchaseConfig getFirstPurchaseConfig() {
        return (FirstPurchaseConfig) configSid1115$delegate.getValue();
    }

    public final ValentineGiftConfig getValentineGiftConfig() {
        return (ValentineGiftConfig) configSid1133Delegate.getValue();
    }

    public final UkChatConfig getUkChatConfig() {
        return (UkChatConfig) configSid1189Delegate.getValue();
    }

    public final ChatDirectConfig getChatDirectConfig() {
        return (ChatDirectConfig) configSid997Delegate.getValue();
    }

    public final PurchaseIdConfig getPurchaseIdConfig() {
        return (PurchaseIdConfig) configSid1097$delegate.getValue();
    }

    public final YearPriceConfig getYearPriceConfig() {
        return (YearPriceConfig) configSid1129$delegate.getValue();
    }

    /**
     * Returns the sid 991 object, typed as PointRechargeConfig.
     */
    public final PointRechargeConfig getConfigSid991() {
        return (PointRechargeConfig) configSid991$delegate.getValue();
    }

    public final ConfigSid1119 getConfigSid1119() {
        return (ConfigSid1119) configSid1119Delegate.getValue();
    }

    public final ConfigSid1007 getConfigSid1007() {
        return (ConfigSid1007) configSid1007Delegate.getValue();
    }

    public final ConfigSid1043 getConfigSid1043() {
        return (ConfigSid1043) configSid1043Delegate.getValue();
    }

    public final ConfigSid1047 getConfigSid1047() {
        return (ConfigSid1047) configSid1047Delegate.getValue();
    }

    public final ConfigSid1067 getConfigSid1067() {
        return (ConfigSid1067) configSid1067Delegate.getValue();
    }

    public final ConfigSid1071 getConfigSid1071() {
        return (ConfigSid1071) configSid1071Delegate.getValue();
    }

    public final ConfigSid1081 getConfigSid1081() {
        return (ConfigSid1081) configSid1081Delegate.getValue();
    }

    public final BroadcastConfig getBroadcastConfig() {
        return (BroadcastConfig) configSid1171Delegate.getValue();
    }

    public final ConfigSid966 getConfigSid966() {
        return (ConfigSid966) configSid966$delegate.getValue();
    }

    public final ConfigSid937 getConfigSid937() {
        return (ConfigSid937) configSid937$delegate.getValue();
    }

    /**
     * Renders sids as 937,966,...,1189; the loop leaves one trailing comma for deleteCharAt to
     * remove, which works because sids always has 18 entries.
     */
    public final String joinSids() {
        StringBuilder sb = new StringBuilder();
        for (String str : sids) {
            sb.append(str);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        String sb2 = sb.toString();
        return sb2;
    }

    public final boolean isRedeemEnabled() {
        // switch_redeem is parsed as a float and truncated, so 1, 1.0 and 1.9 all count as on;
        // missing or unparsable text counts as 0.
        String redeemConfig = ((ConfigSid966) configSid966$delegate.getValue()).getConfig("switch_redeem");
        boolean enabled = false;
        Float redeemValue;
        int redeemSwitch;
        if (redeemConfig != null && (redeemValue = kotlin.text.StringsKt.toFloatOrNull(redeemConfig)) != null) {
            redeemSwitch = (int) redeemValue.floatValue();
        } else {
            redeemSwitch = 0;
        }
        // PH users installed on or after 15 Sep 2020 (month is 0-based) never see the entrance,
        // unless the redeem switch is on
        boolean hiddenForRegion;
        // With the switch on, the region check is skipped, so country and install time are only
        // read while it is off.
        if (redeemSwitch != 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(2020, 8, 15, 0, 0, 0);
            UserManager.getInstance();
            Context context = BaseApplication.Companion.getContext();
            if (DeviceInfo.DateFormatter.getCountryCode(context).equals("PH")) {
                UserManager userManager = UserManager.getInstance();
                long installTime = userManager.installTime;
                Date time = calendar.getTime();
                // Both sides are epoch milliseconds; an install exactly at the cutoff instant is
                // hidden.
                hiddenForRegion = installTime >= time.getTime();
            } else {
                hiddenForRegion = false;
            }
        } else {
            hiddenForRegion = false;
        }
        if (!hiddenForRegion) {
            // Example: switch 0, a country other than PH and show_entrance 1.0 give true; the same
            // values in PH with an install after the cutoff give false without reading sid 937.
            String entranceConfig = ((ConfigSid937) configSid937$delegate.getValue()).getConfig("show_entrance");
            Float entranceValue;
            int showEntrance;
            if (entranceConfig != null && (entranceValue = kotlin.text.StringsKt.toFloatOrNull(entranceConfig)) != null) {
                showEntrance = (int) entranceValue.floatValue();
            } else {
                showEntrance = 0;
            }
            if (showEntrance == 1) {
                enabled = true;
            }
        }
        return enabled;
    }
}
