package com.tech.chat;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evnevo.abtest.main.ABCenterManager;
import com.evnevo.abtest.utils.SpUtil;
import com.qb.account.QBAccountSdkApi;
import com.tech.chat.pay.PayManager;
import com.tech.mvpframework.base.BaseApplication;

import app.abtest.AppConfig;
import app.analytics.attribution.AttributionCallback;
import app.analytics.attribution.AttributionManager;
import app.attribution.AppsFlyerTracker;
import app.broadcast.queue.BroadcastManager;
import app.call.AgoreCallManager;
import app.image.scan.ActivityTracker;
import app.image.scan.OssManager;
import app.main.face.sdk.FaceSdk;
import app.statistic.StatisticManager;
import app.update.UpdateSdk;

/**
 * The application: sets up the shared services the screens read, and the video cache proxy the
 * players use.
 */
public class MainApplication extends BaseApplication {
    public HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        proxy = new HttpProxyCacheServer(this);
        ActivityTracker.Companion.getInstance(this);
        QBAccountSdkApi.init(this, "http://api.example");
        SpUtil.Companion.init(this);
        PayManager.init2(this);
        BroadcastManager.INSTANCE.initialize(this);
        OssManager.Companion.init();
        AgoreCallManager.Companion.getInstance().registerService(this, com.tech.chat.keys.a.getAgoreAppIdRelease());
        // The update service's key, secret and DES key are not in these files: these are the backend replacement's.
        UpdateSdk.Companion.init(this, "http://update.example", "update-key", "update-secret", "update-des");
        // So are the A/B service's product and access keys; the sids are the ones AppConfig reads.
        // And the statistic collector's code and key.
        StatisticManager.Companion.init(this, "http://statistic.api.example/", "chat", "statistic-key");
        ABCenterManager.init(this, "http://abtest.example", AppConfig.INSTANCE.joinSids(), 1, "organic", 1, 0, false, "", "abtest-product", "abtest-access", 1, null);
        // The install attribution fills the invite code the registration reads; its dev key, and the face-match
        // service's key pair, are the backend replacement's placeholders too.
        AppsFlyerTracker.Companion.setListener(new AttributionCallback(AttributionManager.getInstance()));
        AppsFlyerTracker.Companion.init(this, "attribution-key");
        FaceSdk.init(this, "http://facematch.example", "face-key", "face-secret");
    }

    public final HttpProxyCacheServer getCacheProxy() {
        return proxy;
    }
}
