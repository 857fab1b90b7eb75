/*
 * A full-screen match dialog that shows both users' avatars over a blurred snapshot of the host
 * activity and offers a text box for a first message. show records a tracking event, then after
 * 300 ms slides the two avatars across each other; when the slide ends, it reveals and plays
 * lav_animate, which hides itself again when it finishes. The send button hands the dialog to the
 * companion sendMessage, which reads the input and picks one of three send paths from
 * getGender2(), chat_card stock and wallet balance. Each path passes the dialog to a callback
 * object. deductDiamonds posts a spend request and refreshes the wallet on success.
 */
package com.tech.chat.match.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatDialog
import app.backpack.BackpackManager
import app.chat.api.ChatApi
import app.chat.listener.imageUrlOf
import app.chat.listener.loadImage
import app.chat.listener.subscribeBaseResponseWithDefaults
import app.chat.media.MatchUtil
import app.chat.media.MessageSender
import app.capture.DeviceInfo
import app.capture.LogFile
import app.image.scan.BitmapHelper
import app.im.ImManager
import app.network.RetrofitClient
import app.pay.goods.PayManager2
import app.track.BaseTrackData
import app.ui.gift.DialogSendRelationCallback
import app.ui.gift.DialogSendResultCallback
import app.ui.gift.ImSendCallback
import app.util.ext.logDebug
import app.util.ext.trackInsert104
import app.wallet.PriceManager
import app.wallet.UserInfo
import app.wallet.WalletManager
import com.nearby.chat.social.online.R
import com.tech.chat.bean.DeductAssetsRequest
import com.tech.chat.bean.MessageSpendV2
import com.tech.chat.bean.UserShowInfo
import im.message.manager.MessageManager
import kotlinx.android.synthetic.main.dialog_match.*

class MatchDialog(context: Context, val userInfo: UserShowInfo) : AppCompatDialog(context, R.style.MatchDialogStyle) {

    init {
        // The content must be set first, so that the synthetic view references used below resolve.
        setContentView(R.layout.dialog_match)
        // 确保 Dialog 是全屏的
        window?.attributes?.apply {
            // The window's attributes are edited and then assigned back via also, because changes
            // to the returned LayoutParams apply only once they are set on the window.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.also { p -> window?.attributes = p }

        // The light status bar flag requires API 23 (M), so older devices keep the default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 布局延伸到状态栏下，状态栏图标为深色
            window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

            // 设置状态栏颜色为透明
            window?.statusBarColor = Color.TRANSPARENT
        }
        if (context is Activity) {
            // Snapshots the activity's decor view as it currently looks, so the dialog's
            // background is a blurred copy of the screen behind it.
            val rootView = context.window!!.decorView

            val bitmap = BitmapHelper.INSTANCE.viewToBitmap(rootView, Bitmap.Config.ARGB_8888)

            val blurredBitmap = BitmapHelper.INSTANCE.blurBitmap(context, bitmap, 20f)

            window?.setBackgroundDrawable( BitmapDrawable(context.resources, blurredBitmap))
            // The source snapshot is recycled once the blurred bitmap has been set as the window
            // background.
            bitmap.recycle()
        } else {
            // Without an activity there is no screen to snapshot, so the background drawable is
            // cleared.
            window?.setBackgroundDrawable(null)
        }
        // 点击对话框外部区域不关闭对话框
        setCanceledOnTouchOutside(false)

        logDebug("匹配用户信息：$userInfo")
        // 设置匹配用户头像
        if (userInfo.facades.isNotEmpty()) {
            // Only the first facade is shown; an empty list leaves the match avatar as laid out.
            val facadesPath = userInfo.facades[0].path
            civ_match_avatar
                .loadImage(facadesPath.imageUrlOf)
        }

        // 设置当前用户头像
        val myFacadesPath = UserInfo.Companion.getInstance().getFacadesPath2()
        civ_my_avatar
            .loadImage(myFacadesPath.imageUrlOf)

        // 设置匹配提示文本
        tv_match_tips.text = context.resources.getString(R.string.matched,userInfo.nickname)

        // 设置发送按钮点击事件
        iv_send.setOnClickListener {
            sendMessage(this)
        }

        // 设置完成按钮点击事件 - 直接关闭对话框
        tv_finish.setOnClickListener {
            this@MatchDialog.dismiss()
        }

        lav_animate.addAnimatorListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides the animation view after it plays; only the slide animator in show makes
                // it visible again.
                lav_animate.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

    }

    override fun show() {
        super.show()
        trackInsert104(BaseTrackData().apply { operateCode = "f000_match_matched_pop" })
        // Posted on the decor view, so the slide starts 300 ms after the dialog appears.
        window?.decorView?.postDelayed({
            // v runs from -168 to 228 dp, with my avatar shifted by +v and the match avatar by -v.
            // They start 168 dp left and right of their laid-out spots and end 228 dp past them in
            // opposite directions.
            val animator = ValueAnimator.ofFloat(-168f,228f)
            animator.addUpdateListener {
                val v = it.animatedValue as Float
                civ_my_avatar.translationX = DeviceInfo.dp2px(context, v).toFloat()
                civ_match_avatar.translationX = - DeviceInfo.dp2px(context, v).toFloat()
            }
            // With tension 1.5, the values briefly run past 228 before settling.
            animator.interpolator = OvershootInterpolator(1.5f)
            animator.duration = 500
            animator.addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Chained to the end of the slide, so the celebration animation plays only
                    // after the avatars stop.
                    lav_animate.visibility = View.VISIBLE
                    lav_animate.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animator.start()
        },300)
    }

    /**
     * 扣除钻石
     */
    fun deductDiamonds(price: Int, type: Int) {
        LogFile.log("xx", "男性扣钻石")
        val spendV2List = mutableListOf<MessageSpendV2>()
        // One spend entry, holding the price, a count of 1 and the given type.
        spendV2List.add(MessageSpendV2(price, 1, type))

        // Sent with request code 6 and the current user's id; only the success lambda refreshes
        // the wallet.
        RetrofitClient.createService(ChatApi::class.java).deductAssets(
            DeductAssetsRequest(
                6,
                messageV2 = spendV2List
            ), UserInfo.Companion.getInstance().getUserId20()
        ).subscribeBaseResponseWithDefaults(null, false, {
            LogFile.log("xx", "男性扣钻石成功")
            WalletManager.Companion.getInstance().refreshWallet()
        })
    }

    companion object {
        /**
         * 发送消息
         */
        private fun sendMessage(matchDialog: MatchDialog) {
            val content = matchDialog.et_input.text
            // Null or empty input returns before the button is touched, so the user can still tap
            // again.
            if (content == null || content.isEmpty()) {
                return
            }
            if (!matchDialog.iv_send.isEnabled) return
            // Disabling the button blocks a second send while one is in progress; in this method
            // it is re-enabled only on the insufficient-balance path.
            matchDialog.iv_send.isEnabled = false


            matchDialog.logDebug("配对用户的id:${matchDialog.userInfo.userId}")
            val gender = UserInfo.Companion.getInstance().getGender2()
            // getGender2() == 1 sends through MatchUtil with DialogSendResultCallback; every other
            // value goes through the chat card or balance check.
            if (gender == 1){
                MatchUtil.sendGreeting(matchDialog.userInfo.userId.toString(),matchDialog.et_input.text.toString(),
                    DialogSendResultCallback(matchDialog)
                )
            }else{

                // Holding at least one "chat_card" prop sends the text as a plain IM message
                // through MessageSender, with ImSendCallback handling the result.
                if (BackpackManager.INSTANCE.hasEnoughProp("chat_card",1)){
                    val textMessage = (ImManager.messageManager as MessageManager).createTextMessage(
                        matchDialog.et_input.text.toString()
                    )
                    MessageSender.INSTANCE.sendMessage(
                        textMessage,
                        matchDialog.userInfo.userId.toString(),
                        null,
                        0,
                        textMessage.nickname, "", ImSendCallback(matchDialog), "",
                        true
                    )
                }else{
                    val priceSend2 = PriceManager.getInstance().priceSend2
                    val totalBalance = WalletManager.Companion.getInstance().calculateBalance()
                    // The price is added to the balance and the sum must be at least 0. For
                    // example, a balance of 50 with a price of -30 gives 20 and the greeting is
                    // sent, while a price of -60 gives -10 and the buy dialog opens.
                    if (totalBalance + priceSend2 >= 0) {
                        MatchUtil.sendGreeting(matchDialog.userInfo.userId.toString(),matchDialog.et_input.text.toString(),
                            DialogSendRelationCallback(matchDialog)
                        )
                    }else{
                        // The button is re-enabled so the user can retry after buying.
                        matchDialog.iv_send.isEnabled = true
                        PayManager2.INSTANCE.showBuyDialog(matchDialog.context,PriceManager.getInstance().priceSend2,1)
                    }
                }
            }
        }
    }
}
