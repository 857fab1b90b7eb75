/*
 * Application base that publishes the running Application and its application context through
 * static accessors. onCreate stores the instance in two static fields and passes the application
 * context to Companion.setContext, which writes it into a not-null delegate and into the plain
 * static context field. All the static getters forward to Companion. Its getInstance throws if
 * read before onCreate, and its getContext throws if read before setContext.
 */
package com.tech.mvpframework.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * @description: Application 基类
 */
public abstract class BaseApplication extends MultiDexApplication {

    public static final Companion Companion = new Companion(null);
    /**
     * onCreate assigns the same object to both instance and application, but Companion.getInstance
     * reads only instance.
     */
    public static Application instance;
    public static Application application;
    /**
     * This mirrors the delegate's value and is set in the same call. Reading it directly skips the
     * not-set check, so it is null before onCreate.
     */
    public static Context context;
    /**
     * Holds the context (Delegates.notNull()). getContext and setContext both go through it.
     */
    public static final ReadWriteProperty<Object, Context> contextHolder = Delegates.INSTANCE.notNull();

    public static Application getApp() {
        return Companion.getInstance();
    }

    public static Application getApplication() {
        return Companion.getInstance();
    }

    public static Context getAppContext() {
        return Companion.getContext();
    }

    public static Context getContext() {
        return Companion.getContext();
    }

    public static Application getInstance() {
        return Companion.getInstance();
    }

    public static Application get() {
        return Companion.getInstance();
    }

    public static Application global() {
        return Companion.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;

        BaseApplication.Companion companion = Companion;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        companion.setContext(applicationContext);
    }

    public static final class Companion {
        /**
         * Holds the single property reference for context. It is passed to the delegate on every
         * get and set, and the delegate uses it to name the property in its error.
         */
        public static final KProperty[] properties;

        static {
            MutablePropertyReference1Impl contextProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "context", "getContext()Landroid/content/Context;");
            Reflection.mutableProperty1(contextProperty);
            properties = new KProperty[]{contextProperty};
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public static Application getInstance() {
            Application application = instance;
            // Before onCreate runs, instance is null, so this throws an
            // UninitializedPropertyAccessException naming instance; the throw null after it is
            // never reached.
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            return application;
        }

        public static Context getContext() {
            KProperty property = properties[0];
            // 未赋值前读取 context 直接报错 (IllegalStateException naming the property)
            return BaseApplication.contextHolder.getValue(BaseApplication.Companion, property);
        }

        public static Context getAppContext() {
            return getContext();
        }

        public static void setContext(Context context) {
            KProperty property = properties[0];
            // A null context is never stored.
            Intrinsics.checkParameterIsNotNull(context, "value");
            BaseApplication.contextHolder.setValue(BaseApplication.Companion, property, context);
            BaseApplication.context = context;
        }
    }
}
