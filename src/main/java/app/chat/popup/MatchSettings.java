/*
 * Holds the match preferences (gender, distance, age range, show-age and show-distance flags, and
 * user id) in persistent Preference and UserPreference delegates, and keeps them in step with the
 * server. fetchConfig either saves fixed defaults for non-VIP users or loads the server config
 * through ConfigLoadAction. saveConfig sends a RecommendConfigRequest, and SaveConfigCallback
 * writes the new values locally only after the response. Each delegate is keyed by the KProperty
 * array built in the static block, so every accessor must use the index of its own field.
 */
package app.chat.popup;

import com.tech.chat.bean.RecommendConfigRequest;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.chat.api.ChatApi;
import app.chat.db.UserPreference;
import app.chat.listener.ChatUtilsKt;
import app.wallet.UserInfo;
import app.capture.Preference;

import kotlin.jvm.internal.Reflection;

public final class MatchSettings {
    /**
     * Index order is 0 gender, 1 distance, 2 min age, 3 max age, 4 show age, 5 show distance and 6
     * user id. ConfigLoadAction also reads indexes 0 and 1 directly.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public static final Companion Companion;
    /**
     * The lazy holder uses MatchSettingsFactory, so the single object and its preferences are
     * built on the first Companion.getInstance call.
     */
    public static final kotlin.Lazy instance;
    /**
     * Each Preference takes a storage key and a default; distance reads 160 until a value is
     * saved.
     */
    public final Preference distance = new Preference("DISTANCE", 160);
    /**
     * The ChatApi is created by ApiProvider on the first getApi or saveConfig call.
     */
    public final kotlin.Lazy api = kotlin.LazyKt.lazy(ApiProvider.INSTANCE);
    public final Preference gender = new Preference("GENDER", 0);
    public final Preference maxAge;
    public final Preference minAge;
    public final UserPreference showAge;
    public final UserPreference showDistance;
    /**
     * The user id has no setter in this class; it picks whose config fetchConfig loads and
     * saveConfig writes.
     */
    public final Preference userId = new Preference("USER_ID", 0);

    // Property references used as keys by the preference delegates.
    static {
        kotlin.reflect.KProperty[] props = new kotlin.reflect.KProperty[7];
        kotlin.jvm.internal.MutablePropertyReference1Impl genderProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "configGender", "getConfigGender()I");
        Reflection.mutableProperty1(genderProperty);
        props[0] = genderProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl distanceProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "configDistance", "getConfigDistance()I");
        Reflection.mutableProperty1(distanceProperty);
        props[1] = distanceProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl minAgeProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "configMinAge", "getConfigMinAge()I");
        Reflection.mutableProperty1(minAgeProperty);
        props[2] = minAgeProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl maxAgeProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "configMaxAge", "getConfigMaxAge()I");
        Reflection.mutableProperty1(maxAgeProperty);
        props[3] = maxAgeProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl showAgeProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "isShowAge", "isShowAge()Z");
        Reflection.mutableProperty1(showAgeProperty);
        props[4] = showAgeProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl showDistanceProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "isShowDistance", "isShowDistance()Z");
        Reflection.mutableProperty1(showDistanceProperty);
        props[5] = showDistanceProperty;
        kotlin.jvm.internal.MutablePropertyReference1Impl userIdProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchSettings.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(userIdProperty);
        props[6] = userIdProperty;
        properties = props;
        Companion = new Companion(null);
        instance = kotlin.LazyKt.lazy(MatchSettingsFactory.INSTANCE);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static final MatchSettings getInstance() {
            return (MatchSettings) MatchSettings.instance.getValue();
        }
    }

    public MatchSettings() {
        // Age bounds default to 18 and 100, the same values fetchConfig saves for non-VIP users.
        this.minAge = new Preference("MIN_AGE", 18);
        this.maxAge = new Preference("MAX_AGE", 100);
        // The show flags use UserPreference with their own keys and a default of false; their
        // accessors pass null as the first argument.
        this.showAge = new UserPreference("keyIsUserShowAge", Boolean.FALSE);
        this.showDistance = new UserPreference("keyIsUserShowDistance", Boolean.FALSE);
    }

    public final ChatApi getApi() {
        return (ChatApi) this.api.getValue();
    }

    public final int getConfigDistance() {
        return ((Number) this.distance.getValue(properties[1])).intValue();
    }

    public final int getConfigGender() {
        return ((Number) this.gender.getValue(properties[0])).intValue();
    }

    /**
     * These static setters write only the local store; ConfigLoadAction and SaveConfigCallback use
     * them, and nothing here is sent to the server.
     */
    public static final void setMaxAge(MatchSettings matchSettings, int value) {
        matchSettings.maxAge.setValue(properties[3], Integer.valueOf(value));
    }

    public static final void setMinAge(MatchSettings matchSettings, int value) {
        matchSettings.minAge.setValue(properties[2], Integer.valueOf(value));
    }

    public static final void setShowAge(MatchSettings matchSettings, boolean value) {
        matchSettings.showAge.setValue(null, properties[4], Boolean.valueOf(value));
    }

    public static final void setShowDistance(MatchSettings matchSettings, boolean value) {
        matchSettings.showDistance.setValue(null, properties[5], Boolean.valueOf(value));
    }

    public final int getMaxAge() {
        return ((Number) this.maxAge.getValue(properties[3])).intValue();
    }

    public final int getMinAge() {
        return ((Number) this.minAge.getValue(properties[2])).intValue();
    }

    public final int getUserId() {
        return ((Number) this.userId.getValue(properties[6])).intValue();
    }

    public final boolean isShowAge() {
        return ((Boolean) this.showAge.getValue(null, properties[4])).booleanValue();
    }

    public final boolean isShowDistance() {
        return ((Boolean) this.showDistance.getValue(null, properties[5])).booleanValue();
    }

    public final void fetchConfig() {
        // Non-VIP users skip the server fetch; the range 18 to 100 with both flags on is saved
        // instead, which still sends saveConfig's request.
        if (!UserInfo.companion.getInstance().isVipUser()) {
            saveConfig(18, 100, true, true);
            return;
        }
        BaseRequest baseRequest = new BaseRequest();
        // ConfigLoadAction applies the returned config when the response arrives; until then the
        // stored values stay unchanged.
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(getApi().getRecommendConfig(baseRequest, getUserId()), null, false, new ConfigLoadAction(this), null, 8);
    }

    // Bits 1, 2, 4 and 8 of the mask fall back to the stored min age, max age, show-age and show-distance values.
    public static void saveConfig$default(MatchSettings matchSettings, int minAge, int maxAge, boolean showAge, boolean showDistance, int mask) {
        // Example: mask 3 keeps the stored age range and sends the given show flags.
        if ((mask & 1) != 0) {
            minAge = matchSettings.getMinAge();
        }
        if ((mask & 2) != 0) {
            maxAge = matchSettings.getMaxAge();
        }
        if ((mask & 4) != 0) {
            showAge = matchSettings.isShowAge();
        }
        if ((mask & 8) != 0) {
            showDistance = matchSettings.isShowDistance();
        }
        matchSettings.saveConfig(minAge, maxAge, showAge, showDistance);
    }

    public final void saveConfig(int minAge, int maxAge, boolean showAge, boolean showDistance) {
        // Gender and distance come from the stored values, not the arguments. The flags are sent
        // as 1 or 0, with show-distance placed before show-age in the constructor.
        RecommendConfigRequest recommendConfigRequest = new RecommendConfigRequest(getConfigGender(), getConfigDistance(), minAge, maxAge, !showDistance ? 0 : 1, !showAge ? 0 : 1);
        int intValue = ((Number) this.userId.getValue(properties[6])).intValue();
        // SaveConfigCallback carries the new values so the local store changes only after the
        // request succeeds.
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(((ChatApi) this.api.getValue()).saveRecommendConfig(recommendConfigRequest, intValue), null, false, new SaveConfigCallback(this, minAge, maxAge, showAge, showDistance), null, 8);
    }
}
