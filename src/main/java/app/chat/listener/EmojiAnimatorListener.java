/*
 * Reacts to an animation tied to the chat emoji panel. When it ends, the emoji layout visibility
 * is set to 0 (View.VISIBLE), the emoji list scrolls to its top, the chat content scrolls to the
 * bottom and the first-load flag is set. Both end and cancel turn interception off on the
 * activity.
 */
package app.chat.listener;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.SlipMoreRecyclerView;

import app.chat.helper.ChatUtils;

public final class EmojiAnimatorListener implements Animator.AnimatorListener {
  public final ChatActivity activity;
  
  public EmojiAnimatorListener(ChatActivity chatactivity) {
    this.activity = chatactivity;
  }
  
  @Override
  public void onAnimationStart(Animator animator) {}
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationEnd(Animator animator) {
    ChatUtils.setActivityViewVisibility(this.activity, R.id.fl_emoji_layout, "fl_emoji_layout", 0);
    RecyclerView rv_emoji_list = (RecyclerView)this.activity._$_findCachedViewById(R.id.rv_emoji_list);
    rv_emoji_list.scrollToPosition(0);
    SlipMoreRecyclerView rv_content_list = (SlipMoreRecyclerView)this.activity._$_findCachedViewById(R.id.rv_content_list);
    rv_content_list.scrollToBottom();
    this.activity.setFirstLoad(true);
    this.activity.setInterceptEnabled(false);
  }
  
  @Override
  public void onAnimationCancel(Animator animator) {
    // A cancel only turns interception off, leaving visibility and scroll positions unchanged.
    this.activity.setInterceptEnabled(false);
  }
}
