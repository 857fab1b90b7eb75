package im.conversation.convert

import com.tech.im.conversation.bean.Conversation
import com.tech.im.message.bean.CustomMessage
import com.tencent.imsdk.v2.V2TIMConversation
import app.message.converter.MessageConverter

/**
 * Maps an SDK conversation to the app's Conversation and keeps the SDK object on it for later
 * calls.
 */
class ConversationConverter {
    companion object {
       fun convert(origin:V2TIMConversation): Conversation {
           val c = Conversation()
           c.conversationID=origin.conversationID
           c.type = origin.type
           c.userID = origin.userID
           c.groupID = origin.groupID
           c.showName = origin.showName
           c.faceUrl = origin.faceUrl
           c.unreadCount = origin.unreadCount
           c.draftText = origin.draftText
           // The draft timestamp comes from the last message, not from the draft itself.
           c.draftTimestamp = origin.lastMessage.timestamp
           c.lastMessage = MessageConverter.toIMMessage(origin.lastMessage)
           c.originConversation = origin
           // 已读的丘比特消息（inst 9，或丘比特礼物 inst 4）不计未读
           if (c.lastMessage is CustomMessage && ((c.lastMessage as CustomMessage).inst == 9 || ((c.lastMessage as CustomMessage).inst == 4 && (c.lastMessage as CustomMessage).gift?.isCupid == true))) {
                   // Only a cupid message already marked read clears the count. Otherwise the
                   // SDK's unread count is kept.
                   if ((c.lastMessage as CustomMessage).cupidRead){
                       c.unreadCount=0;
                   }
           }
           return c
       }
    }
}
