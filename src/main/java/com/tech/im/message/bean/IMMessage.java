/*
 * Base message bean holding the sender, conversation, status and app-build fields shared by every
 * subtype. Each subclass passes a fixed type code to the constructor (text 0, image 1, sound 2,
 * location 5, face 6, group tips 7) and builds its own equals and hashCode on top of the ones
 * here. The constructor reads the app's version name and code through
 * ImManager.Companion.getAppContext(); when that context is null, vn ends up empty and vc 0. The
 * optional originMessage links the bean to a V2TIMMessage, and getImExtraData and setImExtraData
 * read and write that message's local custom int.
 */
package com.tech.im.message.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.im.ImManager;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 消息 父Bean
 */
public class IMMessage implements Serializable {
    
    /**
     * 消息状态
     */
    public static final int MSG_STATUS_HAS_DELETED = 4;
    /**
     * Values for the status field; a new bean starts at MSG_STATUS_SENDING (1) until setStatus
     * changes it.
     */
    public static final int MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_SEND_SUCC = 2;
    
    /**
     * Shared Companion instance; the class has no members of its own.
     */
    public static final Companion Companion = new Companion(null);
    
    /**
     * 消息类型
     */
    public final int messageType;
    
    /**
     * 消息id
     */
    @NotNull
    public String msgID = "";
    
    /**
     * 时间戳
     */
    public long timestamp = System.currentTimeMillis() / 1000;
    
    /**
     * 发送者id
     */
    @Nullable
    public String sender;
    
    /**
     * 发送者昵称
     */
    @Nullable
    public String nickname;
    
    /**
     * 好友备注
     */
    @Nullable
    public String friendRemark;
    
    /**
     * 发送者头像
     */
    @Nullable
    public String faceUrl;
    
    /**
     * 发送者群名片
     */
    @Nullable
    public String nameCard;
    
    /**
     * 群id
     */
    @Nullable
    public String groupID;
    
    /**
     * 用户id
     */
    @Nullable
    public String userID;
    
    /**
     * Plain int with no default; it is read and written only through getFrom and setFrom and takes
     * no part in equals or hashCode.
     */
    public int from;
    
    /**
     * @value 状态
     */
    public int status = MSG_STATUS_SENDING;
    
    /**
     * 是否是自己发送的消息
     */
    public boolean isSelf = true;
    
    /**
     * 自己是否已读消息
     */
    public boolean isRead;
    
    /**
     * 对端用户是否已读消息
     */
    public boolean isPeerRead;
    
    /**
     * 原始消息
     */
    @Nullable
    public V2TIMMessage originMessage;
    
    /**
     * app版本号
     */
    @NotNull
    public String vn;
    
    /**
     * app版本code
     */
    public int vc;
    
    /**
     * 操作系统
     */
    public int os;
    
    /**
     * 扩展
     */
    @NotNull
    public String ext;
    
    /**
     * 是否已购买
     */
    public boolean paid;
    
    /**
     * 提示文字
     */
    @NotNull
    public String tip;
    
    /**
     * 附件是否在下载
     */
    public boolean downloading;
    
    /**
     * Set to BigDecimal zero by the constructor and compared with BigDecimal.equals, which also
     * checks scale, so 0 and 0.00 are not equal in equals.
     */
    @NotNull
    public BigDecimal rel;
    
    /**
     * Set to -1 by the constructor, not left at Java's default 0.
     */
    public int relevel;
    
    public boolean strikeup = false;
    
    /**
     * 是否首条消息
     */
    public boolean isFirstMsg;
    
    public int famalefinishStatus;
    
    public boolean isShowFamaleTip;
    
    /**
     * Holds the same flag as bit 0x100 of the origin message's local custom int when set through
     * upDataRelationshipTipsDealStatus; setTipsActionDeal changes only this field.
     */
    public boolean isTipsActionDeal;
    
    /**
     * Stores the subtype's code and fills the build fields: vn from the package versionName, vc
     * from versionCode, os fixed at 3, and ext, tip, rel and relevel to the empty string, the
     * empty string, 0 and -1.
     */
    public IMMessage(int messageType) {
        // getPackageInfo declares the checked NameNotFoundException, so the whole body is wrapped
        // and any Throwable is rethrown unchanged through sneakyThrow rather than declared on the
        // constructor.
        try {
            this.messageType = messageType;
            String version = null;
            Context context = ImManager.Companion.getAppContext();
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        version = packageInfo.versionName;
                    }
                }
            }
            
            // A null context, package manager, package info or versionName all end here with vn as
            // the empty string, which keeps the @NotNull contract on vn.
            if (version == null) {
                version = "";
            }
            this.vn = version;
            
            // The context is fetched a second time for the version code; when it is null, vc falls
            // back to 0.
            Context appContext = ImManager.Companion.getAppContext();
            if (appContext != null) {
                PackageManager packageManager = appContext.getPackageManager();
                vc = packageManager.getPackageInfo(appContext.getPackageName(), 0).versionCode;
            } else {
                vc = 0;
            }
            os = 3;
            this.ext = "";
            this.tip = "";
            rel = new BigDecimal(0);
            relevel = -1;
        } catch (Throwable e) {
            // sneakyThrow itself throws, so this throw is never reached; it only tells the
            // compiler that the constructor ends abruptly here.
            throw sneakyThrow(e);
        }
    }
    
    @NotNull
    public final String getMsgID() {
        return msgID;
    }
    
    public final void setMsgID(@NotNull String msgID) {
        this.msgID = msgID;
    }
    
    public final int getMessageType() {
        return messageType;
    }
    
    public final long getTimestamp() {
        return timestamp;
    }
    
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Nullable
    public final String getSender() {
        return sender;
    }
    
    public final void setSender(@Nullable String sender) {
        this.sender = sender;
    }
    
    @Nullable
    public final String getNickname() {
        return nickname;
    }
    
    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }
    
    @Nullable
    public final String getFriendRemark() {
        return friendRemark;
    }
    
    public final void setFriendRemark(@Nullable String friendRemark) {
        this.friendRemark = friendRemark;
    }
    
    @Nullable
    public final String getFaceUrl() {
        return faceUrl;
    }
    
    public final void setFaceUrl(@Nullable String faceUrl) {
        this.faceUrl = faceUrl;
    }
    
    @Nullable
    public final String getNameCard() {
        return nameCard;
    }
    
    public final void setNameCard(@Nullable String nameCard) {
        this.nameCard = nameCard;
    }
    
    @Nullable
    public final String getGroupID() {
        return groupID;
    }
    
    public final void setGroupID(@Nullable String groupID) {
        this.groupID = groupID;
    }
    
    @Nullable
    public final String getUserID() {
        return userID;
    }
    
    public final void setUserID(@Nullable String userID) {
        this.userID = userID;
    }
    
    public final int getFrom() {
        return from;
    }
    
    public final void setFrom(int from) {
        this.from = from;
    }
    
    public final int getStatus() {
        return status;
    }
    
    public final void setStatus(int status) {
        this.status = status;
    }
    
    public final boolean isSelf() {
        return isSelf;
    }
    
    public final void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }
    
    public final boolean isRead() {
        return isRead;
    }
    
    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }
    
    public final boolean isPeerRead() {
        return isPeerRead;
    }
    
    public final void setPeerRead(boolean isPeerRead) {
        this.isPeerRead = isPeerRead;
    }
    
    @Nullable
    public final V2TIMMessage getOriginMessage() {
        return originMessage;
    }
    
    public final void setOriginMessage(@Nullable V2TIMMessage originMessage) {
        this.originMessage = originMessage;
    }
    
    @NotNull
    public final String getVn() {
        return vn;
    }
    
    public final void setVn(@NotNull String vn) {
        this.vn = vn;
    }
    
    public final int getVc() {
        return vc;
    }
    
    public final void setVc(int vc) {
        this.vc = vc;
    }
    
    public final int getOs() {
        return os;
    }
    
    public final void setOs(int os) {
        this.os = os;
    }
    
    @NotNull
    public final String getExt() {
        return ext;
    }
    
    public final void setExt(@NotNull String ext) {
        this.ext = ext;
    }
    
    public final boolean getPaid() {
        return paid;
    }
    
    public final void setPaid(boolean paid) {
        this.paid = paid;
    }
    
    @NotNull
    public final String getTip() {
        return tip;
    }
    
    public final void setTip(@NotNull String tip) {
        this.tip = tip;
    }
    
    public final boolean getDownloading() {
        return downloading;
    }
    
    public final void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
    
    public final boolean getStrikeup() {
        return strikeup;
    }
    
    public final void setStrikeup(boolean strikeup) {
        this.strikeup = strikeup;
    }
    
    public final boolean isFirstMsg() {
        return isFirstMsg;
    }
    
    public final void setFirstMsg(boolean isFirstMsg) {
        this.isFirstMsg = isFirstMsg;
    }
    
    public final int getFamalefinishStatus() {
        return famalefinishStatus;
    }
    
    public final void setFamalefinishStatus(int famalefinishStatus) {
        this.famalefinishStatus = famalefinishStatus;
    }
    
    public final boolean isShowFamaleTip() {
        return isShowFamaleTip;
    }
    
    public final void setShowFamaleTip(boolean isShowFamaleTip) {
        this.isShowFamaleTip = isShowFamaleTip;
    }
    
    public final boolean isTipsActionDeal() {
        return isTipsActionDeal;
    }
    
    public final void setTipsActionDeal(boolean isTipsActionDeal) {
        this.isTipsActionDeal = isTipsActionDeal;
    }
    
    @NotNull
    public final BigDecimal getRel() {
        return rel;
    }
    
    public final void setRel(@NotNull BigDecimal rel) {
        this.rel = rel;
    }
    
    public final int getRelevel() {
        return relevel;
    }
    
    public final void setRelevel(int relevel) {
        this.relevel = relevel;
    }
    
    /**
     * Sets the field and writes the same flag into the local custom int. Because & binds tighter
     * than |, the stored value is first masked with 0xfeff, which clears bit 8 and every bit above
     * 0xFFFF, and 256 is then ORed in when the flag is true. Example: stored 0x1234 with true
     * gives 0x1334; calling again with false gives 0x1234 back. When originMessage is null,
     * getImExtraData returns 0 and the write is dropped, so only the field changes.
     */
    public final void upDataRelationshipTipsDealStatus(boolean isTipsActionDeal) {
        this.isTipsActionDeal = isTipsActionDeal;
        // 处理状态记录在本地自定义值的 0x100 位
        setImExtraData((isTipsActionDeal ? 256 : 0) | getImExtraData() & 0xfeff);
    }
    
    /**
     * Returns 0 when there is no origin message, so callers cannot tell a missing message from a
     * stored 0.
     */
    public final int getImExtraData() {
        V2TIMMessage message = originMessage;
        return message != null ? message.getLocalCustomInt() : 0;
    }
    
    /**
     * Does nothing when originMessage is null; the value is not kept on the bean itself.
     */
    public final void setImExtraData(int extraData) {
        V2TIMMessage message = originMessage;
        if (message != null) {
            message.setLocalCustomInt(extraData);
        }
    }
    
    /**
     * Checks the type code first, then ids, timestamp, sender details, status, flags, origin
     * message and build fields one by one, and stops at the first mismatch. Nullable values go
     * through Intrinsics.areEqual, which treats two nulls as equal. The fields from, isPeerRead,
     * strikeup, famalefinishStatus, isShowFamaleTip and isTipsActionDeal take no part, so beans
     * differing only in them are equal. Subclasses call this first and then compare their own
     * fields.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IMMessage)) {
            return false;
        } else {
            IMMessage message = (IMMessage) other;
            if (messageType != message.messageType) {
                return false;
            } else if (!Intrinsics.areEqual(msgID, message.msgID)) {
                return false;
            } else if (timestamp != message.timestamp) {
                return false;
            } else if (!Intrinsics.areEqual(sender, message.sender)) {
                return false;
            } else if (!Intrinsics.areEqual(nickname, message.nickname)) {
                return false;
            } else if (!Intrinsics.areEqual(friendRemark, message.friendRemark)) {
                return false;
            } else if (!Intrinsics.areEqual(faceUrl, message.faceUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(nameCard, message.nameCard)) {
                return false;
            } else if (!Intrinsics.areEqual(groupID, message.groupID)) {
                return false;
            } else if (!Intrinsics.areEqual(userID, message.userID)) {
                return false;
            } else if (status != message.status) {
                return false;
            } else if (isSelf != message.isSelf) {
                return false;
            } else if (isRead != message.isRead) {
                return false;
            } else if (!Intrinsics.areEqual(originMessage, message.originMessage)) {
                return false;
            } else if (!Intrinsics.areEqual(vn, message.vn)) {
                return false;
            } else if (vc != message.vc) {
                return false;
            } else if (os != message.os) {
                return false;
            } else if (!Intrinsics.areEqual(ext, message.ext)) {
                return false;
            } else if (paid != message.paid) {
                return false;
            } else if (!Intrinsics.areEqual(tip, message.tip)) {
                return false;
            } else if (downloading != message.downloading) {
                return false;
            } else if (!Intrinsics.areEqual(rel, message.rel)) {
                return false;
            } else if (relevel != message.relevel) {
                return false;
            } else {
                return isFirstMsg == message.isFirstMsg;
            }
        }
    }
    
    /**
     * Uses the same fields as equals, folding each into a running total multiplied by 31 with null
     * counting as 0, and int overflow simply wraps. Because status, isRead, downloading and other
     * mutable fields take part, changing one of them while the bean is a key in a hash-based set
     * or map moves it to a different bucket.
     */
    @Override
    public int hashCode() {
        int result = messageType * 31;
        result = (result + msgID.hashCode()) * 31;
        // Long.hashCode XORs the high and low 32 bits of the timestamp.
        result = (result + Long.valueOf(timestamp).hashCode()) * 31;
        result = (result + (sender != null ? sender.hashCode() : 0)) * 31;
        result = (result + (nickname != null ? nickname.hashCode() : 0)) * 31;
        result = (result + (friendRemark != null ? friendRemark.hashCode() : 0)) * 31;
        result = (result + (faceUrl != null ? faceUrl.hashCode() : 0)) * 31;
        result = (result + (nameCard != null ? nameCard.hashCode() : 0)) * 31;
        result = (result + (groupID != null ? groupID.hashCode() : 0)) * 31;
        result = (result + (userID != null ? userID.hashCode() : 0)) * 31;
        result = (result + status) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (result + Boolean.valueOf(isSelf).hashCode()) * 31;
        result = (result + Boolean.valueOf(isRead).hashCode()) * 31;
        result = (result + (originMessage != null ? originMessage.hashCode() : 0)) * 31;
        result = (result + vn.hashCode()) * 31;
        result = (result + vc) * 31;
        result = (result + os) * 31;
        result = (result + ext.hashCode()) * 31;
        result = (result + Boolean.valueOf(paid).hashCode()) * 31;
        result = (result + tip.hashCode()) * 31;
        result = (result + Boolean.valueOf(downloading).hashCode()) * 31;
        result = (result + rel.hashCode()) * 31;
        result = (result + relevel) * 31;
        return result + Boolean.valueOf(isFirstMsg).hashCode();
    }
    
    /**
     * 不经包装地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable, checked or not,
        // propagates without wrapping; the RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
    
    /**
     * Has no members; the constructor taking DefaultConstructorMarker only delegates to the
     * no-argument one, and the static field is built through it with null.
     */
    public static final class Companion {
        public Companion() {}
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
