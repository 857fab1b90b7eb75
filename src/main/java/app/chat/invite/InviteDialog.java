/*
 * Presents an invitation to call another user by voice or by video, with the price of each. The
 * constructor sets up the window, makes the dialog the click listener for both call rows and
 * installs a dismiss listener that reads the clicked flag. Callers fill it with setUserInfo and
 * setTip, then call showCallInfo, which picks the visible rows, fills in prices and notices,
 * resets clicked and finally shows the dialog. setUserInfo stores userName and showCallInfo reads
 * it, so setUserInfo should run first or the revised-price notice starts with an empty name.
 * onClickEvent handles a tap on either row: it marks clicked, then uses the listener to dismiss,
 * start the call and log the choice.
 */
package app.chat.invite;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.widget.imageview.PendantImageView;

import app.chat.listener.CallbackPair;
import app.chat.listener.ChatUtilsKt;
import app.chat.media.ChatEventTracker;
import app.gift.popup.ClickListener;
import app.image.scan.ImageLoader;
import app.level.avatar.LevelPendantResolver;
import app.wallet.PriceManager;

import kotlin.jvm.internal.Intrinsics;

public final class InviteDialog extends Dialog implements ClickListener {
  
  /**
   * Name of the other user, empty until setUserInfo runs; showCallInfo puts it at the start of its
   * revised-price notices.
   */
  public String userName;
  /**
   * Role passed to showCallInfo, 1 until then; onClickEvent reads it through the listener to
   * choose which analytics event a tap logs.
   */
  public int callRole;
  /**
   * True once a call row is tapped; showCallInfo resets it and InviteDismissListener reads it to
   * decide whether to log a close.
   */
  public boolean clicked;
  
  /**
   * Sets the style, layout and window, defaults callRole to 1 and wires the click and dismiss
   * listeners; nothing is shown until showCallInfo runs.
   */
  public InviteDialog(Context context) {
    super(context, R.style.AgoreInviteDialog);
    Intrinsics.checkParameterIsNotNull(context, "context");
    callRole = 1;
    setContentView(R.layout.dialog_agore_ivinte);
    // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen
    // width and is only as tall as its content.
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = -1;
    attributes.height = -2;
    Window window = getWindow();
    if (window != null) {
      window.setAttributes(attributes);
    }
    Window window2 = getWindow();
    if (window2 != null) {
      // The dialog sits at the bottom of the screen.
      window2.setGravity(Gravity.BOTTOM);
    }
    getWindow().setWindowAnimations(R.style.AgoreInviteDialogWindowAnim);
    // The dismiss listener reads clicked, which is why onClickEvent sets that flag before
    // dismissing.
    setOnDismissListener(
        new InviteDismissListener(this));
    ((LinearLayout) findViewById(com.tech.chat.R.id.ll_video_call)).setOnClickListener(this);
    ((LinearLayout) findViewById(com.tech.chat.R.id.ll_voice_call)).setOnClickListener(this);
    this.userName = "";
  }
  
  /**
   * Shows the avatar, pendant and name of the other user; the price rows are only
   * visible to the initiator of the call.
   */
  public final void setUserInfo(String uri, String name, String pendant,
      String userType) {
    String iconUri = uri;
    String uName = name;
    String pen = pendant;
    String type = userType;
    Intrinsics.checkParameterIsNotNull(iconUri, "uri");
    Intrinsics.checkParameterIsNotNull(uName, "name");
    Intrinsics.checkParameterIsNotNull(type, "userType");
    ImageLoader.Companion companion = ImageLoader.Companion;
    Context context = getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    PendantImageView pendantImageView = (PendantImageView) findViewById(com.tech.chat.R.id.tv_icon);
    Intrinsics.checkExpressionValueIsNotNull(pendantImageView, "tv_icon");
    // Loads the avatar from uri into the pendant image view; pendant is the only argument not
    // null-checked and goes straight to the resolver on the next line.
    ImageLoader.Companion.loadImage$default(companion, context, iconUri, pendantImageView, null, 0, 0, false, false, 248);
    ((PendantImageView) findViewById(com.tech.chat.R.id.tv_icon))
        .setPendant(LevelPendantResolver.Companion.resolvePendant(pen, null));
    TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_name);
    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_name");
    textView.setText(uName);
    // Stored for the revised-price notices that showCallInfo builds later.
    userName = uName;
    // Only the exact string TYPE_INITIATOR shows both price rows; any other userType hides them.
    if (Intrinsics.areEqual(type, "TYPE_INITIATOR")) {
      LinearLayout audioPriceRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_value_audio);
      Intrinsics.checkExpressionValueIsNotNull(audioPriceRow, "ll_value_audio");
      audioPriceRow.setVisibility(View.VISIBLE);
      LinearLayout videoPriceRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_value_video);
      Intrinsics.checkExpressionValueIsNotNull(videoPriceRow, "ll_value_video");
      videoPriceRow.setVisibility(View.VISIBLE);
      return;
    }
    LinearLayout audioPriceRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_value_audio);
    Intrinsics.checkExpressionValueIsNotNull(audioPriceRow, "ll_value_audio");
    audioPriceRow.setVisibility(View.GONE);
    LinearLayout videoPriceRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_value_video);
    Intrinsics.checkExpressionValueIsNotNull(videoPriceRow, "ll_value_video");
    videoPriceRow.setVisibility(View.GONE);
  }
  
  
  public final void setTip(String tip) {
    String t = tip;
    Intrinsics.checkParameterIsNotNull(t, "tip");
    // An empty tip hides the tip view rather than showing blank text; any other text makes the
    // view visible and replaces the previous tip.
    if (Intrinsics.areEqual(t, "")) {
      TextView tipView = (TextView) findViewById(com.tech.chat.R.id.tv_tip);
      Intrinsics.checkExpressionValueIsNotNull(tipView, "tv_tip");
      tipView.setVisibility(View.GONE);
      return;
    }
    TextView tipView = findViewById(com.tech.chat.R.id.tv_tip);
    Intrinsics.checkExpressionValueIsNotNull(tipView, "tv_tip");
    tipView.setVisibility(View.VISIBLE);
    TextView tipLabel = findViewById(com.tech.chat.R.id.tv_tip);
    Intrinsics.checkExpressionValueIsNotNull(tipLabel, "tv_tip");
    tipLabel.setText(t);
  }
  
  
  /**
   * Shows the dialog. Type 0 offers voice and video, 1 only voice, 2 only video.
   */
  public final void showCallInfo(int type, int role, Float audioPrice,
      Float videoPrice, int sex, String userType) {
    int t = type, r = role, s = sex;
    Float audio = audioPrice, video = videoPrice;
    String uType = userType;
    Intrinsics.checkParameterIsNotNull(uType, "userType");
    // Stored so that onClickEvent can pick the analytics event for the chosen call.
    callRole = r;
    String str = "";
    // Any type other than 0, 1 or 2 leaves both call rows as an earlier showing left them.
    if (t != 0) {
      if (t != 1) {
        if (t == 2) {
          LinearLayout voiceCallRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_voice_call);
          Intrinsics.checkExpressionValueIsNotNull(voiceCallRow, "ll_voice_call");
          voiceCallRow.setVisibility(View.GONE);
          LinearLayout videoCallRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_video_call);
          Intrinsics.checkExpressionValueIsNotNull(videoCallRow, "ll_video_call");
          videoCallRow.setVisibility(View.VISIBLE);
        }
      } else {
        LinearLayout voiceCallRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_voice_call);
        Intrinsics.checkExpressionValueIsNotNull(voiceCallRow, "ll_voice_call");
        voiceCallRow.setVisibility(View.VISIBLE);
        LinearLayout videoCallRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_video_call);
        Intrinsics.checkExpressionValueIsNotNull(videoCallRow, "ll_video_call");
        videoCallRow.setVisibility(View.GONE);
      }
    } else {
      LinearLayout voiceCallRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_voice_call);
      Intrinsics.checkExpressionValueIsNotNull(voiceCallRow, "ll_voice_call");
      voiceCallRow.setVisibility(View.VISIBLE);
      LinearLayout videoCallRow = (LinearLayout) findViewById(com.tech.chat.R.id.ll_video_call);
      Intrinsics.checkExpressionValueIsNotNull(videoCallRow, "ll_video_call");
      videoCallRow.setVisibility(View.VISIBLE);
    }
    TextView audioPriceView = (TextView) findViewById(com.tech.chat.R.id.tv_audio_price);
    Intrinsics.checkExpressionValueIsNotNull(audioPriceView, "tv_audio_price");
    // Prices are cut to whole numbers, so 29.9 shows as 29; a null price leaves the text empty,
    // and the same holds for video below.
    audioPriceView.setText((audio == null || (str = String.valueOf((int) audio.floatValue())) == null) ? str : str);
    TextView videoPriceView = (TextView) findViewById(com.tech.chat.R.id.tv_video_price);
    Intrinsics.checkExpressionValueIsNotNull(videoPriceView, "tv_video_price");
    videoPriceView.setText(video == null ? "" : String.valueOf((int) video.floatValue()));
    // The revised-price notice appears when the offered price differs from the absolute value of
    // the price held by PriceManager, so the sign of the stored price is ignored. A null offered
    // price never matches and so always shows the notice. Type 0 hides it only when both prices
    // match, and any type other than 0, 1 or 2 keeps the notice as it was.
    if (t != 0) {
      if (t != 1) {
        if (t == 2) {
          if (Intrinsics.areEqual(video, Math.abs(PriceManager.Companion.getInstance().getPriceVideo2()))) {
            TextView revisedTipView = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
            Intrinsics.checkExpressionValueIsNotNull(revisedTipView, "tv_meete_star_tip");
            revisedTipView.setVisibility(View.GONE);
          } else {
            TextView revisedTipView = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
            Intrinsics.checkExpressionValueIsNotNull(revisedTipView, "tv_meete_star_tip");
            revisedTipView.setVisibility(View.VISIBLE);
            TextView revisedTipLabel = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
            Intrinsics.checkExpressionValueIsNotNull(revisedTipLabel, "tv_meete_star_tip");
            revisedTipLabel.setText(
                this.userName + " has revised the price of video call.");
          }
        }
      } else if (Intrinsics.areEqual(audio, Math.abs(PriceManager.Companion.getInstance().getPriceAudio2()))) {
        TextView revisedTipView = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
        Intrinsics.checkExpressionValueIsNotNull(revisedTipView, "tv_meete_star_tip");
        revisedTipView.setVisibility(View.GONE);
      } else {
        TextView revisedTipView = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
        Intrinsics.checkExpressionValueIsNotNull(revisedTipView, "tv_meete_star_tip");
        revisedTipView.setVisibility(View.VISIBLE);
        TextView revisedTipLabel = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
        Intrinsics.checkExpressionValueIsNotNull(revisedTipLabel, "tv_meete_star_tip");
        revisedTipLabel.setText(
            this.userName + " has revised the price of voice call.");
      }
    } else if (Intrinsics.areEqual(audio, Math.abs(PriceManager.Companion.getInstance().getPriceAudio2()))
        && Intrinsics.areEqual(video, Math.abs(PriceManager.Companion.getInstance().getPriceVideo2()))) {
      TextView revisedTipView = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
      Intrinsics.checkExpressionValueIsNotNull(revisedTipView, "tv_meete_star_tip");
      revisedTipView.setVisibility(View.GONE);
    } else {
      TextView revisedTipView = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
      Intrinsics.checkExpressionValueIsNotNull(revisedTipView, "tv_meete_star_tip");
      revisedTipView.setVisibility(View.VISIBLE);
      TextView revisedTipLabel = (TextView) findViewById(com.tech.chat.R.id.tv_meete_star_tip);
      Intrinsics.checkExpressionValueIsNotNull(revisedTipLabel, "tv_meete_star_tip");
      revisedTipLabel.setText(
          this.userName + " has revised the price of video/voice call.");
    }
    // Reset on each showing so the dismiss listener logs its event unless a row is tapped during
    // this showing.
    this.clicked = false;
    // Only TYPE_REPLY shows the free-invite line; sex 0 picks "him" and any other value picks
    // "her".
    if (Intrinsics.areEqual(uType, "TYPE_REPLY")) {
      TextView freeTipView = (TextView) findViewById(com.tech.chat.R.id.tv_free_tip);
      Intrinsics.checkExpressionValueIsNotNull(freeTipView, "tv_free_tip");
      freeTipView.setVisibility(View.VISIBLE);
      if (s == 0) {
        TextView freeTipLabel = (TextView) findViewById(com.tech.chat.R.id.tv_free_tip);
        Intrinsics.checkExpressionValueIsNotNull(freeTipLabel, "tv_free_tip");
        freeTipLabel.setText("Invite him to a video/voice call for free.");
      } else {
        TextView freeTipLabel = (TextView) findViewById(com.tech.chat.R.id.tv_free_tip);
        Intrinsics.checkExpressionValueIsNotNull(freeTipLabel, "tv_free_tip");
        freeTipLabel.setText("Invite her to a video/voice call for free.");
      }
    } else {
      TextView freeTipView = (TextView) findViewById(com.tech.chat.R.id.tv_free_tip);
      Intrinsics.checkExpressionValueIsNotNull(freeTipView, "tv_free_tip");
      freeTipView.setVisibility(View.GONE);
    }
    // Called last, after every view has its state for this call.
    super.show();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // Hands the tap to the shared click helper and then reports it to the analytics auto-tracker.
    ChatUtilsKt.handleClick(this, view);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onClickEvent(View view) {
    View view2 = view;
    // The two rows are told apart by identity with the views found in the layout; taps on any
    // other view do nothing.
    if (Intrinsics.areEqual(view2, (LinearLayout) findViewById(com.tech.chat.R.id.ll_video_call))) {
      // Set before dismissing so the dismiss listener does not log its close event for this tap.
      this.clicked = true;
      // With no listener the tap only sets clicked: the dialog stays open and no call starts.
      CallListener callListener = this.listener;
      if (callListener != null) {
        ((CallbackPair) callListener).adapter.dismiss();
        ChatActivity.startVideoCall(((CallbackPair) callListener).owner.activity, 0, 1);
        // callRole 1 logs through trackLiveChatSelect and any other role through
        // trackLiveChatRemindCc, with different codes for video and voice.
        if (((CallbackPair) callListener).adapter.callRole == 1) {
          ChatEventTracker.INSTANCE.trackLiveChatSelect(2);
        } else {
          ChatEventTracker.INSTANCE.trackLiveChatRemindCc(1);
        }
      }
    } else if (Intrinsics.areEqual(view2, (LinearLayout) findViewById(com.tech.chat.R.id.ll_voice_call))) {
      // Same flow as the video row, but it starts a voice call and the two event codes are
      // swapped.
      this.clicked = true;
      CallListener callListener2 = this.listener;
      if (callListener2 != null) {
        ((CallbackPair) callListener2).adapter.dismiss();
        ChatActivity.startVoiceCall(((CallbackPair) callListener2).owner.activity, 0, 1);
        if (((CallbackPair) callListener2).adapter.callRole == 1) {
          ChatEventTracker.INSTANCE.trackLiveChatSelect(1);
        } else {
          ChatEventTracker.INSTANCE.trackLiveChatRemindCc(2);
        }
      }
    }
  }
  
  /**
   * Receives the call choice; onClickEvent reads it as a CallbackPair to dismiss the dialog and
   * start the call.
   */
  public InviteDialog.CallListener listener;
  
  
  public interface CallListener {
    
  }
}
