package com.tech.chat;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evnevo.abtest.utils.SpUtil;
import com.qb.account.QBAccountSdkApi;
import com.tech.chat.pay.PayManager;
import com.tech.mvpframework.base.BaseApplication;

import app.broadcast.queue.BroadcastManager;
import app.image.scan.ActivityTracker;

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
    }

    public final HttpProxyCacheServer getCacheProxy() {
        return proxy;
    }
}
