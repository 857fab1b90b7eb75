/*
 * Holds the recommendation filter as one shared static object and persists it as JSON under a
 * fixed key in the users database. loadFilter applies a stored copy to the current object, or
 * replaces the object with defaults when nothing is stored. saveFilter applies the given values
 * and writes the whole object back. resetFilter changes the object in memory only and does not
 * save it.
 */
package recommend.filter;

import com.tech.chat.bean.RecommendFilter;
import com.tech.chat.db.UsersDatabase;

import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.image.scan.GsonHolder;
import app.capture.LogFile;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFilterManager {
    public static final RecommendFilterManager INSTANCE = new RecommendFilterManager();

    /**
     * These are the same 18, 100 and 159 that resetFilter writes through setMinAge, setMaxAge and
     * setDistance.
     */
    public static RecommendFilter filter = new RecommendFilter(Integer.valueOf(18), Integer.valueOf(100), Integer.valueOf(159), false, false, false, false, false, -1);

    public final void saveFilter(RecommendFilter m) {
        Intrinsics.checkParameterIsNotNull(m, "m");
        // The shared reference is not replaced here. The whole object, after upData, is what gets
        // serialized.
        filter.upData(m);
        String toJson = GsonHolder.INSTANCE.getGson().toJson((Object) filter);
        UserRelatedDao userReadDao = UsersDatabase.Companion.getInstance().otherUserInfoDao();
        Intrinsics.checkExpressionValueIsNotNull(toJson, "toJson");
        UserRelated itb = new UserRelated("keyRecommendFilterData", toJson);
        ((UserRelatedDaoImpl) userReadDao).insert(itb);
        LogFile.Companion.write("user_info", "更新推荐好友设置成功");
    }

    /**
     * Returns the shared object itself, so a caller that changes it changes the filter for every
     * other user of it.
     */
    public final RecommendFilter getFilter() {
        return filter;
    }

    public final void loadFilter() {
        LogFile.Companion.write("user_info", "初始化推荐好友设置");
        List<UserRelated> data = ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyRecommendFilterData");
        // Stored JSON is parsed through RecommendFilterType so Gson gets the target type. A null
        // parse result leaves the current filter untouched.
        if (!data.isEmpty()) {
            String datastring = data.get(0).value;
            RecommendFilter databean = (RecommendFilter) GsonHolder.INSTANCE.getGson().fromJson(datastring, new RecommendFilterType().getType());
            RecommendFilter f = filter;
            if (databean != null) {
                LogFile.Companion.write("user_info", "初始化推荐好友设置成功");
                f.upData(databean);
                return;
            }
            return;
        }
        // With nothing stored, a new default object replaces filter, so references taken earlier
        // from getFilter stop seeing later changes.
        filter = new RecommendFilter(Integer.valueOf(18), Integer.valueOf(100), Integer.valueOf(159), false, false, false, false, false, -1);
    }

    public final void resetFilter() {
        filter.setMinAge(18);
        filter.setMaxAge(100);
        filter.setDistance(159);
        filter.setMorePhoto(false);
        filter.setHasMoment(false);
        filter.setSubscribed(false);
        filter.setAntiDisturbance(false);
        filter.setLimit(false);
    }
}
