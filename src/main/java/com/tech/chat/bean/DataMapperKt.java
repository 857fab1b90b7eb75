/*
 * Converts between user records. UserShowInfo and UserRelationship are mapped into each other by
 * serialising one to JSON and parsing it as the other with a shared Gson. A UserShowInfo is also
 * turned into a Conversation whose last message is a fixed match notice. Each method rejects a
 * null receiver before doing any work.
 */
package com.tech.chat.bean;

import com.google.gson.Gson;
import com.tech.im.conversation.bean.Conversation;
import com.tech.im.message.bean.IMMessage;

import app.image.scan.GsonHolder;
import app.chat.db.UserRelationship;
import app.im.ImManager;
import im.message.manager.MessageManager;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final  class DataMapperKt {

    public static final UserRelationship map2UserRelationship(UserShowInfo receiver) {
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "receiver");
            throw null;
        }
        Gson gson = GsonHolder.INSTANCE.getGson();
        // The JSON round trip copies only fields whose serialised names match between the two
        // classes; fields found in only one class are dropped or keep the target's defaults.
        Object fromJson = gson.fromJson(gson.toJson(receiver), UserRelationship.class);
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(gson.toJso…Relationship::class.java)");
        return (UserRelationship) fromJson;

    }

    public static final UserShowInfo map2UserShowInfo(UserRelationship receiver)  {
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "receiver");
            throw null;
        }
        Gson gson = GsonHolder.INSTANCE.getGson();
        Object fromJson = gson.fromJson(gson.toJson(receiver), UserShowInfo.class);
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(gson.toJso…UserShowInfo::class.java)");
        return (UserShowInfo) fromJson;

    }

    public static final Conversation map2Conversation(UserShowInfo receiver) {

        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "receiver");
            throw null;
        }
        Conversation conversation = new Conversation();

        // The first facade supplies the avatar URL, and an empty facade list leaves the face URL
        // null.
        Facade facade = CollectionsKt.firstOrNull(receiver.getFacades());

        conversation.setFaceUrl(facade != null ? facade.getPath() : null);
        conversation.setUserID(String.valueOf(receiver.getUserId()));
        conversation.setShowName(receiver.getNickname());
        conversation.setUnreadCount(0);
        conversation.setPendant(receiver.getPendant());
        // friendTime is divided by 1000 here and for the message timestamp below, so both values
        // use the same scale.
        conversation.setDraftTimestamp(receiver.getFriendTime() / 1000);

        // The last message is a newly created text message with fixed text, so the conversation
        // shows a match notice rather than real chat history.
        IMMessage message = ((MessageManager) ImManager.Companion.getMessageManager()).createTextMessage("「User Matched!」");
        message.setTimestamp(receiver.getFriendTime() / 1000);
        if (receiver.getDegree() != null) {
            message.setRel(receiver.getDegree() );
        } else {
            // A missing degree falls back to zero, so the message and the conversation both get a
            // non-null rel.
            message.setRel(new BigDecimal(0.0) );
        }
        conversation.setLastMessage(message);
        if (receiver.getDegree() != null) {
            conversation.setRel( receiver.getDegree());
        } else {
            conversation.setRel(new BigDecimal(0.0));
        }
        conversation.setAuthState(receiver.getAuthenticateState());
        conversation.setVip(receiver.isVip());
        return conversation;
    }
}
