/*
 * Background job started by matchSensitiveWords that reports word hits to the server. It turns the
 * level 1 matches it was given into record items, then checks the same tokens against the level 2
 * words itself. All items, tagged with the caller's type and full text, go out in one request.
 */
package app.moment.video;

import com.tech.chat.bean.SensitiveWord;
import com.tech.chat.bean.SensitiveWordsRecordItem;
import com.tech.chat.bean.SensitiveWordsRequest;

import app.chat.api.ChatApi;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.network.RetrofitClient;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class SensitiveWordRecordTask implements Runnable {
    /**
     * The same list the caller's callback receives.
     */
    public final ArrayList matchedWords;
    public final int type;
    public final String text;
    public final List tokens;

    public SensitiveWordRecordTask(ArrayList matchedWords, int type, String text, List tokens) {
        this.matchedWords = matchedWords;
        this.type = type;
        this.text = text;
        this.tokens = tokens;
    }

    @Override
    public final void run() {
        ArrayList items = new ArrayList();
        // Iterates over a copy, so changes the caller makes to the shared list do not disturb this
        // loop.
        Iterator it = new ArrayList(matchedWords).iterator();
        while (it.hasNext()) {
            items.add(new SensitiveWordsRecordItem(type, text, ((SensitiveWord) it.next()).getId()));
        }

        SensitiveWordFilter filter = SensitiveWordFilter.INSTANCE;
        // Level 2 words are read from the filter's shared list when the task runs, so a reload
        // after matching changes which words count.
        Iterator it2 = SensitiveWordFilter.level2Words.iterator();
        while (it2.hasNext()) {
            SensitiveWord word = (SensitiveWord) it2.next();
            Iterator it3 = tokens.iterator();
            while (it3.hasNext()) {
                // Same case-insensitive check as level 1: one item for each token that contains
                // the word.
                if (StringsKt.contains((String) it3.next(), word.getContent(), true)) {
                    items.add(new SensitiveWordsRecordItem(type, text, word.getId()));
                    CommonExtensionsKt.logDebugWithTag(filter, "sensitive_word_", ChatUtils.newBuilderFromString("触发二级敏感词：").append(word.getContent()).toString());
                }
            }
        }
        // Nothing is sent when there are no hits or the user id is 0.
        if (!items.isEmpty() && UserInfo.companion.getInstance().getUserId20() != 0) {
            // The server reply is discarded through IgnoreResultCallback.
            ChatUtilsKt.subscribeBaseResponseWithDefaults(RetrofitClient.createService(ChatApi.class).triggerSensitiveWords(new SensitiveWordsRequest(items), UserInfo.companion.getInstance().getUserId20()), null, false, IgnoreResultCallback.INSTANCE, null, 8);
        }
    }
}
