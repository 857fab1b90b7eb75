package com.tech.mvpframework.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import y0.u.c.f;
import y0.u.c.h;
import y0.u.c.m;
import y0.u.c.w;
import y0.v.b;
import y0.y.i;

/**
 * @description: Application 基类
 */
public abstract class BaseApplication extends MultiDexApplication {

    public static final Companion Companion = new Companion(null);
    public static Application instance;
    /**
     * Holds the context. getContext and setContext both cast it to y0.v.a, so it must stay that
     * type.
     */
    public static final b contextHolder = new y0.v.a<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the context, and neither is usable until this onCreate has run.
        instance = this;

        BaseApplication.Companion companion = Companion;
        Context applicationContext = this.getApplicationContext();
        h.a(applicationContext, "applicationContext");
        companion.setContext(applicationContext);
    }

    public static final class Companion {
        /**
         * Holds exactly one entry, built once in the static block; getContext and setContext both
         * read index 0.
         */
        public static final i[] properties;

        static {
            m contextProperty = new m(w.a(Companion.class), "context", "getContext()Landroid/content/Context;");
            w.a.a(contextProperty);
            properties = new i[]{contextProperty};
        }

        public Companion() {
        }

        public Companion(f marker) {
        }

        /**
         * Valid only after BaseApplication.onCreate; before that it never returns, because the
         * null branch ends in throw null.
         */
        public final Application getInstance() {
            Application application = instance;
            if (application == null) {
                h.c("instance");
                throw null;
            }

            return application;
        }

        /**
         * Reading the context before onCreate has stored it throws IllegalStateException naming
         * the property.
         */
        public final Context getContext() {
            y0.y.b property = properties[0];
            y0.v.a notNullVar = (y0.v.a) BaseApplication.contextHolder;
            if (property == null) {
                h.a("property");
                throw null;
            }
            Object value = notNullVar.a;
            // 未赋值前读取 context 直接报错
            if (value == null) {
                throw new IllegalStateException(new StringBuilder("Property ").append(property.getName())
                        .append(" should be initialized before get.").toString());
            }
            return (Context) value;
        }

        public final void setContext(Context context) {
            i property = properties[0];
            y0.v.a notNullVar = (y0.v.a) BaseApplication.contextHolder;
            if (property == null) {
                h.a("property");
                throw null;
            }
            // A null context is never stored; this branch ends in throw null.
            if (context == null) {
                h.a("value");
                throw null;
            }
            notNullVar.a = context;
        }
    }
}
