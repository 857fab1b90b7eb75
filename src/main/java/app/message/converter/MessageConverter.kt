/*
 * Converts between the app's own message beans and SDK V2TIMMessage objects in both directions.
 * For outgoing messages, toV2Message builds an SDK message of the matching kind. It then reaches
 * the underlying TIMMessage by reflection and appends a custom element that carries the bean's
 * metadata as JSON. For incoming messages, toIMMessage picks a MessageParser from handlerMap by
 * the message's element type, first re-routing custom messages whose second element is a sound,
 * file or video. The map is built once on first use, and its parsers are shared by every call.
 */
package app.message.converter

import app.im.message.parse.CustomParser
import app.im.message.parse.FaceParser
import app.im.message.parse.FileMessageConverter
import app.im.message.parse.FileParser
import app.im.message.parse.ImageParser
import app.im.message.parse.LocationParser
import app.im.message.parse.MessageParser
import app.im.message.parse.SoundMessageConverter
import app.im.message.parse.SoundParser
import app.im.message.parse.TextParser
import app.im.message.parse.VideoMessageConverter
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.FaceMessage
import com.tech.im.message.bean.FileMessage
import com.tech.im.message.bean.IMMessage
import com.tech.im.message.bean.ImageMessage
import com.tech.im.message.bean.LocationMessage
import com.tech.im.message.bean.SoundMessage
import com.tech.im.message.bean.TextMessage
import com.tech.im.message.bean.VideoMessage
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFileElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMVideoElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject

class MessageConverter {

    companion object {

        // Keyed by element type; 11 and 12 stand for custom messages that carry a sound or a file element
        val handlerMap: Map<Int, MessageParser> by lazy {
            // Built lazily on first access, so all callers share the same parser instances; keys 1
            // to 8 are looked up directly with V2TIMMessage.elemType in toIMMessage.
            hashMapOf<Int, MessageParser>().apply {
                this[1] = TextParser()
                this[2] = CustomParser()
                this[3] = ImageParser()
                this[5] = VideoMessageConverter()
                this[4] = SoundParser()
                this[6] = FileParser()
                this[7] = LocationParser()
                this[8] = FaceParser()
                this[11] = SoundMessageConverter()
                this[12] = FileMessageConverter()
            }
        }

        /**
         * Returns null when the bean is none of the eight handled kinds, and then no metadata is
         * attached. A reflection or JSON failure is only printed, so the message is still returned
         * but lacks the extra element.
         */
        fun toV2Message(message: IMMessage): V2TIMMessage? {

            val messageManager = V2TIMManager.getMessageManager()

            var v2Message: V2TIMMessage? = null

            when (message) {
                is TextMessage -> v2Message = messageManager.createTextMessage(message.text)
                is CustomMessage -> v2Message = messageManager.createCustomMessage(message.data)
                is ImageMessage -> v2Message = messageManager.createImageMessage(message.getOriginPath())
                is SoundMessage -> v2Message = messageManager.createSoundMessage(message.getOriginPath(), message.duration)
                is VideoMessage -> v2Message = messageManager.createVideoMessage(message.originVideoPath, message.format, message.duration, message.originSnapshotPath)
                is FileMessage -> v2Message = messageManager.createFileMessage(message.originPath, message.filename)
                is FaceMessage -> v2Message = messageManager.createFaceMessage(message.index, message.data)
                is LocationMessage -> v2Message = messageManager.createLocationMessage(message.desc, message.longitude, message.latitude)
            }

            if (v2Message != null) {
                try {
                    // The SDK keeps its TIMMessage in a private field named timMessage; reading it
                    // lets the code append a second element after the one the create call made.
                    val messageField = v2Message.javaClass.getDeclaredField("timMessage")

                    messageField.isAccessible = true

                    val timMessage = messageField.get(v2Message) as TIMMessage

                    val customElem = TIMCustomElem()

                    val json = JSONObject()
                    json.put("vn", message.vn)
                    json.put("vc", message.vc)
                    json.put("os", message.os)
                    json.put("ext", message.ext)
                    // rel is written as a Double whatever its declared type.
                    json.put("rel", message.rel.toDouble())
                    json.put("paid", message.paid)

                    json.put("st", message.isFirstMsg)

                    json.put("from", message.from)

                    json.put("strikeup", message.strikeup)

                    // A relevel of -1 leaves the key out of the JSON entirely rather than writing
                    // -1.
                    if (message.relevel != -1) {
                        json.put("relevel", message.relevel)
                    }

                    customElem.data = json.toString().toByteArray(Charsets.UTF_8)

                    // Appended after the content element, so the content stays at index 0 and this
                    // metadata sits at index 1.
                    timMessage.addElement(customElem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return v2Message
        }

        fun toIMMessage(message: V2TIMMessage): IMMessage? {
            // Only custom messages (type 2) are inspected further, by looking at the element at
            // index 1.
            if (message.elemType == 2) {

                try {

                    val field = message.javaClass.getDeclaredField("timMessage")

                    field.isAccessible = true

                    val timMessage = field.get(message) as TIMMessage

                    // Example: elements custom then TIMSoundElem go to handlerMap[11]; a custom
                    // message from toV2Message has its metadata TIMCustomElem at index 1, matches
                    // none of the three and falls through to the type 2 parser below.
                    if (timMessage.elementCount > 1) {
                        val timElem = timMessage.getElement(1)
                        if (timElem is TIMSoundElem)
                            return handlerMap[11]?.parse(message)
                        else if (timElem is TIMFileElem)
                            return handlerMap[12]?.parse(message)
                        else if (timElem is TIMVideoElem)
                            return handlerMap[5]?.parse(message)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Unlike the unmatched cases, a reflection failure returns null instead of
                    // falling back to the custom parser.
                    return null
                }
            }
            // An element type with no entry in handlerMap yields null.
            return handlerMap[message.elemType]?.parse(message)
        }
    }
}
