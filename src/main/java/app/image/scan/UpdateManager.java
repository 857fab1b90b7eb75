/*
 * Checks for and offers app updates using shared static state. checkVersion stores the installed
 * version code once, sets the checking flag and starts a request through UpdateSdk.
 * showUpdateDialog reads latestVersion: if it is missing it starts a check, otherwise it shows a
 * forced or optional dialog on the current activity. The dialog buttons use UpdateLinkAction to
 * open the download URL, and UpdateVersionSaver to record a skipped version. hasNewVersion and
 * saveCurrentVersionCode compare latestVersion with, or write it to, the stored
 * CURRENT_VERSION_CODE.
 */
package app.image.scan;

import android.app.Activity;

import app.capture.DeviceInfo;
import app.capture.Preference;
import app.update.UpdateSdk;
import app.util.ext.CommonExtensionsKt;
import com.nearby.chat.social.online.R;
import com.qb.updatesdk.bean.Version;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.image.scan.ActivityTracker;

public final class UpdateManager {
    public static final Preference ignoreVersionCodeProperty;
    public static final KProperty[] propertyDelegates;
    /**
     * Raised each time showUpdateDialog finds no version; while it is above zero, showUpdateDialog
     * shows no dialog.
     */
    public static int retryCount;
    /**
     * Stops overlapping checks; UpdateRequestCallback.onError and setChecking clear it.
     */
    public static boolean checking;
    public static Version latestVersion;
    public static final UpdateManager instance;

    static {
        KProperty[] properties = new KProperty[1];
        // The property reference is the key passed to the Preference delegate in
        // getIgnoreVersionCode and setIgnoreVersionCode.
        MutablePropertyReference1Impl ignoreVersionCode = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateManager.class), "ignoreVersionCode", "getIgnoreVersionCode()I");
        Reflection.mutableProperty1(ignoreVersionCode);
        properties[0] = ignoreVersionCode;
        propertyDelegates = properties;
        instance = new UpdateManager();
        // Ignored version defaults to 0, so any positive version number is offered until the user
        // skips one.
        ignoreVersionCodeProperty = new Preference<>("IGNORE_VERSION_CODE", 0);
    }

    public static final void setChecking(UpdateManager manager, boolean value) {
        checking = value;
    }

    public final void checkVersion() {
        if (checking) {
            return;
        }
        // remember the installed version the first time a check runs
        if (SubscriptionGuidePrefs.instance.getPrefs().getInt("CURRENT_VERSION_CODE", 0) == 0) {
            SubscriptionGuidePrefs prefs = SubscriptionGuidePrefs.instance;
            int versionCode = DeviceInfo.utils.getVersionCode(BaseApplication.Companion.getInstance());
            prefs.getPrefs().edit().putInt("CURRENT_VERSION_CODE", versionCode).apply();
        }
        checking = true;
        UpdateSdk.Companion.checkUpdate(0, true, new UpdateRequestCallback());
    }
    
    /**
     * A missing latestVersion counts as 0; with stored code 10 and latest 12 this returns true,
     * with latest 10 it returns false.
     */
    public final boolean hasNewVersion() {
        boolean hasNew = false;
        Version version = latestVersion;
        int versionNumber;
        if(version != null) {
            versionNumber = version.getVersion_number();
        } else {
            versionNumber = 0;
        }

        if(versionNumber > SubscriptionGuidePrefs.instance.getPrefs().getInt("CURRENT_VERSION_CODE", 0)) {
            hasNew = true;
        }

        return hasNew;
    }

    public final void showUpdateDialog() {
        final Version ver = latestVersion;
        if(ver == null) {
            ++retryCount;
            this.checkVersion();
        } else if(retryCount <= 0) {
            Activity activity = ActivityTracker.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
            if(activity != null) {
                // Compares with the installed app's version code, not the stored
                // CURRENT_VERSION_CODE.
                if(ver.getVersion_number() > DeviceInfo.utils.getVersionCode(BaseApplication.Companion.getInstance())) {
                    CommonExtensionsKt.logDebug((Object)this, "需要升级" + ver.getVersion_number());
                    int suggest = ver.getSuggest();
                    // Suggest 1 gives a dialog that can't be cancelled, with only an update
                    // button, that stays open after the button is pressed.
                    if(suggest == 1) {
                        CommonExtensionsKt.logDebug((Object)this, "强制升级");
                        SingleCommonDialog dialog = new SingleCommonDialog(activity);
                        dialog.setTitleRes(R.string.update_title);
                        String text = ver.getDetail();
                        if(text == null) {
                            text = "";
                        }
                        dialog.setMessage(text);
                        dialog.setCancelable(false);
                        dialog.setAutoDismiss(false);
                        dialog.setOkTextRes(R.string.update_now);
                        dialog.setConfirmCallback(new UpdateLinkAction(0, activity, ver));
                        dialog.show();
                    } else {
                        CommonExtensionsKt.logDebug((Object)this, "忽略升级版本:" + this.getIgnoreVersionCode());
                        // Example: ignored code 15 hides an offer of version 15 but still shows
                        // version 16.
                        if(this.getIgnoreVersionCode() < ver.getVersion_number()) {
                            CommonExtensionsKt.logDebug((Object)this, "普通升级");
                            CommonDialog dialog = new CommonDialog(activity);
                            String detail = ver.getDetail();
                            dialog.setMessage(detail != null ? detail : "");
                            dialog.setTitleRes(R.string.update_title);
                            dialog.setCancelTextRes(R.string.update_not_now);
                            dialog.setOkTextRes(R.string.update_now);
                            dialog.setCancelable(false);
                            dialog.setOkCallback(new UpdateLinkAction(1, activity, ver));
                            // Pressing "not now" stores this version as ignored.
                            dialog.setCancelCallback(new UpdateVersionSaver(activity, ver));
                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * After this call hasNewVersion returns false until a higher version number arrives.
     */
    public final void saveCurrentVersionCode() {
        Version version = latestVersion;
        if (version != null) {
            SubscriptionGuidePrefs prefs = SubscriptionGuidePrefs.instance;
            int versionNumber = version.getVersion_number();
            prefs.getPrefs().edit().putInt("CURRENT_VERSION_CODE", versionNumber).apply();
        }
    }

    public final int getIgnoreVersionCode() {
        return ((Number)ignoreVersionCodeProperty.getValue(propertyDelegates[0])).intValue();
    }

    public final void setIgnoreVersionCode(int versionCode) {
        ignoreVersionCodeProperty.setValue(propertyDelegates[0], Integer.valueOf(versionCode));
    }
}
