/*
 * Static helpers for the chat screen's gift panel. They read state kept on the ChatActivity (the
 * active gift kind, the selected ordinary or backpack gift, its count and the balance) and then
 * set visibility, clickability, alpha and text on views fetched through the activity's cached-view
 * lookup. Switching to the ordinary tab sets the gift kind first, then chains the count, diamond,
 * relationship and send-layout updates, which all read that kind. Send checks for network, VIP and
 * balance return false after opening a presenter flow, so callers stop there. A few standalone
 * utilities check overlay permission, hex MD5 strings, CRC32 values and byte packing.
 */
package app.gift;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.GiftRelationShipProgress;
import com.tech.chat.chat.ui.MeetSvgaView;
import com.tech.chat.db.UsersDatabase;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;

import app.wallet.ImManager;
import app.wallet.UserInfo;
import app.gift.send.GiftManager;
import app.chat.listener.ChatUtilsKt;
import app.chat.listener.GiftTipsAction;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.videochat.gift.VideoChatView;
import app.capture.LogFile;
import net.network.NetworkUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.util.zip.CRC32;

public class GiftUiHelper {

    /**
     * Chooses the check by API level. Below 23 it calls checkOp through reflection. From 23 to 25
     * it uses Settings.canDrawOverlays. From 26 on, either canDrawOverlays or an allowed app-ops
     * mode is enough. The result stays false when reflection throws, when the service-name
     * constant is not a String, or when AppOpsManager is null.
     */
    public static boolean hasFloatPermission(Context c) {
        boolean hasFloatPermission = false;
        if (Build.VERSION.SDK_INT < 23) {
            try {
                Class clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                // APP_OPS_SERVICE is a static field, so the argument to get is ignored and the
                // service name string comes back.
                Object object = field.get(clazz);
                if (object instanceof String) {
                    String str = (String) object;
                    Method method = clazz.getMethod("getSystemService", new Class[]{String.class});
                    Object invoke = method.invoke(c, new Object[]{str});
                    Class clazz3 = Class.forName("android.app.AppOpsManager");
                    Field field2 = clazz3.getDeclaredField("MODE_ALLOWED");
                    field2.setAccessible(true);
                    // The reflected checkOp result is compared with MODE_ALLOWED, which is also
                    // read by reflection, so the check uses the platform's own constant.
                    int intValue = ((Integer) clazz3.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(invoke, new Object[]{24, Integer.valueOf(Binder.getCallingUid()), c.getPackageName()})).intValue();
                    hasFloatPermission = intValue == field2.getInt(clazz3);
                }
            } catch (Exception e) {
                // reflection failed: treat the permission as not granted
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            hasFloatPermission = Settings.canDrawOverlays(c);
        } else {
            AppOpsManager appOpsMgr = (AppOpsManager) c.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsMgr != null) {
                // checkOpNoThrow returns a mode code instead of throwing on a denied or unknown
                // op, so no try block is needed on this path.
                int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", Process.myUid(),
                        c.getPackageName());
                hasFloatPermission = Settings.canDrawOverlays(c) || mode == AppOpsManager.MODE_ALLOWED;
            }
        }
        // Every branch logs the final value before returning it.
        LogFile.log("xxx", "grant float permission = " + hasFloatPermission);
        return hasFloatPermission;
    }

    /**
     * str must be non-null because length() is called on it. Example: 32 characters of 0-9 or
     * a-f/A-F gives true, while 31 hex characters return false before the regex runs.
     */
    public static boolean isHexMd5(String str) {
        if (str.length() != 32) return false;
        return str.matches("\\p{XDigit}+");
    }

    //更新显示状态
    public static final void updateGiftDiamondStatus(ChatActivity activity) {
        // values()[ordinal()] resolves to the same constant that getGiftSourceType returns. Source
        // types not listed in the cases leave the diamond label as it was.
        switch (ChatActivity.GiftSourceType.values()[activity.getGiftSourceType().ordinal()]) {
            case FromSendGift:
            case FromSendGiftTips:
            case FromSendKissTips:
            case FromSendRelationship:
                TextView tvSendDiamondShow = (TextView) activity._$_findCachedViewById(R.id.tv_gift_diamond_bottom);
                tvSendDiamondShow.setVisibility(View.VISIBLE);
                break;
            case FromRequestGift:
            case FromRequestGiftTip:
            case FromRequestRelationship:
            case FromPaidPic:
                TextView tvSendDiamondShow1 = (TextView) activity._$_findCachedViewById(R.id.tv_gift_diamond_bottom);
                tvSendDiamondShow1.setVisibility(View.GONE);
                break;
        }


    }

    //更新GiftRelationShip
    @SuppressLint("SetTextI18n")
    public static final void updateGiftRelationShip(ChatActivity activity) {
        // Stays 0 when no gift is selected or its degree is null, which makes sendRelationValue 0
        // and the progress show no gain.
        float becomeFriendValue = 0;
        int sum;
        if (activity.getGiftKind() == ChatActivity.GiftKind.backpack) {
            GiftVo backpackGift = activity.getBackpackGift();
            if (backpackGift != null) {
                BigDecimal degree = backpackGift.getDegree();
                if (degree != null) {
                    becomeFriendValue = degree.floatValue();
                }
            }
            sum = activity.getBackpackGiftCount();
        } else {
            GiftVo ordinaryGift = activity.getOrdinaryGift();
            if (ordinaryGift != null) {
                BigDecimal degree = ordinaryGift.getDegree();
                if (degree != null) {
                    becomeFriendValue = degree.floatValue();
                }
            }
            sum = activity.getOrdinaryGiftCount();
        }
        // Points this send would add, e.g. degree 0.5 times count 10 gives 5.0.
        float sendRelationValue = becomeFriendValue * sum;

        GiftRelationShipProgress grpGiftRelationShip = (GiftRelationShipProgress) activity._$_findCachedViewById(R.id.grp_gift_relation_ship);
        // The step is derived from the current balance, not from the projected total, so sending
        // does not move the threshold shown.
        float calcRelationStep = GiftUiHelper.calcRelationStep(activity.getBalance().floatValue());
        grpGiftRelationShip.animateProgress(activity.getBalance().floatValue(), sendRelationValue, calcRelationStep);

        // Projected total after sending. Above 1000 it is shown in thousands, truncated to two
        // decimals: balance 12000 plus 345 gives 12345, (int)(1234.5) = 1234, so "12.34k". The
        // denominator is calcRelationStep(12000) = 12020, printed in full, giving
        // "(12.34k/12020.00)".
        float tempValue = (activity.getBalance().floatValue() + sendRelationValue);
        if (tempValue > 1000) {
            TextView tvGiftRelationShip = (TextView) activity._$_findCachedViewById(R.id.tv_gift_relation_ship);
            tvGiftRelationShip.setText((new StringBuilder())
                    .append('(')
                    .append(String.format("%.2f", ((int) (tempValue / 10) / 100f)))
                    .append('k')
                    .append('/')
                    .append(String.format("%.2f", GiftUiHelper.calcRelationStep(activity.getBalance().floatValue())))
                    .append(')')
                    .toString());
        } else {
            // Truncated rather than rounded to two decimals: 5.678 becomes (int)567.8 = 567, so
            // "5.67".
            TextView tvGiftRelationShip = (TextView) activity._$_findCachedViewById(R.id.tv_gift_relation_ship);
            tvGiftRelationShip.setText((new StringBuilder())
                    .append('(')
                    .append(String.format("%.2f", ((int)(tempValue * (float)100) / 100f)))
                    .append('/')
                    .append(String.format("%.2f", GiftUiHelper.calcRelationStep(activity.getBalance().floatValue())))
                    .append(')')
                    .toString());
        }
        // The tip shows only this send's contribution, not the projected total.
        TextView tvRelationShipTip = (TextView) activity._$_findCachedViewById(R.id.tv_relation_ship_tip);
        tvRelationShipTip.setText((new StringBuilder())
                .append("gifts received ")
                .append(String.format("%.2f", sendRelationValue))
                .append(" relarionship points")
                .toString());
    }

    //更新数量选择UI
    public static final void updateGiftSumSelectShow(ChatActivity activity) {
        // The displayed count follows whichever gift kind is active, so it must run after the kind
        // is set.
        if (activity.getGiftKind() == ChatActivity.GiftKind.backpack) {
            TextView tvGiftSum = (TextView) activity._$_findCachedViewById(R.id.tv_gift_sum);
            tvGiftSum.setText(String.valueOf(activity.getBackpackGiftCount()));
        } else {
            TextView tvGiftSum = (TextView) activity._$_findCachedViewById(R.id.tv_gift_sum);
            tvGiftSum.setText(String.valueOf(activity.getOrdinaryGiftCount()));
        }
    }


    //更新是否显示 agore 弹窗
    public static final void updateNeedShowAgoreDialogSign(ChatActivity activity) {
        // Stores the string "false" under this key in the user-related table and clears the
        // activity's tip-shown flag. The cast throws ClassCastException if the DAO is another
        // implementation.
        UserRelatedDao userRelatedDao = UsersDatabase.Companion.getDatabase().otherUserInfoDao();
        UserRelated userRelated = new UserRelated("keyAgoreRedPointNeedShowAgore", "false");
        ((UserRelatedDaoImpl) userRelatedDao).insert(userRelated);
        activity.setAgoraTipShown(false);
    }

    //设置送礼面板是否可用
    public static final void setSendLayoutEnable(ChatActivity activity, boolean enable) {
        LinearLayout llGiftSendLayout = (LinearLayout) activity._$_findCachedViewById(R.id.ll_gift_send_layout);
        // Only the count and send views lose clickability. The whole layout is dimmed to 60%
        // alpha, but its other children keep their click state.
        llGiftSendLayout.setAlpha(enable ? 1f : 0.6f);
        TextView tvGiftSum = (TextView) activity._$_findCachedViewById(R.id.tv_gift_sum);
        tvGiftSum.setClickable(enable);
        TextView tvGiftSend = (TextView) activity._$_findCachedViewById(R.id.tv_gift_send);
        tvGiftSend.setClickable(enable);
    }

    //显示普通礼物视图
    public static final void showOrdinaryGift(ChatActivity activity) {
        // Must come first, because the count display and relationship helpers called below read
        // getGiftKind.
        activity.setGiftKind(ChatActivity.GiftKind.ordinary);
        FrameLayout flGift = (FrameLayout) activity._$_findCachedViewById(R.id.fl_gift);
        flGift.setVisibility(View.VISIBLE);
        FrameLayout flVipGift = (FrameLayout) activity._$_findCachedViewById(R.id.fl_vip_gift);
        flVipGift.setVisibility(View.GONE);
        FrameLayout flBackpackGift = (FrameLayout) activity._$_findCachedViewById(R.id.fl_backpack_gift);
        flBackpackGift.setVisibility(View.GONE);
        int visible = View.VISIBLE;
        View vwOrdinaryGiftTab = activity._$_findCachedViewById(R.id.vw_ordinary_gift_tab);
        vwOrdinaryGiftTab.setVisibility(visible);
        int gone = View.GONE;
        View vwVipGiftTab = activity._$_findCachedViewById(R.id.vw_vip_gift_tab);
        vwVipGiftTab.setVisibility(gone);
        int gone1 = View.GONE;
        View vwBackpackGiftTab = activity._$_findCachedViewById(R.id.vw_backpack_gift_tab);
        vwBackpackGiftTab.setVisibility(gone1);
        ImageView gifTip = (ImageView) activity._$_findCachedViewById(R.id.iv_gift_tip);
        gifTip.setVisibility(View.GONE);
        GiftVo ordinaryGift = activity.getOrdinaryGift();
        // Count selection is enabled when no ordinary gift is selected or its id is not -1, so
        // only a selected gift with id -1 disables it.
        boolean enable = null == ordinaryGift || ordinaryGift.getId() != -1;
        GiftUiHelper.setGiftSumSelectEnable(activity, enable);
        GiftUiHelper.updateGiftSumSelectShow(activity);
        GiftUiHelper.updateGiftDiamondStatus(activity);
        GiftUiHelper.updateGiftRelationShip(activity);
        // The send layout is always re-enabled here, even when count selection was just disabled.
        GiftUiHelper.setSendLayoutEnable(activity, true);
    }


    // Default-argument bridge: bit 8 of the mask means isLast was left out and defaults to true
    public static void showShowGiftLayout(VideoChatView video_chat_content, int giftID, int count, boolean needShowStar, boolean isLast, int mask, Object obj) {
        // A non-null obj throws, so callers must pass null.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showShowGiftLayout");
        }
        // Only bit 8 is checked; giftID, count and needShowStar are always used as passed.
        if ((mask & 8) != 0) {
            isLast = true;
        }
        video_chat_content.showGiftAnimation(giftID, count, needShowStar, isLast);
    }


    /**
     * Packs into a fresh PackBuffer and copies out exactly the bytes written.
     */
    public static byte[] toByteArray(Packable packable) {
        PackBuffer packBuffer = new PackBuffer();
        packable.pack(packBuffer);
        // The size must be read before rewind, because rewind resets position to 0 and would make
        // the array empty.
        byte[] bytes = new byte[packBuffer.buffer.position()];
        ((Buffer) packBuffer.buffer).rewind();
        // After rewind the read starts at index 0 and copies the position-many bytes the packer
        // wrote.
        packBuffer.buffer.get(bytes, 0, bytes.length);
        return bytes;
    }

    //Crc32
    public static int toCrc32(String text) {
        // getBytes uses the platform default charset, so non-ASCII text can hash differently if
        // that charset differs.
        byte[] byteStr = text.getBytes();
        CRC32 crc = new CRC32();
        crc.update(byteStr);
        // getValue holds an unsigned 32-bit value in a long. The int cast keeps the low 32 bits,
        // so values above 2^31-1 turn negative, e.g. 0xFFFFFFFF becomes -1.
        return (int) crc.getValue();
    }

    public static final void showAgoreDialog(ChatActivity activity, int giftId) {
        // Loading is shown before the presenter lookup. The relation check result is handled by a
        // GiftTipsAction built with this activity and gift id.
        activity.showLoading();
        ChatPresenter chatPresenter = activity.getPresenter();
        if (chatPresenter != null) {
            chatPresenter.checkRelation(new GiftTipsAction(activity, giftId));
        }
    }

    /**
     * Uses the same 1 / 0.6 alpha convention as setSendLayoutEnable, but affects only the count
     * view.
     */
    public static final void setGiftSumSelectEnable(ChatActivity activity,boolean enable){
        TextView tvGiftSum = (TextView) activity._$_findCachedViewById(R.id.tv_gift_sum);
        tvGiftSum.setClickable(enable);
        TextView tvGiftSum1 = (TextView) activity._$_findCachedViewById(R.id.tv_gift_sum);
        tvGiftSum1.setAlpha(enable ? 1f : 0.6f);
    }

    public static final void showBySendDynamic(ChatActivity activity, CustomMessage message){
        // Nothing happens until the gift panel is ready, so messages arriving earlier trigger no
        // animation.
        if (activity.isGiftPanelReady()) {
            GiftBean gift = message != null ? message.getGift() : null;
            // A missing message or gift falls back to id 1 for the dynamic check and the
            // animation, and to a sum of 1.
            if (GiftManager.INSTANCE.isDynamicGift(gift != null ? gift.getId() : 1)) {
                GiftBean gift1 = message != null ? message.getGift() : null;
                int giftId = gift1 != null ? gift1.getId() : 1;
                GiftBean gift2 = message != null ? message.getGift() : null;
                int giftSum = gift2 != null ? gift2.getSum() : 1;
                // Both trailing flags are passed as true for gifts shown from sent messages.
                activity.showGiftAnimation(giftId, giftSum, true, true);
            }
        }
    }

    public static final void showGiftPreview(ChatActivity activity, GiftVo gift){
        if (gift.getEffectType() == 1) {
            // Effect type 1: play the SVGA preview from its local file
            String localPath = GiftManager.INSTANCE.getLocalDynamicPath(gift);
            // The preview plays only when a local path exists on disk; a null path or missing file
            // clears and hides the view.
            if (localPath != null && new File(localPath).exists()) {
                MeetSvgaView sivGiftPreview = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
                // Clearing before setting the new source stops the previous animation from
                // lingering.
                sivGiftPreview.clearImage();
                sivGiftPreview.setLocalSrc(localPath);
                MeetSvgaView sivGiftPreview1 = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
                sivGiftPreview1.setVisibility(View.VISIBLE);
            } else {
                // No local file: hide the preview
                MeetSvgaView sivGiftPreview1 = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
                sivGiftPreview1.clearImage();
                MeetSvgaView sivGiftPreview2 = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
                sivGiftPreview2.setVisibility(View.GONE);
            }
        } else {
            // Other effect types: hide the SVGA preview
            MeetSvgaView sivGiftPreview = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
            sivGiftPreview.clearImage();
            MeetSvgaView sivGiftPreview1 = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
            sivGiftPreview1.setVisibility(View.GONE);
        }
    }

    public static final void hideGiftPreview(ChatActivity activity){
        // Same clear-then-hide sequence used by the non-playing branches of showGiftPreview.
        MeetSvgaView sivGiftPreview = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
        sivGiftPreview.clearImage();
        MeetSvgaView sivGiftPreview1 = (MeetSvgaView) activity._$_findCachedViewById(R.id.siv_gift_preview);
        sivGiftPreview1.setVisibility(View.GONE);
    }

    public static final boolean isNetAndImConnect(ChatActivity activity, Context c){
        // Either no network or no IM login shows the network error and returns false, so callers
        // abort the send.
        if (!NetworkUtils.companion.isNetworkConnected(c) || !ImManager.companion.getInstance().isImLoggedIn()) {
            activity.showNetworkError();
            return false;
        }
        return true;
    }

    public static final boolean isCanSendSub(ChatActivity $this$isCanSendSub,Context c,GiftVo gift){
        // Only non-VIP users sending a gift with pay type 3 are blocked; a null gift always
        // passes. Returns false even when no presenter exists to open the VIP flow.
        if (!UserInfo.companion.getInstance().isVipUser() && gift != null && gift.getPayType() == 3) {
            ChatPresenter chatPresenter = $this$isCanSendSub.getPresenter();
            if (chatPresenter != null) {
                chatPresenter.openVip(c, 7);
            }
            return false;
        }
        return true;
    }

    public static final boolean isEnoughMoney(ChatActivity $this$isEnoughMoney,Context c,GiftVo gift,int count){
        // A null gift is checked and priced as id 1. The recharge amount is price times count,
        // e.g. price 50 with count 3 gives 150.
        if (!GiftManager.INSTANCE.canAffordGift(gift != null ? gift.getId() : 1, count)) {
            ChatPresenter chatPresenter = $this$isEnoughMoney.getPresenter();
            if (chatPresenter != null) {
                chatPresenter.openRecharge(c, 2, false,
                    GiftManager.INSTANCE.getGiftPrice(gift != null ? gift.getId() : 1) * count);
            }
            return false;
        }
        return true;
    }


    /**
     * Returns the next relationship threshold for cur. Below 0.5 it returns 0.5 (negatives
     * included), from 0.5 to under 10 it returns 10, and from 10 to under 20 it keeps the initial
     * 20. From 20 up it returns the next multiple of 20 above cur: 45 gives (int)2.25 = 2, so 20 +
     * 40 = 60, and 40 also gives 60. NaN fails every comparison and ends as 20 + 0 = 20.
     */
    public static final float calcRelationStep(float cur) {
        float relationMax = 20;
        if (cur < 0.5) {
            relationMax = 0.5f;
        } else if (cur < 10) {
            relationMax = 10f;
        } else if (!(cur < 20)) {
            relationMax = 20f + (int) (cur / 20) * 20f;
        }
        return relationMax;
    }
}
