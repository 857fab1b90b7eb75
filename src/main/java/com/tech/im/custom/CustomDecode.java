/*
 * Decodes the UTF-8 payload bytes of custom IM messages into CustomMessage fields or a new
 * GiftBean, and maps a payload to one of the CustomMessage.INST_* codes. Each decoder first
 * rewrites every square bracket as a curly brace and then parses the text as a JSON object.
 * analysisInstruction reads the same payload's type field to pick the code that matches the
 * decoder's data. The decode methods let malformed text escape as an unchecked JSONException
 * through parseObject, while analysisInstruction catches it and returns INST_EMPTY.
 * decodeGiftStatus works on the message alone, reading the gift state back from the low bits that
 * CustomMessage.upDataGiftStatus packs into the extra data.
 */
package com.tech.im.custom;

import com.tech.im.message.bean.CustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomDecode {
    /**
     * Single shared instance; the class holds no fields of its own, so every call works only on
     * its arguments.
     */
    public static final CustomDecode INSTANCE = new CustomDecode();

    /**
     * Reads msgSum and diamondSum into the message; a key that is absent or JSON null leaves the
     * matching field unchanged, and a present value that cannot be read as a number is stored as
     * 0.
     */
    public final void decodeReturnDiamond(byte[] array, CustomMessage message) {
        // A null argument makes the Kotlin check throw an exception naming the parameter, so the
        // throw null after it is not reached.
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        if(message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        // Every [ becomes { and every ] becomes }, anywhere in the text, so a payload written as
        // ["msgSum":3,"diamondSum":40] parses as {"msgSum":3,"diamondSum":40}.
        String s = new String(array, Charsets.UTF_8);
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);
        // Malformed text throws JSONException here, before any field of the message has been
        // changed.
        JSONObject jsonObject = parseObject(s);
            if (!jsonObject.isNull("msgSum")) {
                message.setMaleRuturnDiamondSum(jsonObject.optInt("msgSum",0));
            }
            if (!jsonObject.isNull("diamondSum")) {
                message.setMaleRuturnDiamondAmount(jsonObject.optInt("diamondSum",0));
            }

    }

    /**
     * Copies the card fields one key at a time. Each setter runs only when its key is present and
     * not JSON null, so a partial card keeps earlier values for the other fields, such as the -1
     * or empty-string starting values in CustomMessage. A present but non-numeric value gives -1,
     * except subscription, which gives 0.
     */
    public final void decodeCard(byte[] array, CustomMessage message) {
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        if(message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        String s = new String(array, Charsets.UTF_8);
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);
        JSONObject jsonObject = parseObject(s);
            if (!jsonObject.isNull("userId")) {
                message.setCardUserId(jsonObject.optInt("userId",-1));
            }
            if (!jsonObject.isNull("avatar")) {
                // optString turns a number or boolean into its text, so "name":12 is stored as the
                // string 12.
                message.setCardAvatar(jsonObject.optString("avatar"));
            }
            if (!jsonObject.isNull("name")) {
                message.setCardName(jsonObject.optString("name"));
            }
            if (!jsonObject.isNull("authState")) {
                message.setCardAuthState(jsonObject.optInt("authState",-1));
            }
            if (!jsonObject.isNull("age")) {
                message.setCardAge(jsonObject.optInt("age",-1));
            }
            if (!jsonObject.isNull("gender")) {
                message.setCardGender(jsonObject.optInt("gender",-1));
            }
            if (!jsonObject.isNull("level")) {
                message.setCardLevel(jsonObject.optInt("level",-1));
            }
            if (!jsonObject.isNull("height")) {
                message.setCardHeight(jsonObject.optInt("height",-1));
            }
            if (!jsonObject.isNull("weight")) {
                message.setCardWeight(jsonObject.optInt("weight",-1));
            }
            if (!jsonObject.isNull("constellation")) {
                message.setCardConstellation(jsonObject.optInt("constellation",-1));
            }
            if (!jsonObject.isNull("school")) {
                message.setCardSchool(jsonObject.optString("school"));
            }
            if (!jsonObject.isNull("introduction")) {
                message.setCardIntroduction(jsonObject.optString("introduction"));
            }
            if (!jsonObject.isNull("content")) {
                message.setCardContent(jsonObject.optString("content"));
            }
            if (!jsonObject.isNull("subscription")) {
                message.setCardSubscription(jsonObject.optInt("subscription",0));
            }

    }
    /**
     * Unlike the card decoder, id and giftSum are always written: a missing key stores 1, the same
     * value the CustomMessage fields start with.
     */
    public final void decodeAccessGift(byte[] array, CustomMessage message) {
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        if(message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        String s = new String(array, Charsets.UTF_8);
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);
        JSONObject jsonObject = parseObject(s);
                message.setInst_gift_id(jsonObject.optInt("id", 1));
                message.setInst_gift_sum(jsonObject.optInt("giftSum", 1));


    }

    /**
     * Reads the same id and giftSum keys, with the same default of 1, as decodeAccessGift.
     */
    public final void decodeRequestInstruction(byte[] array, CustomMessage message) {
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        if(message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        String s = new String(array, Charsets.UTF_8);
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);
        JSONObject jsonObject = parseObject(s);
                message.setInst_gift_id(jsonObject.optInt("id", 1));
                message.setInst_gift_sum(jsonObject.optInt("giftSum", 1));


    }

    /**
     * Same mapping again: id and giftSum go into the gift id and count, and 1 is stored when a key
     * is absent.
     */
    public final void ecodeRequestDealInstruction(byte[] array, CustomMessage message) {
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        if(message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        String s = new String(array, Charsets.UTF_8);
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);
        JSONObject jsonObject = parseObject(s);
        message.setInst_gift_id(jsonObject.optInt("id", 1));
        message.setInst_gift_sum(jsonObject.optInt("giftSum", 1));


    }

    /**
     * Fills the call fields from inst, chat_from, token, channel_name, agore_type and call_time;
     * each fallback equals that field's starting value in CustomMessage, so a missing key reads as
     * unset.
     */
    public final void decodeAgoreInstruction(byte[] array, CustomMessage message) {
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }
        if(message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        String s = new String(array, Charsets.UTF_8);
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);
        JSONObject jsonObject = parseObject(s);
            message.setInst_agore_inst(jsonObject.optString("inst",""));
            message.setInst_agore_chat_from(jsonObject.optString("chat_from","chat_call"));
            message.setInst_agore_invite_token(jsonObject.optString("token",""));
            message.setInst_agore_invite_channel_name(jsonObject.optString("channel_name",""));
            message.setInst_agore_invite_type(jsonObject.optInt("agore_type",0));
            message.setInst_agore_end_time(jsonObject.optLong("call_time",0));


        // optBoolean falls back to false when callFromSelf is missing, while the field starts as
        // true, so a payload without the key sets it to false; the text values true and false are
        // accepted too.
        message.setInst_agore_call_form_self(jsonObject.optBoolean("callFromSelf"));
    }

    /**
     * Builds a GiftBean only for payloads whose type is exactly gift; the bare kRecivedGiftNotify
     * text and any other type give null, and malformed JSON throws from parseObject.
     */
    public final GiftBean createGiftBeanFromByteArray(byte[] array) {
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }

        String s = new String(array, Charsets.UTF_8);
            // The bare notify string is not JSON, so it is matched before parsing rather than sent
            // to the parser.
            if(Intrinsics.areEqual((Object) s, (Object) "kRecivedGiftNotify")){
                return null;
            }
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);

        JSONObject jsonObject = parseObject(s);
        if (!Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "gift")){
            return null;
        }

        GiftBean giftBean = new GiftBean();
        String type = jsonObject.optString("type");
        // optString returns an empty string for a missing key, so these Kotlin non-null checks
        // pass.
        Intrinsics.checkExpressionValueIsNotNull((Object)type, "jsonObject.optString(\"type\")");
        giftBean.setType(type);
        String content = jsonObject.optString("content");
        Intrinsics.checkExpressionValueIsNotNull((Object)content, "content");
        // Restores double quotes that arrive escaped, so &quot;hi&quot; becomes "hi".
        String s1 = StringsKt.replace(content, "&quot;", "\"", false);
        giftBean.setContent(s1);
        String giftName = jsonObject.optString("giftName");
        Intrinsics.checkExpressionValueIsNotNull((Object)giftName, "jsonObject.optString(\"giftName\")");
        giftBean.setGiftName(giftName);
        // A missing id stores 0, while a missing giftSum stores 1.
        giftBean.setId( jsonObject.optInt("id") );
        giftBean.setSum(jsonObject.optInt("giftSum", 1));
        String giftID = jsonObject.optString("giftID");
        Intrinsics.checkExpressionValueIsNotNull((Object)giftID, "jsonObject.optString(\"giftID\")");
        giftBean.setGiftID(giftID);
        try{
            giftBean.setSendTime(jsonObject.optLong("sendTime"));
        }catch (Exception e) {
            // keep the default send time
        }

            // A missing firstGift stores 0 and a missing isCupid stores false.
            giftBean.setFirstGift(jsonObject.optInt("firstGift"));
            giftBean.setCupid(jsonObject.optBoolean("isCupid"));
        return giftBean;
    }

    /**
     * Maps the payload's type field to an INST_* code; for example {"type":"kCard"} returns
     * INST_CARD (8). A missing or unknown type and any parse failure give INST_EMPTY, so bad
     * content never throws here, unlike in the decoders.
     */
    public final int analysisInstruction(byte[] array){
        if(array == null) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            throw null;
        }

        // The bare text kRecivedGiftNotify is accepted as well as a JSON object whose type has
        // that value.
        String s = new String(array, Charsets.UTF_8);
        if (Intrinsics.areEqual((Object) s, (Object) "kRecivedGiftNotify")){
            return CustomMessage.INST_ACCEPT_GIFT;
        }
        s = StringsKt.replace(s, "[", "{", false);
        s = StringsKt.replace(s, "]", "}", false);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kRecivedGiftNotify")) {
                return CustomMessage.INST_ACCEPT_GIFT;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kRequestGift")) {
                return CustomMessage.INST_REQUEST_GLFT;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kPhotoHasView")) {
                return CustomMessage.INST_PHOTO_READ;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "gift")) {
                return CustomMessage.INST_GIFT;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kAgore")) {
                return CustomMessage.INST_AGORE;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kRequestGiftRefuse")) {
                return CustomMessage.INST_REQUEST_GIFT_REFUSE;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kVideoHasView")) {
                return CustomMessage.INST_VIDEO_READ;
            } else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kCard")) {
                return CustomMessage.INST_CARD;
            }else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kCupid")) {
                return CustomMessage.INST_CUPID_RECO;
            }else if (Intrinsics.areEqual((Object) jsonObject.optString("type"), (Object) "kReturnDiamond")) {
                return CustomMessage.INST_DIAMOND_RETURN_MALE;
            } else {
                return CustomMessage.INST_EMPTY;
            }
        }catch (Exception e){
            // Catching here means every input gets a code: text such as hello fails to parse and
            // returns 0.
            return CustomMessage.INST_EMPTY;
        }

    }

    /**
     * Sets the gift's state from the low two bits of the extra data: both set gives 2, only bit 0
     * gives -1, only bit 1 gives 1, neither gives 0. Nothing changes when the message has no gift.
     */
    public final void decodeGiftStatus(CustomMessage customMessage) {
        if(customMessage == null) {
            Intrinsics.checkParameterIsNotNull(customMessage, "m");
            throw null;
        }


        // low bits of the extra data as written by CustomMessage.upDataGiftStatus
        int i = customMessage.getImExtraData() ;
        // The both-bits test must come first, since a value of 3 also passes each single-bit test;
        // for example extra data 19 (0x13) has low bits 3 and yields state 2.
        if ( (i & 3) == 3){
            GiftBean gift = customMessage.getGift();
            if (gift != null) {
                gift.setState(2);
            }
        }else  if ( (i & 1) == 1){
            GiftBean gift = customMessage.getGift();
            if (gift != null) {
                gift.setState(-1);
            }
        }else  if ( (i & 2) == 2){
            GiftBean gift = customMessage.getGift();
            if (gift != null) {
                gift.setState(1);
            }
        }else   {

            GiftBean gift = customMessage.getGift();
            if (gift != null) {
                gift.setState(0);
            }
        }
    }

    // Parses the text; a JSONException is passed on unchecked, as the callers declare no throws clause
    private static JSONObject parseObject(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            // sneakyThrow throws e itself, so callers see the original JSONException; the throw
            // keyword only lets the method end without a return statement.
            throw CustomDecode.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Casts to T, chosen as RuntimeException at the call site, so Java's checked-exception rule is
     * met while the object thrown stays the original exception; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
