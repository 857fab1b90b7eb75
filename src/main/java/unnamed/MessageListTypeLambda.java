/*
 * Function0 callback that switches which conversations a MessageFragment shows. Each kind writes
 * the same list-type key to the message adapter and to the primary presenter's copyText. It also
 * updates the header label and sets the empty-state image and texts for that list. Kinds 1 to 3
 * also log a tracking event carrying the user's gender value, while kind 0 logs nothing. Every
 * handled case breaks to a single return of Unit after the switch.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import app.contract.ConversationPresenter;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;
import com.tech.chat.R;
import com.tech.chat.main.ui.fragment.MessageFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the message list filter: kind 0 All, 1 Close, 2 Call records, 3 No reply. holder must
 * be the MessageFragment.
 */
final public class MessageListTypeLambda extends Lambda implements Function0 {
    /**
     * Selects the list; values outside 0 to 3 throw NullPointerException before the return is
     * reached.
     */
    public final int kind;
    /**
     * Cast to MessageFragment on each use; its messageAdapter field is dereferenced directly, so
     * it must be non-null.
     */
    public final Object holder;

    public MessageListTypeLambda(int kind, Object holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // One local reused for each of the three text views a case updates, so it only ever holds
        // the last view looked up.
        TextView textView2;
        switch (this.kind) {
            case 0:
                // View lookups go through the fragment's view cache, and the Kotlin check throws
                // if a lookup returns null.
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_list_type);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_list_type");
                textView2.setText("All");
                ((MessageFragment) this.holder).messageAdapter.setListType("list_type_all");
                // The adapter and the presenter get the same key so both work from the same list;
                // a null presenter leaves only the adapter updated.
                ConversationPresenter conversationPresenter = ((MessageFragment) this.holder).getPrimaryPresenter();
                if (conversationPresenter != null) {
                    conversationPresenter.copyText("list_type_all");
                }
                ((ImageView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.iv_message_empty)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_message_unread_empty);
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty");
                textView2.setText("There are nothing here");
                // The second empty-state line is cleared in every case, so text set for an earlier
                // list does not remain.
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty_1);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty_1");
                textView2.setText("");
                break;
            case 1:
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_list_type);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_list_type");
                textView2.setText("Close");
                ((MessageFragment) this.holder).messageAdapter.setListType("list_type_bosom_friend");
                ConversationPresenter conversationPresenter2 = ((MessageFragment) this.holder).getPrimaryPresenter();
                if (conversationPresenter2 != null) {
                    conversationPresenter2.copyText("list_type_bosom_friend");
                }
                ((ImageView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.iv_message_empty)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_message_close_friend_empty);
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty");
                textView2.setText("Show chats with relationship values greater than 4");
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty_1);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty_1");
                textView2.setText("");
                // statisticsObj is the gender value plus one as a string, so getGender2 returning
                // 0 gives "1" and 1 gives "2".
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "f000_chat_close";
                baseTrackData.statisticsObj = String.valueOf(UserInfo.companion.getInstance().getGender2() + 1);
                CommonExtensionsKt.trackInsert104(baseTrackData);
                break;
            case 2:
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_list_type);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_list_type");
                textView2.setText("Call records");
                ((MessageFragment) this.holder).messageAdapter.setListType("list_type_video");
                ConversationPresenter conversationPresenter3 = ((MessageFragment) this.holder).getPrimaryPresenter();
                if (conversationPresenter3 != null) {
                    conversationPresenter3.copyText("list_type_video");
                }
                ((ImageView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.iv_message_empty)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_message_call_empty);
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty");
                textView2.setText("Show your call history");
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty_1);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty_1");
                textView2.setText("");
                // Same tracking shape as case 1, with code f000_chat_call.
                BaseTrackData baseTrackData2 = new BaseTrackData();
                baseTrackData2.operateCode = "f000_chat_call";
                baseTrackData2.statisticsObj = String.valueOf(UserInfo.companion.getInstance().getGender2() + 1);
                CommonExtensionsKt.trackInsert104(baseTrackData2);
                break;
            case 3:
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_list_type);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_list_type");
                textView2.setText("No reply");
                ((MessageFragment) this.holder).messageAdapter.setListType("list_type_unread");
                ConversationPresenter conversationPresenter4 = ((MessageFragment) this.holder).getPrimaryPresenter();
                if (conversationPresenter4 != null) {
                    conversationPresenter4.copyText("list_type_unread");
                }
                ((ImageView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.iv_message_empty)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_message_unread_empty);
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty");
                textView2.setText("Chats unreplied");
                textView2 = (TextView) ((MessageFragment) this.holder)._$_findCachedViewById(R.id.tv_message_empty_1);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_message_empty_1");
                textView2.setText("");
                BaseTrackData baseTrackData3 = new BaseTrackData();
                baseTrackData3.operateCode = "f000_chat_noreply";
                baseTrackData3.statisticsObj = String.valueOf(UserInfo.companion.getInstance().getGender2() + 1);
                CommonExtensionsKt.trackInsert104(baseTrackData3);
                break;
            default:
                throw null;
        }
        // Shared return for all four cases; the default throws before it.
        return Unit.INSTANCE;
    }
}
