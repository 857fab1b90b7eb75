/*
 * Keeps the user's account settings in preference fields, each with a fixed key and default, and
 * syncs them with the server through the chat API. A server response enters through saveSettings,
 * reached from SettingResponseHandler via handleResponse, which writes the fields it knows and
 * fills missing strings with empty ones. updateSettings reads the stored fields back, adds the
 * last known location and posts them. Both paths address fields through propertyRefs, so every
 * index used must match the order that array is built in. One shared instance is created lazily by
 * Companion.getInstance under a lock.
 */
package app.chat.popup;

import kotlin.Unit;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.db.UserPreference;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.LocationHelper;
import app.network.RetrofitClient;

import com.tech.chat.bean.UserSettingRequest;
import com.tech.chat.bean.UserSettingResponse;

import java.net.URLDecoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserSettingManager {
    /**
     * Shared instance: null until Companion.getInstance first runs, then set once under lock.
     */
    public static UserSettingManager instance;
    // Property references passed to the preference delegates, indexed in declaration order
    public static final KProperty[] propertyRefs;
    public static final Companion Companion = new Companion(null);
    // Guards lazy creation of the singleton
    public static final Object lock;

    /**
     * Stored user id, default 0. It is read as a Number and narrowed to int, and sent with each
     * updateSettings call; saveSettings never writes it.
     */
    public final Preference userIdField;
    /**
     * The ChatApi service is built on the first getValue, from getApi or updateSettings, and
     * reused after that.
     */
    public final Lazy apiProvider;
    public final Preference phoneField;
    public final Preference locationNameField;
    /**
     * saveSettings only ever writes false here, and nothing in this class reads it.
     */
    public final Preference locShowFlagField;
    public final Preference pushFlagField;
    public final Preference pushOptionsField;
    /**
     * Unlike the other fields this is a UserPreference, default true. No method here reads or
     * writes it, though it holds propertyRefs slot 6.
     */
    public final UserPreference internalPushFlagField;
    public final Preference fbAccountField;
    public final Preference appleAccountField;
    public final Preference emailField;
    /**
     * Weight/height unit, default "cm/kg". Only getWhunit reads it, and saveSettings leaves it
     * unchanged.
     */
    public final Preference whunitField;

    public UserSettingManager() {
        this.userIdField = new Preference("USER_ID", Integer.valueOf(0));
        this.apiProvider = LazyKt.lazy(() -> RetrofitClient.createService(ChatApi.class));
        this.phoneField = new Preference("USER_SETTING_PHONE", "");
        this.locationNameField = new Preference("USER_SETTING_LOCATION_NAME", "");
        this.locShowFlagField = new Preference("USER_SETTING_LOC_SHOW_FLAG", false);
        this.pushFlagField = new Preference("USER_SETTING_PUSH_FLAG", false);
        this.pushOptionsField = new Preference("USER_SETTING_PUSH_OPTION", "");
        this.internalPushFlagField = new UserPreference("keyNeedInternalPush", true);
        this.fbAccountField = new Preference("USER_SETTING_FB_ACCOUNT", "");
        this.appleAccountField = new Preference("USER_SETTING_APPLE_ACCOUNT", "");
        this.emailField = new Preference("USER_SETTING_EMAIL", "");
        this.whunitField = new Preference("USER_SETTING_WHUNIT", "cm/kg");
    }

    /**
     * The Kotlin default-constructor marker is ignored; the no-arg constructor does all the setup.
     * Companion passes null.
     */
    public UserSettingManager(DefaultConstructorMarker marker) {
        this();
    }

    static {
        // One property reference per delegated field; only userId's is read-only. The array at the
        // end fixes the indices: 0 userId, 1 phone, 2 locName, 3 locShowFlag, 4 pushFlag, 5
        // pushOptions, 6 internalPushFlag, 7 fbAccount, 8 appleAccount, 9 email, 10 whunit.
        PropertyReference1Impl userIdProp = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "userId", "getUserId()I");
        Reflection.property1(userIdProp);
        MutablePropertyReference1Impl phoneProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "phone", "getPhone()Ljava/lang/String;");
        Reflection.mutableProperty1(phoneProp);
        MutablePropertyReference1Impl locNameProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "locName", "getLocName()Ljava/lang/String;");
        Reflection.mutableProperty1(locNameProp);
        MutablePropertyReference1Impl locShowFlagProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "locShowFlag", "getLocShowFlag()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(locShowFlagProp);
        MutablePropertyReference1Impl pushFlagProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "pushFlag", "getPushFlag()Ljava/lang/Boolean;");
        Reflection.mutableProperty1(pushFlagProp);
        MutablePropertyReference1Impl pushOptionsProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "pushOptions", "getPushOptions()Ljava/lang/String;");
        Reflection.mutableProperty1(pushOptionsProp);
        MutablePropertyReference1Impl internalPushFlagProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "internalPushFlag", "getInternalPushFlag()Z");
        Reflection.mutableProperty1(internalPushFlagProp);
        MutablePropertyReference1Impl fbAccountProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "fbAccount", "getFbAccount()Ljava/lang/String;");
        Reflection.mutableProperty1(fbAccountProp);
        MutablePropertyReference1Impl appleAccountProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "appleAccount", "getAppleAccount()Ljava/lang/String;");
        Reflection.mutableProperty1(appleAccountProp);
        MutablePropertyReference1Impl emailProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "email", "getEmail()Ljava/lang/String;");
        Reflection.mutableProperty1(emailProp);
        MutablePropertyReference1Impl whunitProp = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserSettingManager.class), "whunit", "getWhunit()Ljava/lang/String;");
        Reflection.mutableProperty1(whunitProp);
        propertyRefs = new KProperty[]{userIdProp, phoneProp, locNameProp, locShowFlagProp, pushFlagProp, pushOptionsProp, internalPushFlagProp, fbAccountProp, appleAccountProp, emailProp, whunitProp};
        // Created in the static initializer, so the lock exists before any getInstance call.
        lock = new Object();
    }

    /**
     * Static bridge that lets SettingResponseHandler pass a fetched response into saveSettings on
     * the given manager.
     */
    public static final void handleResponse(UserSettingManager manager, UserSettingResponse response) {
        manager.saveSettings(response);
    }

    /**
     * Posts the stored settings for the stored user id. Either callback may be null, and then that
     * outcome is ignored.
     */
    public final void updateSettings(Function0<Unit> onSuccess, Function0<Unit> onError) {
        Boolean pushFlag;
        // Fields in order: phone, location name, LocationHelper's last latitude and longitude, a
        // constant false, the push flag (null read as false), push options and email. The stored
        // locShowFlag, accounts and whunit are not sent.
        UserSettingRequest request = new UserSettingRequest((String) phoneField.getValue(propertyRefs[1]),
                (String) locationNameField.getValue(propertyRefs[2]), LocationHelper.INSTANCE.getLastLatitude(),
                LocationHelper.INSTANCE.getLastLongitude(), false,
                (pushFlag = (Boolean) pushFlagField.getValue(propertyRefs[4])) != null ? pushFlag.booleanValue() : false,
                (String) pushOptionsField.getValue(propertyRefs[5]), (String) emailField.getValue(propertyRefs[9]));
        // subscribe receives the saveUserConfig call, two nulls and false, then a success lambda
        // that ignores the result and an error lambda that ignores the code and message.
        ChatUtilsKt.subscribe(((ChatApi) apiProvider.getValue()).saveUserConfig(request,
                ((Number) userIdField.getValue(propertyRefs[0])).intValue()), null, null, false, result -> {
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                    return Unit.INSTANCE;
                }, (code, msg) -> {
                    if (onError != null) {
                        onError.invoke();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Copies a server response into the stored fields. A null response, or a null string inside
     * it, stores "", so none of the strings written here is null afterwards. userId,
     * internalPushFlag and whunit are left untouched.
     */
    public final void saveSettings(UserSettingResponse response) {
        String phone;
        if (response == null || (phone = response.getPhone()) == null) {
            phone = "";
        }
        phoneField.setValue(propertyRefs[1], phone);
        String locationName;
        if (response == null || (locationName = response.getLocationName()) == null) {
            locationName = "";
        }
        // The location name is URL-decoded, so "New%20York+City" becomes "New York City", using
        // the platform default charset. A malformed escape such as "%zz" throws
        // IllegalArgumentException after phone is saved but before any later field is.
        String decodedLocationName = URLDecoder.decode(locationName);
        locationNameField.setValue(propertyRefs[2], decodedLocationName);
        // Always reset to false, whatever the response holds.
        locShowFlagField.setValue(propertyRefs[3], Boolean.FALSE);
        // Unlike the strings, a null push flag inside a non-null response is stored as null;
        // updateSettings later reads that null as false.
        Boolean pushFlag = response != null ? response.getPushFlag() : Boolean.FALSE;
        pushFlagField.setValue(propertyRefs[4], pushFlag);
        String pushOptions;
        if (response == null || (pushOptions = response.getPushOptions()) == null) {
            pushOptions = "";
        }
        pushOptionsField.setValue(propertyRefs[5], pushOptions);
        String fbAccount;
        if (response == null || (fbAccount = response.getFbAccount()) == null) {
            fbAccount = "";
        }
        fbAccountField.setValue(propertyRefs[7], fbAccount);
        String appleAccount;
        if (response == null || (appleAccount = response.getAppleAccount()) == null) {
            appleAccount = "";
        }
        appleAccountField.setValue(propertyRefs[8], appleAccount);
        String email;
        if (response == null || (email = response.getEmail()) == null) {
            email = "";
        }
        emailField.setValue(propertyRefs[9], email);
    }

    public final ChatApi getApi() {
        return (ChatApi) apiProvider.getValue();
    }

    public final String getPushOptions() {
        return (String) pushOptionsField.getValue(propertyRefs[5]);
    }

    public final int getUserId() {
        return ((Number) userIdField.getValue(propertyRefs[0])).intValue();
    }

    public final String getWhunit() {
        return (String) whunitField.getValue(propertyRefs[10]);
    }

    public static UserSettingManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Double-checked creation: the unlocked read skips locking once the instance exists, and
         * the second read inside the lock stops two racing threads from each building one.
         */
        public final UserSettingManager getInstance() {
            UserSettingManager manager = UserSettingManager.instance;
            if (manager == null) {
                synchronized (UserSettingManager.lock) {
                    manager = UserSettingManager.instance;
                    if (manager == null) {
                        manager = new UserSettingManager(null);
                        UserSettingManager.instance = manager;
                    }
                }
            }
            return manager;
        }
    }
}
