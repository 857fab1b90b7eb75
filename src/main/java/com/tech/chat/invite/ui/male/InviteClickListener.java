/*
 * Handles the invite screen's clicks by action number: 0 goes back, 1 opens a share chooser with
 * the invite link, 2 copies the invite code and shows a toast, 3 shows the rules dialog. target is
 * cast to InviteActivity in every handled case, so it must be one. Each handled case reports the
 * click with trackViewOnClick before returning.
 */
package com.tech.chat.invite.ui.male;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.chat.listener.ChatUtilsKt;
import app.capture.DeviceInfo;
import app.wallet.UserInfo;

/**
 * @ClassName: InviteClickListener
 * @Description: 点击事件监听器
 */
public final class InviteClickListener implements View.OnClickListener {

  /**
   * Picks the switch case; InviteActivity passes 0 to 3.
   */
  public final int action;
  public final Object target;

  public InviteClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  @SensorsDataInstrumented
  public final void onClick(View view) {
    switch (action) {
      // 返回上一级页面
      case 0: {
        ((InviteActivity) target).onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      // 立即邀请
      case 1: {
        InviteActivity inviteActivity = (InviteActivity) target;
        // Taps within 1000 ms of the last accepted one only report the click; for example last
        // 5000 and now 5600 gives 600, so the tap is dropped. Math.abs also drops taps when the
        // clock went back by less than a second.
        if (Math.abs(System.currentTimeMillis() - inviteActivity.lastClickTime) < 1000) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }

        inviteActivity.lastClickTime = System.currentTimeMillis();
        inviteActivity.trackInvite();

        // 开始分享
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        Resources resources = inviteActivity.getResources();
        Context context = inviteActivity;
        String code = UserInfo.companion.getInstance().getInviteCode();
        // The invite code is formatted into share_link, which is then nested into share_content as
        // the sent text.
        String shareLink = context.getResources().getString(R.string.share_link, code);
        intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_content, shareLink));
        // Started for a result so that InviteActivity.onActivityResult can log a share success on
        // RESULT_OK.
        inviteActivity.startActivityForResult(Intent.createChooser(intent, ""), 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      // 复制邀请码成功
      case 2: {
        InviteActivity inviteActivity = (InviteActivity) target;
        DeviceInfo.utils.copyToClipboard(inviteActivity, UserInfo.companion.getInstance().getInviteCode());
        ChatUtilsKt.showToast$default(inviteActivity, "Success", 0, 2, null);

        InviteActivity.trackCopyOf(inviteActivity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      // 查看返点规则
      case 3: {
        InviteActivity inviteActivity = (InviteActivity) target;
        ((InviteRuleDialog) inviteActivity.ruleDialog.getValue()).show();

        inviteActivity.trackRule();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      default:
        throw null;
    }
  }

}
