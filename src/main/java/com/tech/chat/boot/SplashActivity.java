/*
 * Runs the launch screen. It asks for location and storage permissions, and once they are granted
 * it prepares storage, starts the IM SDK and the repeating server-time sync, then picks the next
 * screen from the stored account preferences. A stored account with no token asks QBAccountSdkApi
 * for one. A stored token triggers a fresh network fetch with a three-second timeout task posted
 * on the main handler. No stored account opens the login choice. showBootAd and buildJumpIntent
 * lead to MainActivity, turning the launch intent's "extra" and "event" strings into jump extras,
 * optionally with an ad screen and a tracking record.
 */
package com.tech.chat.boot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.qb.account.QBAccountSdkApi;
import com.tech.chat.ad.BootAdsActivity;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.base.BaseApplication;

import net.network.NetworkUtils;
import app.ui.dialog2.PermissionCallback;
import app.capture.AppStorage;
import app.capture.LogFile;
import app.capture.Preference;
import app.ads.LauncherAdManager;
import app.wallet.ConnectionListener;
import app.wallet.ImManager;
import app.wallet.ServerTimeSync;
import app.wallet.SyncTask;
import app.wallet.UserInfo;
import app.splash.callback.SplashTimeoutTask;
import app.splash.callback.SplashTokenCallback;
import app.splash.callback.SplashTokenOnceCallback;
import app.track.BaseTrackData;
import app.image.scan.LocationHelper;
import app.image.scan.SnapVideoDownloader;
import app.image.scan.UpdateManager;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SplashActivity extends BaseActivity {
    /**
     * Holds property references for token, userId, accountId and accountType, in that order. Every
     * Preference read passes entry 0 to 3, so the indexes used in those reads depend on this
     * order.
     */
    public static final KProperty[] delegatedProperties;

    /**
     * Persisted values with their defaults. initOther treats an empty string, or a userId of 0, as
     * "not stored".
     */
    public final Preference token = new Preference<>("TOKEN_KEY", "");
    public final Preference userId$delegate = new Preference<>("USER_ID", 0);
    public final Preference accountId$delegate = new Preference<>("ACCOUNT_ID", "");
    public final Preference accountType$delegate = new Preference<>("ACCOUNT_TYPE", "");

    /**
     * The Handler is created on the first getValue call, so none exists until the stored-token
     * path posts the timeout task.
     */
    public final Lazy mainHandlerDelegate = LazyKt.lazy(MainHandlerProvider.INSTANCE);

    /**
     * Maps view ids to views. It is null until the first lookup creates it.
     */
    public HashMap findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks a view up once and then serves it from the cache until _$_clearFindViewByIdCache
     * empties the map.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if(this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View)this.findViewCache.get(id);
        // A null from findViewById is stored too. A stored null reads the same as a miss, so an
        // absent id is searched again on every call.
        if(view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_boot;
    }

    @Override
    public void initData() {
        // Starts a version check, then a video download that is given the application context
        // rather than this activity.
        UpdateManager.instance.checkVersion();
        Context context = this.getApplicationContext();

        Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
        (new SnapVideoDownloader(context)).downloadVideo();
    }

    @Override
    public void initOther() {
        // Storage permissions, passed as the second list.
        ArrayList<String> storagePermissions = new ArrayList<>();
        storagePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        // Location permission, passed as the first list. Only this one decides whether a location
        // request follows.
        ArrayList<String> locationPermissions = new ArrayList<>();
        locationPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        // cancel closes the splash without going further. onGranted receives the granted
        // permission names and runs the whole start-up sequence.
        requestRuntimePermissions(this, locationPermissions, storagePermissions, new PermissionCallback() {
            @Override
            public void cancel() {
                SplashActivity.this.finish();
            }

            @Override
            public void onGranted(ArrayList<String> list) {
                Intrinsics.checkParameterIsNotNull(list, "permissions");
                // Storage is initialised and prepared before initImSdk, because initImSdk hands
                // AppStorage's storage path to the IM SDK.
                AppStorage.INSTANCE.init();
                AppStorage.INSTANCE.prepare();
                SplashActivity.this.initImSdk();
                ServerTimeSync sync = ServerTimeSync.Companion.getInstance();
                // timeSyncing guards the shared ServerTimeSync instance. A second splash run
                // therefore does not schedule another repeating task. The first run starts with a
                // zero delay.
                if(!sync.timeSyncing) {
                    sync.timeSyncing = true;
                    SyncTask task = new SyncTask(sync);
                    // Repeats every ten minutes.
                    sync.timer.schedule(task, 0L, 600000L);
                }
                SplashActivity activity = SplashActivity.this;
                // Counts as a stored account only when all three hold: accountType non-empty,
                // userId not 0 and accountId non-empty. For example, userId 0 with the other two
                // set still opens the login choice.
                if(!Intrinsics.areEqual((String) activity.accountType$delegate.getValue(SplashActivity.delegatedProperties[3]), "")
                        && ((Number) activity.userId$delegate.getValue(SplashActivity.delegatedProperties[1])).intValue() != 0
                        && !Intrinsics.areEqual((String) activity.accountId$delegate.getValue(SplashActivity.delegatedProperties[2]), "")) {
                    // With no saved token, only SplashTokenCallback handles the result. No timeout
                    // is posted on this path.
                    if(Intrinsics.areEqual((String) activity.token.getValue(SplashActivity.delegatedProperties[0]), "")) {
                        QBAccountSdkApi.getAccessToken(new SplashTokenCallback(activity));
                    } else {
                        // A mutable holder, so the timeout task and the token callback share one
                        // flag object instead of separate copies. It starts as false.
                        Ref.BooleanRef done = new Ref.BooleanRef();
                        done.element = false;
                        ((Handler)activity.mainHandlerDelegate.getValue()).postDelayed(new SplashTimeoutTask(activity, done), 3000L);
                        // The 3000 ms timeout was posted just before this request starts, so it
                        // covers the whole network fetch. Both objects receive the same activity
                        // and the same flag.
                        QBAccountSdkApi.getAccessTokenFromNet(new SplashTokenOnceCallback(activity, done));
                    }
                } else {
                    activity.openLoginChoice();
                }

                // Location is requested only when fine location is among the granted names. The
                // result goes to the shared LocationCallback singleton.
                if(list.contains("android.permission.ACCESS_FINE_LOCATION")) {
                    LocationHelper.INSTANCE.requestLocation(SplashActivity.this, LocationCallback.INSTANCE);
                }

            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        // Only logs whether a VPN is in use. Nothing branches on the answer.
        CommonExtensionsKt.logDebugWithTag(this, "network", "当前是否使用vpn：" + NetworkUtils.Companion.isVpnUsed(this));
    }

    public final void openLoginChoice() {
        // The splash finishes right after starting the login choice, so Back does not return to
        // it.
        this.startActivity(new Intent((Context)this, LoginChoiceActivity.class));
        this.finish();
    }

    public final void showBootAd() {
        // LauncherAdManager gets two callbacks: the first takes an AdsResponse, the second takes
        // no arguments. Both start the MainActivity intent built by buildJumpIntent and finish
        // this screen.
        LauncherAdManager.INSTANCE.showAd((Function1)(new Function1() {
            @Override
            public Object invoke(Object response) {
                // Generic entry point. It casts the argument to AdsResponse, delegates to the
                // typed invoke and returns Unit.
                this.invoke((AdsResponse)response);
                return Unit.INSTANCE;
            }

            public final void invoke(AdsResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                SplashActivity activity = SplashActivity.this;
                // MainActivity is started and the splash finished before BootAdsActivity is
                // started, so the ad screen is launched after the main screen.
                activity.startActivity(SplashActivity.buildJumpIntent(activity));
                SplashActivity.this.finish();
                BootAdsActivity.Launcher launcher = BootAdsActivity.launcher;
                SplashActivity activity1 = SplashActivity.this;
                String link = it.getLink();
                // A null link becomes an empty string. The numeric ad id is passed as its decimal
                // string, both to the ad screen and to the tracking record.
                String safeLink = link != null ? link : "";
                launcher.start(activity1, safeLink, it.getImage(), String.valueOf(it.getId()));
                String adId = String.valueOf(it.getId());
                BaseTrackData trackData = new BaseTrackData();
                // Builds a tracking record with a fixed operate code and the ad id as entrance,
                // then inserts it.
                trackData.operateCode = "f000_openad_show";
                trackData.entrance = adId;
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(trackData);
            }
        }), (Function0)(new Function0() {
            @Override
            public Object invoke() {
                this.invokeJump();
                return Unit.INSTANCE;
            }

            public final void invokeJump() {
                // Without an ad response, this only opens MainActivity with the jump extras and
                // closes the splash.
                SplashActivity activity = SplashActivity.this;
                activity.startActivity(SplashActivity.buildJumpIntent(activity));
                SplashActivity.this.finish();
            }
        }));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When a MAIN/LAUNCHER intent starts this activity but it is not the root of its task, the
        // splash finishes at once. The task already below it is left as it was.
        if(!this.isTaskRoot()) {
            Intent intent = this.getIntent();
            if(intent != null) {
                String action = intent.getAction();
                if(intent.hasCategory("android.intent.category.LAUNCHER") && Intrinsics.areEqual((Object)"android.intent.action.MAIN", (Object)action)) {
                    this.finish();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initImSdk() {
        // Uses two IM managers: the app.wallet ImManager holds the once-only flag and the
        // connection listener, while app.im.ImManager receives the SDK settings.
        ImManager mImManager = ImManager.companion.getInstance();
        Context context = BaseApplication.Companion.getContext();
        String imApp = com.tech.chat.keys.a.getImApp();
        // Throws if a.getImApp() returned null, before any initialisation runs.
        Intrinsics.checkExpressionValueIsNotNull(imApp, "a.getImApp()");

        Intrinsics.checkParameterIsNotNull(context, "c");
        // isForeground on the shared app.wallet ImManager acts as a once-only guard. The first
        // call sets it and initialises the SDK; later calls do nothing.
        if(!mImManager.isForeground) {
            mImManager.isForeground = true;
            LogFile.Companion.write("about_chat", "IM初始化");
            app.im.ImManager.Companion.getInstance().setLogEnabled(false);
            app.im.ImManager.Companion.getInstance().setStoragePath(AppStorage.INSTANCE.getStoragePath());
            // Logging is switched off and the storage path prepared in onGranted is set before
            // init. Connection events go to a ConnectionListener wrapping the shared ImManager.
            app.im.ImManager.Companion.getInstance().init(context, imApp, false, new ConnectionListener(mImManager));
        }
    }

    public final void requestUserInfo() {
        // Logs into IM with the stored userId as a decimal string, so 1024 becomes "1024".
        // ImLoginListener only writes the outcome to the log.
        ImManager.companion.getInstance().login(String.valueOf(((Number) this.userId$delegate.getValue(delegatedProperties[1])).intValue()), new ImLoginListener());
    }

    static {
        // Each reference is registered through Reflection.property1. The array built from them at
        // the end fixes indexes 0 to 3.
        PropertyReference1Impl tokenProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "token", "getToken()Ljava/lang/String;");
        Reflection.property1(tokenProperty);

        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);

        PropertyReference1Impl accountIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "accountId", "getAccountId()Ljava/lang/String;");
        Reflection.property1(accountIdProperty);

        PropertyReference1Impl accountTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "accountType", "getAccountType()Ljava/lang/String;");
        Reflection.property1(accountTypeProperty);

        delegatedProperties = new KProperty[]{tokenProperty, userIdProperty, accountIdProperty, accountTypeProperty};
    }

    /**
     * Builds the MainActivity intent from the launch intent's "extra" (a JSON string) and "event"
     * strings. Only FROM_SPLASH_PUSH, PUSH_CONTENT_ID, FROM_SPLASH_PUSH_JUMP, JUMP_CODE and
     * JUMP_DETAIL_USER_ID are ever added.
     */
    public static final Intent buildJumpIntent(SplashActivity activity) {
        try {
            // Both values are read as string extras. Either may be null, and the code treats null
            // and "" alike.
            String extra = activity.getIntent().getStringExtra("extra");
            String events = activity.getIntent().getStringExtra("event");
            CommonExtensionsKt.logDebug(activity, "处理extra:" + extra);
            CommonExtensionsKt.logDebug(activity, "处理event:" + events);


            Intent intent = new Intent(activity, MainActivity.class);

            // With neither value present, MainActivity opens with no jump extras at all.
            if((extra == null || extra.length() == 0) && (events == null || events.length() == 0)) {
                return intent;
            } else {
                JSONObject json;
                String event = "";


                // This marker, with an empty value, is set whenever either value is present, even
                // when the event later matches no case.
                intent.putExtra("FROM_SPLASH_PUSH", "");
                // The "event" extra wins. The JSON's event field and content_id are read only when
                // "event" is null or empty. For example, extra {"event":"114","viewer_id":7} with
                // no "event" gives event "114" and PUSH_CONTENT_ID "", since optString returns ""
                // for a missing key.
                if(events == null || events.length() == 0)  {
                    if(extra == null || extra.length() == 0) {
                        event = "";
                    } else {
                        json = new JSONObject(extra);
                        event = json.optString("event");
                        Intrinsics.checkExpressionValueIsNotNull(event, "extraJson.optString(\"event\")");
                        intent.putExtra("PUSH_CONTENT_ID", json.optString("content_id"));
                    }
                } else {
                    event = events;
                }

                // Dispatches on String.hashCode, then confirms with equals, so a colliding string
                // falls through with no jump extra. For example, "16" hashes to 49*31+54 = 1573.
                // Unmatched events, and "2" and "7", leave only FROM_SPLASH_PUSH.
                switch (event.hashCode() ) {
                    case 50:
                        if (event.equals("2")) {

                        }
                        break;
                    case 1507423:
                        if (event.equals("1000")) {

                            // The extra JSON is parsed again here, even when the event came from
                            // the "event" extra. A non-JSON extra throws JSONException. A missing
                            // opt_code gives "".
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_BY_CODE");
                            if(!(extra == null || extra.length() == 0)) {
                                json = new JSONObject(extra);
                                intent.putExtra("JUMP_CODE", json.optString("opt_code"));
                            }
                        }
                        break;
                    case 55:
                        if (event.equals("7")) {

                        }
                        break;
                    case 1573:
                        if (event.equals("16")) {
                            // The surrounding check only asserts that putExtra returned a non-null
                            // intent. The same holds for the other wrapped puts below.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB"), "jumpIntent.putExtra(FROM\u2026ctivity.JUMP_MESSAGE_TAB)");
                        }
                        break;
                    case 1574:
                        if (event.equals("17")) {
                            // Events 17, 102, 105, 111 and 119 all select jump_chat_likeyou.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou"), "jumpIntent.putExtra(FROM\u2026tivity.JUMP_CHAT_LIKEYOU)");
                        }
                        break;
                    case 48627:
                        if (event.equals("102")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou"), "jumpIntent.putExtra(FROM\u2026tivity.JUMP_CHAT_LIKEYOU)");
                        }
                        break;
                    case 48628:
                        if (event.equals("103")) {
                            // Events 16, 103 and 116 all select JUMP_MESSAGE_TAB.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB"), "jumpIntent.putExtra(FROM\u2026ctivity.JUMP_MESSAGE_TAB)");
                        }
                        break;
                    case 48629:
                        if (event.equals("104")) {
                            // Events 104, 108 and 115 all select jump_me_tab.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab"), "jumpIntent.putExtra(Main\u2026MainActivity.JUMP_ME_TAB)");
                        }
                        break;
                    case 48630:
                        if (event.equals("105")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou"), "jumpIntent.putExtra(FROM\u2026tivity.JUMP_CHAT_LIKEYOU)");
                        }
                        break;
                    case 48631:
                        if (event.equals("106")) {
                            // Events 106, 118, 120 and 122 all select jump_match_pageshow.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow"), "jumpIntent.putExtra(\n   \u2026HOW\n                    )");
                        }
                        break;
                    case 48632:
                        if (event.equals("107")) {
                            // Events 107 and 117 both select me_edit.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "me_edit"), "jumpIntent.putExtra(Main\u2026ainActivity.JUMP_ME_EDIT)");
                        }
                        break;
                    case 48633:
                        if (event.equals("108")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab"), "jumpIntent.putExtra(Main\u2026MainActivity.JUMP_ME_TAB)");
                        }
                        break;
                    case 48634:
                        if (event.equals("109")) {
                            // Only event 109 selects JUMP_RECHARGE. Only event 121 selects
                            // jump_me_wallet.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_RECHARGE"), "jumpIntent.putExtra(Main\u2026inActivity.JUMP_RECHARGE)");
                        }
                        break;
                    case 48657:
                        if (event.equals("111")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou"), "jumpIntent.putExtra(FROM\u2026tivity.JUMP_CHAT_LIKEYOU)");
                        }
                        break;
                    case 48660:
                        if (event.equals("114")) {
                            // viewer_id is put as an int. optInt gives 0 when the key is missing
                            // or cannot be read as a number, while {"viewer_id":7} yields 7. A
                            // non-JSON extra throws, as in case 1000.
                            intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_DETAIL");
                            if(!(extra == null || extra.length() == 0)) {
                                JSONObject detailJson = new JSONObject(extra);
                                intent.putExtra("JUMP_DETAIL_USER_ID", detailJson.optInt("viewer_id"));
                            }
                        }
                        break;
                    case 48661:
                        if (event.equals("115")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab"), "jumpIntent.putExtra(Main\u2026MainActivity.JUMP_ME_TAB)");
                        }
                        break;
                    case 48662:
                        if (event.equals("116")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB"), "jumpIntent.putExtra(Main\u2026ctivity.JUMP_MESSAGE_TAB)");
                        }
                        break;
                    case 48663:
                        if (event.equals("117")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "me_edit"), "jumpIntent.putExtra(Main\u2026ainActivity.JUMP_ME_EDIT)");
                        }
                        break;
                    case 48664:
                        if (event.equals("118")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow"), "jumpIntent.putExtra(\n   \u2026HOW\n                    )");
                        }
                        break;
                    case 48665:
                        if (event.equals("119")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou"), "jumpIntent.putExtra(Main\u2026tivity.JUMP_CHAT_LIKEYOU)");
                        }
                        break;
                    case 48687:
                        if (event.equals("120")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow"), "jumpIntent.putExtra(\n   \u2026HOW\n                    )");
                        }
                        break;
                    case 48688:
                        if (event.equals("121")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_wallet"), "jumpIntent.putExtra(Main\u2026nActivity.JUMP_ME_WALLET)");
                        }
                        break;
                    case 48689:
                        if (event.equals("122")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow"), "jumpIntent.putExtra(\n   \u2026HOW\n                    )");
                        }
                        break;
                    case 49586:
                        if (event.equals("200")) {
                            // Events 200 to 204 all select JUMP_MOMENT_NOTIFY.
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY"), "jumpIntent.putExtra(\n   \u2026IFY\n                    )");
                        }
                        break;
                    case 49587:
                        if (event.equals("201")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY"), "jumpIntent.putExtra(\n   \u2026IFY\n                    )");
                        }
                        break;
                    case 49588:
                        if (event.equals("202")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY"), "jumpIntent.putExtra(\n   \u2026IFY\n                    )");
                        }
                        break;
                    case 49589:
                        if (event.equals("203")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY"), "jumpIntent.putExtra(\n   \u2026IFY\n                    )");
                        }
                        break;
                    case 49590:
                        if (event.equals("204")) {
                            Intrinsics.checkExpressionValueIsNotNull(intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY"), "jumpIntent.putExtra(\n   \u2026IFY\n                    )");
                        }
                        break;
                }
                // Returns the intent with every extra set above, whether or not any case matched.
                return intent;
            }
        } catch (JSONException e) {
            // A JSON parse failure leaves this method as an unchecked throw, and no intent is
            // returned to the caller.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception is thrown
        // unchanged. The RuntimeException return type lets a caller write throw rethrow(e), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
