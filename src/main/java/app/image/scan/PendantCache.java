/*
 * Keeps a map from avatar pendant code to level pendant and saves it as JSON in shared
 * preferences. The static initializer loads the saved map when the class first loads.
 * fetchUpgradeRules asks the server for upgrade rules, and UpgradeRuleCallback passes the response
 * lists to cachePendants. cachePendants rebuilds the map, starts image prefetches for level
 * pendants and writes the map back. The map is a mutable static that any caller of
 * getLevelPendants shares.
 */
package app.image.scan;

import android.content.SharedPreferences;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.VipPendant;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class PendantCache {

    public static final PendantCache instance = new PendantCache();

    public static final Lazy prefs = LazyKt.lazy(PrefsProvider.instance);

    public static HashMap<String, LevelPendant> levelPendants = new HashMap<String, LevelPendant>();

    public final HashMap<String, LevelPendant> getLevelPendants() {
        return levelPendants;
    }

    public static final Lazy api = LazyKt.lazy(ApiServiceProvider.instance);

    public final void fetchUpgradeRules() {
        // The response is not returned here; it is handled by UpgradeRuleCallback.
        ChatUtilsKt.subscribeBaseResponseWithDefaults(((ChatApi) api.getValue()).getUpgradeRules(new BaseRequest(), UserInfo.Companion.getInstance().getUserId20()), null,
            false, UpgradeRuleCallback.instance, null, 8);
    }

    public final void cachePendants(final ArrayList<LevelPendant> levelList, final ArrayList<VipPendant> vipList) {
        // Clearing first means the map holds only pendants from the latest lists. A null list adds
        // nothing, so two null lists save an empty map.
        levelPendants.clear();
        if (levelList != null) {
            for (LevelPendant it : levelList) {
                HashMap<String, LevelPendant> hashMap = levelPendants;
                String avatar_pendant_code = it.getAvatar_pendant_code();
                if (avatar_pendant_code == null) {
                    // A null code is stored under the empty-string key, so pendants without codes
                    // overwrite one another and only the last one survives.
                    avatar_pendant_code = "";
                }
                hashMap.put(avatar_pendant_code, it);
                // Downloads each level pendant's image at original size into the image cache
                // before it is shown; the download is not awaited.
                RequestBuilder<File> request = CommonExtensionsKt.getCachedRequestManager(BaseApplication.Companion.getInstance()).downloadOnly();
                request.load(it.getAvatar_pendant_url());
                request.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        }
        if (vipList != null) {
            for (VipPendant vipPendant : vipList) {
                HashMap<String, LevelPendant> hashMap = levelPendants;
                String avatar_pendant_code = vipPendant.getAvatar_pendant_code();
                if (avatar_pendant_code == null) {
                    avatar_pendant_code = "";
                }
                // VIP pendants are stored as LevelPendant with 999 as the first constructor
                // argument, keeping the possibly null code inside the object. VIP entries are put
                // last, so a VIP entry replaces a level entry with the same code.
                hashMap.put(avatar_pendant_code, new LevelPendant(999, vipPendant.getAvatar_pendant_code(), vipPendant.getAvatar_pendant_url()));
            }
        }
        ((SharedPreferences) prefs.getValue()).edit().putString("KEY_LEVEL_PENDANT", GsonHolder.gson().toJson(levelPendants)).apply();
    }

    static {
        // Runs once when the class initializes, after the fields above are set. If nothing was
        // saved, the map stays the empty HashMap created above.
        CommonExtensionsKt.logDebug(instance, "开始获取缓存");
        final String cacheString = ((SharedPreferences) prefs.getValue()).getString("KEY_LEVEL_PENDANT", null);
        if (cacheString != null) {
            Object parsed = GsonHolder.gson().fromJson(cacheString, new TypeToken<HashMap<String, LevelPendant>>() {
            }.getType());
            levelPendants = (HashMap<String, LevelPendant>) parsed;
        }
    }
}
