package com.tech.chat.chat.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import app.capture.DeviceInfo
import chat.click.CommandLinkClickListener
import app.chat.media.ChatEventTracker
import app.gift.send.GiftManager
import app.image.scan.ImageLoader
import com.nearby.chat.social.online.R
import com.tech.im.custom.GiftBean
import com.tech.im.message.bean.TextMessage

class ChatContentListViewHolder(itemView: View, val adapter: ChatContentListAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewCache = SparseArray<View>()
    var chatType: String? = null
    var contentType = 0

    fun setPicClickListener(listener: View.OnClickListener) {
        getView<ImageView>(R.id.iv_image_pic).setOnClickListener(listener)
    }

    // Scales the picture to at most 150dp on its longer side, keeping the aspect ratio
    fun setImageSize(width: Int, height: Int) {
        // Type 3 rows place the picture in a RelativeLayout, all others in a LinearLayout
        if (contentType == 3) {
            val view = getView<ImageView>(R.id.iv_image_pic)
            val params = view.layoutParams as RelativeLayout.LayoutParams
            if (width > height) {
                params.width = DeviceInfo.dipToPx(view.context, 150f)
                // Integer division truncates. For example, at 150dp = 300px, a 300x200 picture
                // gets 300x200 and a 301x200 picture gets 300x199.
                params.height = DeviceInfo.dipToPx(view.context, 150f) * height / width
            } else {
                params.width = DeviceInfo.dipToPx(view.context, 150f) * width / height
                params.height = DeviceInfo.dipToPx(view.context, 150f)
            }
            view.layoutParams = params
        } else {
            val view = getView<ImageView>(R.id.iv_image_pic)
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (width > height) {
                params.width = DeviceInfo.dipToPx(view.context, 150f)
                params.height = DeviceInfo.dipToPx(view.context, 150f) * height / width
            } else {
                params.width = DeviceInfo.dipToPx(view.context, 150f) * width / height
                params.height = DeviceInfo.dipToPx(view.context, 150f)
            }
            view.layoutParams = params
        }
    }

    // Gift item binding
    fun bindGiftItem(item: GiftBean, listener: View.OnClickListener) {
        getView<FrameLayout>(R.id.fl_gift_item).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_gift_item_first).visibility = View.VISIBLE
        val text = item.content
        // An empty content falls back to greetContent.
        getView<TextView>(R.id.tv_gift_item_first_text).text = if (text == "") item.greetContent else text
        // When the adapter asks for hidden gift text, text is still shown for gifts in the pack
        // list.
        if (adapter.shouldHideGiftText() && !GiftManager.getPackGiftIds().contains(item.id)) {
            getView<TextView>(R.id.tv_gift_item_first_text).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_gift_item_first_text).visibility = View.VISIBLE
        }
        // Pack gifts in an initiator chat show neither the gift image nor the tip.
        if (GiftManager.getPackGiftIds().contains(item.id) && chatType == "TYPE_INITIATOR") {
            getView<FrameLayout>(R.id.fl_gift_item_first_gift).visibility = View.GONE
            getView<TextView>(R.id.tv_gift_item_first_tip).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.fl_gift_item_first_gift).visibility = View.VISIBLE
            getView<TextView>(R.id.tv_gift_item_first_tip).visibility = View.VISIBLE
            val giftImg = GiftManager.getGiftImage(item.id)
            ImageLoader.loadImage(
                itemView.context,
                giftImg,
                getView<ImageView>(R.id.iv_gift_item_first_gift)
            )
            // State 0 uses the waiting icon and send text, and -1 uses the expired ones. Any other
            // value is treated as received.
            when (item.state) {
                0 -> {
                    getView<ImageView>(R.id.iv_gift_item_first_gift_tip).setImageResource(R.drawable.ic_chat_gift_watting)
                    val sender = adapter.getGiftTipName()
                    val giftName = GiftManager.getGiftName(item.id)
                    getView<TextView>(R.id.tv_gift_item_first_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_send, sender, giftName)
                }
                -1 -> {
                    getView<ImageView>(R.id.iv_gift_item_first_gift_tip).setImageResource(R.drawable.ic_chat_gift_close)
                    getView<TextView>(R.id.tv_gift_item_first_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_expired, adapter.getGiftTipName(), GiftManager.getGiftName(item.id))
                }
                else -> {
                    getView<ImageView>(R.id.iv_gift_item_first_gift_tip).setImageResource(R.drawable.ic_chat_gift_send)
                    getView<TextView>(R.id.tv_gift_item_first_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_received, adapter.getGiftTipName(), GiftManager.getGiftName(item.id))
                }
            }
            getView<FrameLayout>(R.id.fl_gift_item_first_gift).setOnClickListener(listener)
        }
    }

    fun bindTextMessage(message: TextMessage) {
        // The match notice row never shows a read status.
        if (message.text == "「User Matched!」") {
            hideReadStatus()
        } else {
            updateReadStatus(message)
        }
    }

    fun bindTextMessageWithClick(message: TextMessage, listener: View.OnClickListener) {
        if (message.text == "「User Matched!」") {
            hideReadStatus()
        } else {
            showReadStatus(message, listener)
        }
    }

    fun bindContent(text: String, listener: ChatContentListAdapter.LinkTaskListener) {
        val contentMap = extractTagContent(text)
        var showImage = false
        if (contentMap == "") {
            setAssistantVisible(false)
        } else {
            val content = parseKeyValueMap(contentMap)
            val type = content["text"]
            if (type == "img") {
                showImage = true
                setAssistantVisible(true)
                // The picture card may use the screen width minus 140dp. This is 10dp less than
                // the 130dp margin of the plain text container.
                val maxWidth = DeviceInfo.screenWidth(itemView.context) - DeviceInfo.dipToPx(itemView.context, 140f)
                var imgW = 100
                var imgH = 100
                // A missing w or h counts as 100. If parsing fails, the values already set are
                // kept. For example, if h parses and w does not, imgW stays 100.
                try {
                    val h = content["h"] ?: "100"
                    imgH = h.toInt()
                    val w = content["w"] ?: "100"
                    imgW = w.toInt()
                } catch (e: Exception) {
                }
                // Zero or negative sizes fall back to 100. This keeps the divisions below away
                // from zero.
                if (imgW <= 0) {
                    imgW = 100
                }
                if (imgH <= 0) {
                    imgH = 100
                }

                // Fit the picture into the available width, keeping its aspect ratio
                var width: Int
                var height: Int
                // The longer side gets maxWidth and the other side is scaled to match. For
                // example, w=200, h=400 and maxWidth=900 give height 900 and width 450. The Long
                // math keeps large pixel sizes from overflowing Int.
                if (imgH > imgW) {
                    height = maxWidth
                    width = (imgW.toLong() * maxWidth / imgH).toInt()
                } else {
                    height = (imgH.toLong() * maxWidth / imgW).toInt()
                    width = maxWidth
                }

                val iv = getView<ImageView>(R.id.iv_text_assistant_img)
                val params = iv.layoutParams
                params.height = height
                params.width = width
                getView<ImageView>(R.id.iv_text_assistant_img).layoutParams = params
                ImageLoader.loadImage(itemView.context, content["app"] ?: "", getView<ImageView>(R.id.iv_text_assistant_img))
                getView<TextView>(R.id.iv_text_assistant_title).text = content["title"] ?: ""
                val view = getView<TextView>(R.id.iv_text_assistant_text)
                // The holder is reused, so the old text is cleared before appending. Otherwise,
                // the spans from the previous row would stay.
                view.text = ""
                appendSpannedText(text, view, listener)
                view.movementMethod = LinkMovementMethod.getInstance()
                getView<LinearLayout>(R.id.ll_text_assistant).setOnClickListener(CommandLinkClickListener(content, listener))
                ChatEventTracker.trackPicMessage()
            } else {
                setAssistantVisible(false)
            }
        }
        // The plain text bubble appears only when no picture card was shown. The two are never
        // visible together.
        if (!showImage) {
            val view = getView<TextView>(R.id.tv_text_container)
            val maxWidth = DeviceInfo.screenWidth(getView<TextView>(R.id.tv_text_container).context) - DeviceInfo.dipToPx(getView<TextView>(R.id.tv_text_container).context, 130f)
            view.maxWidth = maxWidth
            view.visibility = View.VISIBLE
            view.text = ""
            appendSpannedText(text, view, listener)
            view.movementMethod = LinkMovementMethod.getInstance()
        } else {
            getView<TextView>(R.id.tv_text_container).visibility = View.GONE
        }
    }

    /**
     * Appends text to textView, turning each tag into a clickable span over the tag's "text"
     * value. It recurses on the rest of the string and stops when no tag remains.
     */
    fun appendSpannedText(text: String, textView: TextView, listener: ChatContentListAdapter.LinkTaskListener) {
        val contentB = extractTagContent(text)
        if (contentB == "") {
            textView.append(text)
            return
        }

        val taskMap = parseKeyValueMap(contentB)
        val contentText = taskMap["text"] ?: ""
        val spannable = SpannableString(contentText)
        val span = LinkClickSpan(taskMap["app"] ?: "", taskMap, listener)
        // The span covers the whole link text, so a click anywhere on it goes to LinkClickSpan.
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The tag content is the split delimiter, so textArray[0] is the text before the tag and
        // textArray[1] is the text after it.
        val textArray = text.split("<$contentB>")
        textView.append(textArray[0])
        // An "img" tag adds no visible span, because bindContent shows that picture in its own
        // card.
        if (contentText != "img") {
            textView.append(spannable)
        }
        appendSpannedText(textArray[1], textView, listener)
    }

    /**
     * Returns the text between the first '<' and the first '>', or "" when either is missing or
     * '>' comes first. For example, "hi <k=v> there" gives "k=v".
     */
    fun extractTagContent(text: String): String {
        val startIndex = text.indexOf("<") + 1
        if (startIndex == 0) {
            return ""
        }

        val endIndex = text.indexOf(">")
        if (endIndex == -1) {
            return ""
        }

        return if (endIndex < startIndex) {
            ""
        } else {
            text.substring(startIndex, endIndex)
        }
    }

    fun setChatImageClickListener(listener: View.OnClickListener) {
        getView<ImageView>(R.id.iv_chat_image_image).setOnClickListener(listener)
    }

    fun setCupidTipVisible(visible: Boolean) {
        getView<TextView>(R.id.tv_cupid_real_tip).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
