/*
 * Holds one custom IM message: the INST_* code chosen from its payload type, the raw payload
 * bytes, and the fields CustomDecode fills for gifts, calls, cards, cupid reads and returned
 * diamonds. The upData* methods change an in-memory flag or gift state and pack the same fact into
 * the extra data inherited from IMMessage, whose low bits CustomDecode.decodeGiftStatus reads
 * back. Bits 0 and 1 hold the gift status and bit 4 the cupid read flag, while bit 0 is also
 * written by the gift-accept and call-request methods. equals and hashCode use the same subset of
 * fields, plus the parent's.
 */
package com.tech.im.message.bean;

import com.tech.im.custom.GiftBean;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomMessage extends IMMessage {
    /**
     * Companion instance giving access to INST_LIST; it is built through the marker constructor
     * with null.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Instruction codes returned by CustomDecode.analysisInstruction, each matched to one payload
     * type string, for example INST_CARD for kCard.
     */
    public static final int INST_CUPID_RECO = 9;
    public static final int INST_CARD = 8;
    public static final int INST_VIDEO_READ = 7;
    public static final int INST_REQUEST_GIFT_REFUSE = 6;
    public static final int INST_AGORE = 5;
    public static final int INST_GIFT = 4;
    public static final int INST_PHOTO_READ = 3;
    public static final int INST_REQUEST_GLFT = 2;
    public static final int INST_ACCEPT_GIFT = 1;
    public static final int INST_EMPTY = 0;
    /**
     * Call instruction words for inst_agore_inst; the empty value is also the starting value of
     * the call token and channel name.
     */
    public final static String INST_AGORE_EMPTY = "";
    public final static String INST_AGORE_INVITE = "invite";
    public final static String INST_AGORE_CANCEL_CALL = "cancel_call";
    public final static String INST_AGORE_CANCEL_CALL_TIME_OUT = "cancel_call_time_out";
    public final static String INST_AGORE_REFUSE = "refuse";
    public final static String INST_AGORE_REQUEST = "request";
    public final static String INST_AGORE_ANSWER = "answer";
    public final static String INST_AGORE_BUSY = "busy";
    public final static String INST_AGORE_END_CALL = "end_call";
    /**
     * Code for the kReturnDiamond payload, declared apart from the codes 0 to 9 above.
     */
    public static final int INST_DIAMOND_RETURN_MALE = 10;
    /**
     * Holds seven of the codes: 0 to 5 and 7. Codes 6, 8, 9 and 10 are not in it.
     */
    public static final Integer[] INST_LIST =
            new Integer[]{0, 1, 2, 3, 4, 5, 7};
    /**
     * Instruction code, one of the INST_* values.
     */
    public int inst;
    public GiftBean gift;
    public int inst_gift_id = 1;//收到的礼物id
    public int inst_gift_sum = 1;//收到的礼物数量
    public boolean accept_gift_deal = false;//是否处理过接受礼物
    /**
     * Call fields start at the same values decodeAgoreInstruction uses as fallbacks, except the
     * self flag below.
     */
    public String inst_agore_inst = INST_AGORE_EMPTY;
    public String inst_agore_chat_from = "chat_call";
    public String inst_agore_invite_token = INST_AGORE_EMPTY;
    public String inst_agore_invite_channel_name = INST_AGORE_EMPTY;
    public int inst_agore_invite_type = 0;
    public long inst_agore_end_time = 0;
    /**
     * Starts true, but decodeAgoreInstruction writes false when callFromSelf is absent.
     */
    public boolean inst_agore_call_form_self = true;
    public boolean inst_agore_request_deal = false;//是否处理过请求拨打电话
    /**
     * Compared by content in equals and hashed with Arrays.hashCode.
     */
    public byte[] data;//解析数据
    //Card
    public int cardUserId = -1;
    public String cardAvatar = "";
    public String cardName = "";
    /**
     * Auth state and level start at 0, while the other card numbers start at -1; decodeCard writes
     * -1 to any of them when its value is present but unreadable.
     */
    public int cardAuthState;
    public int cardAge = -1;
    public int cardGender = -1;
    public int cardLevel;
    public int cardHeight = -1;
    public int cardWeight = -1;
    public int cardConstellation = -1;
    public String cardSchool = "";
    public String cardIntroduction = "";
    public String cardContent = "";
    //缘分测试是否阅读过
    public boolean cupidRead = false;
    /**
     * Filled from msgSum by decodeReturnDiamond.
     */
    public int maleRuturnDiamondSum;
    //获取赠送钻石总数
    public int maleRuturnDiamondAmount;

    //快速展示
    public long speedShowStartTime;
    public boolean speedShowOutTime;

    /**
     * Filled from subscription by decodeCard, 0 when the value is unreadable.
     */
    public int cardSubscription;

    /**
     * Speed-show fields are plain storage; no method of this class reads them except these
     * accessors.
     */
    public final long getSpeedShowStartTime() {
        return speedShowStartTime;
    }

    public final void setSpeedShowStartTime(long speedShowStartTime) {
        this.speedShowStartTime = speedShowStartTime;
    }

    public final boolean getSpeedShowOutTime() {
        return this.speedShowOutTime;
    }

    public final void setSpeedShowOutTime(boolean speedShowOutTime) {
        this.speedShowOutTime = speedShowOutTime;
    }


    public final int getMaleRuturnDiamondSum() {
        return maleRuturnDiamondSum;
    }

    public final void setMaleRuturnDiamondSum(int maleRuturnDiamondSum) {
        this.maleRuturnDiamondSum = maleRuturnDiamondSum;
    }

    public final int getMaleRuturnDiamondAmount() {
        return maleRuturnDiamondAmount;
    }

    public final void setMaleRuturnDiamondAmount(int maleRuturnDiamondAmount) {
        this.maleRuturnDiamondAmount = maleRuturnDiamondAmount;
    }


    /**
     * Reads the in-memory flag only; upDataCupidRead keeps it in step with bit 4 of the extra
     * data, while setCupidRead changes the flag alone.
     */
    public final boolean getCupidRead() {
        return this.cupidRead;
    }

    public final void setCupidRead(boolean cupidRead) {
        this.cupidRead = cupidRead;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final int getInst() {
        return this.inst;
    }

    public final void setInst(int inst) {
        this.inst = inst;
    }

    public final GiftBean getGift() {
        return this.gift;
    }

    /**
     * Replaces the gift; decodeGiftStatus and upDataGiftStatus change its state only when it is
     * non-null.
     */
    public final void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public final boolean getAccept_gift_deal() {
        return this.accept_gift_deal;
    }

    /**
     * Changes the flag alone; upDataGiftAcceptDealStatus also writes bit 0 of the extra data.
     */
    public final void setAccept_gift_deal(boolean accept_gift_deal) {
        this.accept_gift_deal = accept_gift_deal;
    }

    public final int getInst_gift_id() {
        return this.inst_gift_id;
    }

    public final void setInst_gift_id(int inst_gift_id) {
        this.inst_gift_id = inst_gift_id;
    }

    public final int getInst_gift_sum() {
        return this.inst_gift_sum;
    }

    public final void setInst_gift_sum(int inst_gift_sum) {
        this.inst_gift_sum = inst_gift_sum;
    }

    public final String getInst_agore_inst() {
        return this.inst_agore_inst;
    }

    /**
     * Rejects null through the Kotlin check, so these setters never store null and hashCode can
     * dereference the call strings.
     */
    public final void setInst_agore_inst(String inst_agore_inst) {
        if (inst_agore_inst == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        } else {
            this.inst_agore_inst = inst_agore_inst;
        }
    }

    public final String getInst_agore_invite_token() {
        return this.inst_agore_invite_token;
    }

    public final void setInst_agore_invite_token(String inst_agore_invite_token) {
        if (inst_agore_invite_token == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        } else {
            this.inst_agore_invite_token = inst_agore_invite_token;
        }
    }

    public final String getInst_agore_invite_channel_name() {
        return this.inst_agore_invite_channel_name;
    }

    public final void setInst_agore_invite_channel_name(String inst_agore_invite_channel_name) {
        if (inst_agore_invite_channel_name == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        } else {
            this.inst_agore_invite_channel_name = inst_agore_invite_channel_name;
        }
    }

    public final int getInst_agore_invite_type() {
        return this.inst_agore_invite_type;
    }

    public final void setInst_agore_invite_type(int inst_agore_invite_type) {
        this.inst_agore_invite_type = inst_agore_invite_type;
    }

    public final boolean getInst_agore_request_deal() {
        return this.inst_agore_request_deal;
    }

    /**
     * Changes the flag alone; upDataAgoreRequestDealStatus also writes bit 0 of the extra data.
     */
    public final void setInst_agore_request_deal(boolean inst_agore_request_deal) {
        this.inst_agore_request_deal = inst_agore_request_deal;
    }

    public final long getInst_agore_end_time() {
        return this.inst_agore_end_time;
    }

    public final void setInst_agore_end_time(long inst_agore_end_time) {
        this.inst_agore_end_time = inst_agore_end_time;
    }

    public final boolean getInst_agore_call_form_self() {
        return this.inst_agore_call_form_self;
    }

    public final void setInst_agore_call_form_self(boolean inst_agore_call_form_self) {
        this.inst_agore_call_form_self = inst_agore_call_form_self;
    }


    public final String getInst_agore_chat_from() {
        return this.inst_agore_chat_from;
    }

    public final void setInst_agore_chat_from(String inst_agore_chat_from) {
        if (inst_agore_chat_from == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
        this.inst_agore_chat_from = inst_agore_chat_from;
    }

    public final int getCardUserId() {
        return this.cardUserId;
    }

    public final void setCardUserId(int cardUserId) {
        this.cardUserId = cardUserId;
    }

    public final int getCardSubscription() {
        return this.cardSubscription;
    }

    public final void setCardSubscription(int cardSubscription) {
        this.cardSubscription = cardSubscription;
    }


    public final String getCardAvatar() {
        return this.cardAvatar;
    }

    /**
     * Card text setters reject null in the same way as the call setters.
     */
    public final void setCardAvatar(String cardAvatar) {
        if (cardAvatar == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
        this.cardAvatar = cardAvatar;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final void setCardName(String cardName) {
        if (cardName == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
        this.cardName = cardName;
    }

    public final int getCardAuthState() {
        return this.cardAuthState;
    }

    public final void setCardAuthState(int cardAuthState) {
        this.cardAuthState = cardAuthState;
    }

    public final int getCardAge() {
        return this.cardAge;
    }

    public final void setCardAge(int cardAge) {
        this.cardAge = cardAge;
    }

    public final int getCardGender() {
        return this.cardGender;
    }

    public final void setCardGender(int cardGender) {
        this.cardGender = cardGender;
    }

    public final int getCardLevel() {
        return this.cardLevel;
    }

    public final void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public final int getCardHeight() {
        return this.cardHeight;
    }

    public final void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    public final int getCardWeight() {
        return this.cardWeight;
    }

    public final void setCardWeight(int cardWeight) {
        this.cardWeight = cardWeight;
    }

    public final int getCardConstellation() {
        return this.cardConstellation;
    }

    public final void setCardConstellation(int cardConstellation) {
        this.cardConstellation = cardConstellation;
    }

    public final String getCardSchool() {
        return this.cardSchool;
    }

    public final void setCardSchool(String cardSchool) {
        if (cardSchool == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
        this.cardSchool = cardSchool;
    }

    public final String getCardIntroduction() {
        return this.cardIntroduction;
    }

    public final void setCardIntroduction(String cardIntroduction) {
        if (cardIntroduction == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
        this.cardIntroduction = cardIntroduction;
    }

    public final String getCardContent() {
        return this.cardContent;
    }

    public final void setCardContent(String cardContent) {
        if (cardContent == null) {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
        this.cardContent = cardContent;
    }


    /**
     * Sets the gift's state and stores the status in the low bits: 2 as 3, 1 as 2, 0 as 0, -1 as
     * 1, the inverse of CustomDecode.decodeGiftStatus. Any other status still updates the gift but
     * leaves the low four bits cleared.
     */
    public final void upDataGiftStatus(int status) {
        GiftBean gift = this.getGift();
        if (gift != null) {
            gift.setState(status);
        }
        // 65520 is 0xFFF0: it clears bits 0 to 3 and every bit above 15, keeping bits 4 to 15.
        // With extra data 21 and status 1: 21 & 65520 = 16, then 16 | 2 = 18.
        int imStatus = this.getImExtraData() & 65520;
        switch (status) {
            case 2:
                imStatus = imStatus | 0x00000003;
                break;
            case 1:
                imStatus = imStatus | 0x00000002;
                break;
            case 0:
                imStatus = imStatus | 0x00000000;
                break;
            case -1:
                imStatus = imStatus | 0x00000001;
                break;
            default:
                break;
        }
        this.setImExtraData( imStatus);
    }

    /**
     * Stores the cupid read flag in bit 4 (value 16). 65519 is 0xFFEF, clearing bit 4 and bits
     * above 15; with extra data 3 and status true the result is 3 | 16 = 19.
     */
    public final void upDataCupidRead(boolean status) {
        this.cupidRead = status;
        int imStatus = this.getImExtraData() & 65519;
        imStatus = imStatus | (status ? 0x00000010 : 0x00000000);
        this.setImExtraData(imStatus);
    }

    /**
     * Stores the accept flag in bit 0 with mask 65534 (0xFFFE), which also clears bits above 15.
     * This is the bit the gift status uses, so extra data 2 with accept true becomes 3, which
     * decodeGiftStatus reads as gift state 2.
     */
    public final void upDataGiftAcceptDealStatus(boolean accept) {
        this.accept_gift_deal = accept;
        int imStatus = this.getImExtraData() & 65534;
        imStatus = imStatus | (accept ? 1 : 0);
        this.setImExtraData( imStatus);
    }

    /**
     * Uses the same bit 0 and mask as the gift-accept method, for the call request flag.
     */
    public final void upDataAgoreRequestDealStatus(boolean dealed) {
        this.inst_agore_request_deal = dealed;
        int imStatus = this.getImExtraData() & 65534;
        imStatus = imStatus | (dealed ? 1 : 0);
        this.setImExtraData( imStatus);
    }

    /**
     * Equal only when the parent's equals agrees and the payload bytes match by content; then
     * compares the instruction, gift, gift id and count, accept flag, three call strings, call
     * type, end time and request flag. Card, cupid, diamond, chat-from, self flag and speed-show
     * fields are not compared.
     */
    @Override
    public boolean equals(Object message) {
        if (this == message) {
            return true;
        } else if (!(message instanceof CustomMessage)) {
            return false;
        } else if (!super.equals(message)) {
            return false;
        } else {
            CustomMessage cm = (CustomMessage) message;
            // Two null arrays count as equal; one null and one not does not.
            if (this.data != null) {
                if (cm.data == null) {
                    return false;
                }

                if (this.data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (cm.data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (!Arrays.equals(this.data, cm.data)) {
                    return false;
                }
            } else if (cm.data != null) {
                return false;
            }

            if (this.inst != cm.inst) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.gift, cm.gift)) {
                    return false;
                } else if (this.inst_gift_id != cm.inst_gift_id) {
                    return false;
                } else if (this.inst_gift_sum != cm.inst_gift_sum) {
                    return false;
                } else if (this.accept_gift_deal != cm.accept_gift_deal) {
                    return false;
                } else if (!Intrinsics.areEqual((Object) this.inst_agore_inst, (Object) cm.inst_agore_inst)) {
                    return false;
                } else if (!Intrinsics.areEqual((Object) this.inst_agore_invite_token, (Object) cm.inst_agore_invite_token)) {
                    return false;
                } else if (!Intrinsics.areEqual((Object) this.inst_agore_invite_channel_name, (Object) cm.inst_agore_invite_channel_name)) {
                    return false;
                } else if (this.inst_agore_invite_type != cm.inst_agore_invite_type) {
                    return false;
                } else if (this.inst_agore_end_time != cm.inst_agore_end_time) {
                    return false;
                } else {
                    return this.inst_agore_request_deal == cm.inst_agore_request_deal;
                }
            }
        }
    }

    /**
     * Folds in the same fields equals compares, each step taking 31 times the running value plus
     * one field's hash, so equal messages hash alike; the call strings are dereferenced directly
     * because their setters never store null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (this.data != null ? Arrays.hashCode(this.data) : 0);
        result = result * 31 + this.inst;
        result = result * 31 + (this.gift != null ? this.gift.hashCode() : 0);
        result = result * 31 + this.inst_gift_id;
        result = result * 31 + this.inst_gift_sum;
        result = result * 31 + ((Boolean) this.accept_gift_deal).hashCode();
        result = result * 31 + this.inst_agore_inst.hashCode();
        result = result * 31 + this.inst_agore_invite_token.hashCode();
        result = result * 31 + this.inst_agore_invite_channel_name.hashCode();
        result = result * 31 + this.inst_agore_invite_type;
        result = result * 31 + ((Long) this.inst_agore_end_time).hashCode();
        result = result * 31 + ((Boolean) this.inst_agore_request_deal).hashCode();
        return result;
    }

    /**
     * Every field starts at its declared value; the parent receives 8.
     */
    public CustomMessage() {
        super(8);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the shared INST_LIST array itself, not a copy, so a write through it changes the
         * list for every caller.
         */
        public final Integer[] getINST_LIST() {
            return CustomMessage.INST_LIST;
        }

        /**
         * Marker constructor used by the static Companion field; it only delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
