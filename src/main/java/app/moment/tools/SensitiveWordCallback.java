/*
 * Receives the sensitive words found in the post text and decides the next step. With none found,
 * text that passes the four-digit check moves on to topic validation through TopicCheckCallback,
 * which reads this object's activity and content. With any found, a dialog is shown and each
 * word's id is tracked.
 */
package app.moment.tools;

import com.tech.chat.bean.SensitiveWord;
import com.tech.chat.momentsend.MomentSendActivity;

import app.util.ext.CommonExtensionsKt;
import app.moment.video.SensitiveWordFilter;
import app.moment.send.MomentTopicUtil;
import app.track.BaseTrackData;
import app.chat.listener.ChatUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 敏感词校验结果回调
public final class SensitiveWordCallback extends Lambda<Unit> implements Function1<ArrayList<SensitiveWord>, Unit> {
    public final MomentSendActivity activity;
    public final String content;

    public SensitiveWordCallback(MomentSendActivity activity, String content) {
        super(1);
        this.activity = activity;
        this.content = content;
    }


    @Override
    public Unit invoke(ArrayList<SensitiveWord> it) {
        // A null list throws instead of reaching either branch.
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        } else {
            if (it.isEmpty()) {
                // Even with no sensitive words, text that containsFourDigits reports as matching
                // is refused with a toast, and nothing is sent.
                if (SensitiveWordFilter.INSTANCE.containsFourDigits(content)) {
                    ChatUtilsKt.showToast$default(activity, "Advertising contents are not allowed", 0, 2, null);
                } else {
                    activity.showLoading();
                    // showLoading is called before the request, and TopicCheckCallback hides it
                    // when the result comes back.
                    MomentTopicUtil.Companion.getInstance().fetchTopicDetails(activity.selectedTopicIds, new TopicCheckCallback(this));
                }
            } else {
                activity.sensitiveDialog.getValue().show();
                Iterator wordIterator = it.iterator();
                while (wordIterator.hasNext()) {
                    // One event is recorded per word, so three matched words give three
                    // trackInsert104 calls, each with entrance "1".
                    SensitiveWord item = (SensitiveWord) wordIterator.next();
                    int wordId = item.getId();
                    final BaseTrackData trackData = new BaseTrackData();
                    {
                        trackData.operateCode = "t000_sensitive_words";
                        trackData.statisticsObj = String.valueOf(wordId);
                        trackData.entrance = String.valueOf(1);
                    }
                    CommonExtensionsKt.trackInsert104(trackData);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
