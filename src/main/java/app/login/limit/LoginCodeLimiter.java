/*
 * Caps verification-code sends per account at three within a day of the last recorded send, unless
 * the CODE_LIMIT preference lifts the cap. Counts and times are kept in CachePrefs under keys
 * built from currentAccount. Callers therefore call switchAccount first, then canRequestCode
 * before sending, then recordRequest after sending.
 */
package app.login.limit;

import app.capture.CachePrefs;
import app.capture.Preference;
import app.util.ext.CommonExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * 对登录发送验证码做限制
 */
public final class LoginCodeLimiter {

    public static final LimiterCompanion Companion = new LimiterCompanion();

    /**
     * Shared account key prefix: every count and time read or write uses the account that
     * switchAccount set most recently.
     */
    public static String currentAccount = "";

    public static final Preference<Boolean> unlimitedCode = new Preference<>("CODE_LIMIT", false);

    /**
     * One shared limiter, built lazily by LimiterFactory and returned by switchAccount.
     */
    public static final Lazy instance = LazyKt.lazy(LimiterFactory.INSTANCE);

    /**
     * 每次进行发送验证码前请调用此方法
     */
    public final boolean canRequestCode() {
        if (Companion.isUnlimitedCode()) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long lastTime = Companion.getLastRequestTime();

        // More than 86,400,000 ms since the last send resets the count. With no stored time, the
        // default of 0 lets the first request pass here.
        if ((currentTime - lastTime) > 24 * 60 * 60 * 1000) {
            Companion.setRequestCount(0);
            return true;
        }

        int count = Companion.getRequestCount();
        // Example: after three recorded sends within the day, the count is 3 and this returns
        // false.
        return count < 3;
    }

    /**
     * 每次发送完验证码记录一次
     */
    public final void recordRequest() {
        Companion.setLastRequestTime(System.currentTimeMillis());
        Companion.setRequestCount(Companion.getRequestCount() + 1);
    }

    public static final void logCount(int value) {
    }

    public static final void logTime(long value) {
    }

    public static final class LimiterCompanion {
        /**
         * Property reference passed to unlimitedCode.getValue when the flag is read.
         */
        public static final KProperty[] delegates;

        static {
            KProperty[] properties = new KProperty[1];
            MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LimiterCompanion.class), "isUnLimitCode", "isUnLimitCode()Z");
            Reflection.mutableProperty1(reference);
            properties[0] = reference;
            delegates = properties;
        }

        public LimiterCompanion() {
        }

        public final LoginCodeLimiter switchAccount(String account) {
            currentAccount = account;
            CommonExtensionsKt.logDebug(this, "当前账号的次数:" + getRequestCount());
            return (LoginCodeLimiter) instance.getValue();
        }

        public final long getLastRequestTime() {
            return CachePrefs.getLong(currentAccount + "_time", 0L);
        }

        public final boolean isUnlimitedCode() {
            return unlimitedCode.getValue(delegates[0]).booleanValue();
        }

        public final void setLastRequestTime(long value) {
            logTime(value);
            CachePrefs.putLong(currentAccount + "_time", value);
        }

        public final int getRequestCount() {
            return CachePrefs.getInt(currentAccount + "_count", 0);
        }

        public final void setRequestCount(int value) {
            logCount(value);
            CachePrefs.putInt(currentAccount + "_count", value);
        }
    }
}
