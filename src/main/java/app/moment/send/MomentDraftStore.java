/*
 * Keeps one moment draft both in memory and as JSON in the user database, under the key
 * keySquareDraft. saveDraft updates both copies. loadDraft returns the cached draft or, when none
 * is cached, parses the first row found for the key. clearDraft drops the cache and writes an
 * empty string under the key. The static draftEnabled flag is exposed through the Companion
 * accessors.
 */
package app.moment.send;

import app.capture.LogFile;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.image.scan.GsonHolder;

import com.tech.chat.db.UsersDatabase;
import com.tech.chat.momentsend.bean.SendMomentData;

import java.lang.reflect.Type;
import java.util.List;

public final class MomentDraftStore {

    /**
     * The flag is static, so one value is shared by the whole process rather than held per
     * instance; it defaults to true.
     */
    public static boolean draftEnabled = true;
    public static final Companion Companion = new Companion(null);
    // Lazily created shared instance
    public static final kotlin.Lazy instance = kotlin.LazyKt.lazy(Instance.INSTANCE);
    /**
     * In-memory copy of the draft; null means it has not been loaded yet or has been cleared, and
     * either case sends loadDraft back to the database.
     */
    public SendMomentData draft;

    public MomentDraftStore() {
    }

    public MomentDraftStore(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    // The draft is stored as JSON under a fixed key in the user database
    public final void saveDraft(SendMomentData data) {
        if (data == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "data");
            throw null;
        }
        LogFile.Companion.logInfo("moment_send", "保存到草稿 " + data);
        this.draft = data;

        String json = GsonHolder.Companion.getGson().toJson(data);
        UserRelatedDao dao = UsersDatabase.Companion.getInstance().otherUserInfoDao();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) json, "it");
        UserRelated entry = new UserRelated("keySquareDraft", json);
        // Each save inserts a UserRelated entry under the same key; loadDraft reads only the first
        // row that findByKey returns.
        dao.insert(entry);
    }

    public final SendMomentData loadDraft() {
        // The database is read only when nothing is cached, so after one successful load, later
        // calls return the same object without parsing again.
        if (this.draft == null) {
            List users = UsersDatabase.Companion.getInstance().otherUserInfoDao().findByKey("keySquareDraft");
            // When no row exists, draft stays null and null is returned.
            if (!users.isEmpty()) {
                com.google.gson.Gson gson = GsonHolder.Companion.getGson();
                Type type = new DraftTypeToken().getType();
                this.draft = (SendMomentData) gson.fromJson(((UserRelated) users.get(0)).value, type);
            }
        }
        LogFile.Companion.logInfo("moment_send", "从草稿中拿到 " + this.draft);
        return this.draft;
    }

    public final void clearDraft() {
        this.draft = null;
        UserRelatedDao userDao = UsersDatabase.Companion.getInstance().otherUserInfoDao();
        // After this, the stored value is an empty string, and Gson parses an empty string to
        // null, so a later loadDraft returns null.
        UserRelated newContent = new UserRelated("keySquareDraft", "");
        userDao.insert(newContent);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final MomentDraftStore getInstance() {
            return (MomentDraftStore) instance.getValue();
        }

        public final boolean isDraftEnabled() {
            return draftEnabled;
        }

        public final void setDraftEnabled(boolean enabled) {
            draftEnabled = enabled;
        }
    }
}
