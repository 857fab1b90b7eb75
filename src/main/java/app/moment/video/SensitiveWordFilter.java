/*
 * Sorts sensitive words by level and checks user text against them. init loads a cached list first
 * and then asks the server for a fresh one, and onWordsLoaded puts each result into the level 1
 * and level 2 lists. matchSensitiveWords returns level 1 hits to the caller right away. It hands
 * the same tokens to SensitiveWordRecordTask on a background thread, which adds level 2 hits and
 * reports everything. The two lists are shared static state, read by that task and replaced
 * whenever a word list arrives.
 */
package app.moment.video;

import android.util.Log;

import com.google.gson.Gson;
import com.tech.chat.bean.SensitiveWord;
import com.tech.mvpframework.network.entity.BaseRequest;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.image.scan.GsonHolder;
import app.image.scan.ThreadManager;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class SensitiveWordFilter {
    /**
     * Needs five digits whose gaps hold only the listed punctuation or spaces: "1-2 3.4/5"
     * matches, while "12a345" does not, because 'a' breaks the run.
     */
    public static final String FOUR_DIGIT_REGEX = ".*\\d[=+\\-—() /.,?*·;~<>:!\"&\\[\\]%^{}_]*\\d[=+\\-—() /.,?*·;~<>:!\"&\\[\\]%^{}_]*\\d[=+\\-—() /.,?*·;~<>:!\"&\\[\\]%^{}_]*\\d[=+\\-—() /.,?*·;~<>:!\"&\\[\\]%^{}_]*\\d.*";
    public static final SensitiveWordFilter INSTANCE;
    /**
     * Set before any loading, so init's body runs once per process even if the cache parse or the
     * request fails.
     */
    public static boolean initialized;
    /**
     * Level 1 words are matched on the calling thread and returned; level 2 words are checked only
     * inside SensitiveWordRecordTask.
     */
    public static final ArrayList<SensitiveWord> level1Words;
    public static final ArrayList<SensitiveWord> level2Words;
    /**
     * Preference-backed string, empty by default, that init parses as a JSON word list.
     */
    public static final Preference cache;
    public static final Lazy apiProvider;
    public static final Pattern fourDigitPattern;
    /**
     * Property metadata passed to the Preference delegate when the cached value is read.
     */
    public static final KProperty[] sensitiveWordDelegates;

    /**
     * True only when the whole string matches fourDigitPattern, which the leading and trailing .*
     * make a search for the digit run anywhere; null throws.
     */
    public final boolean containsFourDigits(String str) {
        if (str != null) {
            return fourDigitPattern.matcher(str).matches();
        }
        Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }

    public final String getSensitiveWord() {
        return (String) cache.getValue(sensitiveWordDelegates[0]);
    }

    public final void init() {
        // Guard so a second call neither parses again nor sends a second request.
        if (!initialized) {
            initialized = true;
            Log.d("sensitive_word_", "敏感词初始化");
            Gson gson = GsonHolder.Companion.getGson();
            Type type = new SensitiveWordListToken().getType();
            // The cached list is parsed first so that matching has words before the server
            // answers.
            if (!Intrinsics.areEqual((Object) getSensitiveWord(), (Object) "")) {
                onWordsLoaded((List) gson.fromJson(getSensitiveWord(), type));
            }
            // On success SensitiveWordsLoadedCallback passes the list to onWordsLoaded, which
            // replaces both lists; on failure only a log line is written and the cached words stay
            // in use.
            ChatUtilsKt.subscribeSingleResponse(((ChatApi) apiProvider.getValue()).getSensitiveWords(new BaseRequest(), UserInfo.companion.getInstance().getUserId20()), null, false, SensitiveWordsLoadedCallback.INSTANCE, SensitiveWordInitFailedCallback.INSTANCE);
        }
    }

    /**
     * Passes the level 1 words found in text to callback, synchronously on the calling thread. A
     * word counts when it is a case-insensitive substring of a token. It is added once per token,
     * so "Foo, foo" with the word "foo" yields it twice. A word containing a space or one of the
     * replaced separators can never match.
     */
    public final void matchSensitiveWords(String text, int type, Function1<? super ArrayList<SensitiveWord>, Unit> callback) {
        // Null text or a null callback throws before anything is matched.
        if (text == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (callback != null) {
            boolean isEmpty = text.length() == 0;
            // Empty text gets an empty result at once, and no record task is started.
            if (isEmpty) {
                callback.invoke(new ArrayList<SensitiveWord>(0));
                return;
            }
            ArrayList<SensitiveWord> arrayList = new ArrayList<>();
            // Seven separators become spaces before splitting on single spaces, so runs of
            // separators leave empty tokens: "hi, you" becomes "hi  you", giving ["hi", "",
            // "you"].
            List tokens = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(text, ",", " ", false), ".", " ", false), "!", " ", false), "?", " ", false), ":", " ", false), "\n", " ", false), "\t", " ", false), new String[]{" "}, false, 0);
            if (tokens.isEmpty()) {
                callback.invoke(new ArrayList<SensitiveWord>(0));
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The outer loop is over words, so hits are grouped by word in level1Words order.
            Iterator<SensitiveWord> it = level1Words.iterator();
            while (it.hasNext()) {
                SensitiveWord next = it.next();
                Iterator tokenIterator = tokens.iterator();
                while (tokenIterator.hasNext()) {
                    if (StringsKt.contains((String) tokenIterator.next(), next.getContent(), true)) {
                        arrayList.add(next);
                    }
                }
            }
            // The task copies the matched list before reading it, because callback gets the same
            // instance.
            ThreadManager.getInstance().execute(new SensitiveWordRecordTask(arrayList, type, text, tokens));
            // The elapsed milliseconds cover only the level 1 loop.
            CommonExtensionsKt.logDebugWithTag(this, "sensitive_word_", "触发一级敏感词个数：" + arrayList.size() + " 耗时：" + (System.currentTimeMillis() - currentTimeMillis));
            callback.invoke(arrayList);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "callback");
            throw null;
        }
    }

    public final void onWordsLoaded(List<SensitiveWord> list) {
        // Both lists are cleared before refilling, so a null list leaves them empty and each load
        // replaces the previous one.
        level1Words.clear();
        level2Words.clear();
        if (list != null) {
            for (SensitiveWord next : list) {
                if (next.getLevel() == 1) {
                    level1Words.add(next);
                } else if (next.getLevel() == 2) {
                    level2Words.add(next);
                }
            }
            CommonExtensionsKt.logDebugWithTag(this, "sensitive_word_", ChatUtils.newBuilderFromString("敏感词初始化成功，一级敏感词").append(level1Words.size()).append(" 二级敏感词").append(level2Words.size()).toString());
        }
    }

    static {
        SensitiveWordFilter sensitiveWordFilter = new SensitiveWordFilter();
        INSTANCE = sensitiveWordFilter;
        // Property metadata for the preference-backed "sensitiveWord" cache
        MutablePropertyReference1Impl sensitiveWord = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SensitiveWordFilter.class), "sensitiveWord", "getSensitiveWord()Ljava/lang/String;");
        Reflection.mutableProperty1(sensitiveWord);
        sensitiveWordDelegates = new KProperty[]{sensitiveWord};
        level1Words = new ArrayList<>();
        level2Words = new ArrayList<>();
        // Cache stored under this key, with an empty string as the default.
        cache = new Preference("KEY_SENSITIVE_WORD_CACHE2", "");
        // Built through SensitiveWordApiProvider on first getValue in init.
        apiProvider = LazyKt.lazy(SensitiveWordApiProvider.INSTANCE);
        fourDigitPattern = Pattern.compile(FOUR_DIGIT_REGEX);
    }

}
