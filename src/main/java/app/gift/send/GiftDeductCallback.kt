/*
 * Continues a gift send once the asset deduction answers. On success the deduction's recodeId goes
 * into a GiftBean, whose text becomes a custom message sent through ImManager.messageManager.
 * GiftSendSuccessCallback receives this object together with the message. The constructor sets
 * every field once, and they are exposed through @JvmField for that callback and other callers.
 */
package app.gift.send

import app.capture.LogFile
import app.chat.listener.sendMessageWithCallback
import app.im.ImManager
import app.im.callback.MessageCallbacks
import app.wallet.ChatRelevel
import app.wallet.PriceManager
import app.wallet.UserInfo
import com.tech.chat.bean.DeductAssetsResponse
import com.tech.im.custom.GiftBean
import com.tech.im.message.bean.CustomMessage
import im.message.manager.MessageManager
import java.math.BigDecimal

/**
 * Runs when the asset deduction answers. On success it builds a gift custom message and sends it
 * to targetUserId. Otherwise it only reports code 3 to callback, when one is given.
 */
class GiftDeductCallback(
    @JvmField val giftDesc: String,
    @JvmField val giftId: Int,
    @JvmField val giftSum: Int,
    @JvmField val giftUrl: String,
    @JvmField val isPremium: Boolean,
    @JvmField val isSpecial: Boolean,
    @JvmField val amount: BigDecimal,
    @JvmField val firstMsg: Boolean,
    @JvmField val targetUserId: Int,
    @JvmField val sceneType: Int,
    @JvmField val ratio: Float,
    @JvmField val callback: GiftManager.GiftCallback?,
    @JvmField val extraFlag: Boolean
) :
    Function1<DeductAssetsResponse?, Unit> {
    override fun invoke(invoke: DeductAssetsResponse?) {
        val response = invoke
        // result is compared to true, so a null result fails just as false does.
        if (response != null && response.result == true) {

            LogFile.logInfo(
                "about_chat",
                "发礼物扣费成功，recodeId：${response.recodeId}"
            )

            // Double quotes in the description become &quot; before it goes into the GiftBean,
            // whose text is sent as the message bytes.
            val replace = giftDesc.replace("\"", "&quot;")
            val giftBean: GiftBean = GiftBean.createGiftBean(
                giftId,
                giftSum,
                response.recodeId.toString(),
                giftUrl,
                isPremium,
                replace,
                isSpecial
            )
            val strGiftBean =
                (giftBean).toString()
            LogFile.logInfo(
                "about_chat",
                "礼物信息：$strGiftBean ,对应的字节信息：${strGiftBean.toByteArray()}"
            )
            val messageCallbacks: MessageCallbacks = ImManager.messageManager
            // The bean's toString() text is the payload, encoded by toByteArray() as UTF-8.
            val bytes: ByteArray = (strGiftBean).toByteArray()
            // The cast requires messageManager to be a MessageManager; any other MessageCallbacks
            // implementation throws ClassCastException here.
            val customMsg: CustomMessage = (messageCallbacks as MessageManager).createCustomMessage(bytes)
            customMsg.setInst(if (isSpecial) 9 else 4)
            customMsg.setGift(giftBean)
            customMsg.setRel(amount)
            // Only a first message gets addRelevel with the send price from PriceManager;
            // setFirstMsg runs either way.
            if (firstMsg) {
                ChatRelevel.INSTANCE.addRelevel(
                    customMsg,
                    amount,
                    targetUserId,
                    firstMsg,
                    PriceManager.getInstance().priceSend2
                )
            }
            customMsg.setFirstMsg(firstMsg)
            // For targetUserId 100000000 the text guider_test is passed instead of the number;
            // every other id is passed as its decimal string.
            val senderId = if (targetUserId == 100000000) "guider_test" else targetUserId.toString()

            ImManager.messageManager.sendMessageWithCallback(
                customMsg,
                senderId,
                null,
                0,
                UserInfo.Companion.getInstance().getNickName(),
                "[gift]",
                GiftSendSuccessCallback(this, customMsg)
            )
        } else {
            // With no callback a failed deduction ends silently.
            if (callback != null) {
                callback.onResult(3, null)
            }
        }
    }
}
