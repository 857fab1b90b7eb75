/*
 * Voice message bean with type code 2 that adds the local source path, duration, byte size, a uuid
 * that names the cached file, and a playing flag. getPath turns the uuid into a file location
 * under the cache directory's sound folder and creates that folder first. equals and hashCode
 * extend the base versions with all five added fields, including the playback flag.
 */
package com.tech.im.message.bean;

import app.im.cache.CacheDirectory;
import app.im.ImManager;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 语音消息 子Bean
 *
 */
public final class SoundMessage extends IMMessage {
    
    @Nullable
    public String originPath;
    
    /**
     * 语音播放时长
     */
    public int duration;
    
    /**
     * 语音文件大小
     */
    public int dataSize;
    
    /**
     * 语音文件名
     */
    @NotNull
    public String uuid = "";
    
    /**
     * 语音播放状态
     */
    public boolean playing;
    
    public SoundMessage() {
        super(2);
    }
    
    @Nullable
    public final String getOriginPath() {
        return originPath;
    }
    
    public final void setOriginPath(@Nullable String originPath) {
        this.originPath = originPath;
    }
    
    public final int getDuration() {
        return duration;
    }
    
    public final void setDuration(int duration) {
        this.duration = duration;
    }
    
    public final int getDataSize() {
        return dataSize;
    }
    
    public final void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }
    
    @NotNull
    public final String getUuid() {
        return uuid;
    }
    
    public final void setUuid(@NotNull String uuid) {
        this.uuid = uuid;
    }
    
    public final boolean getPlaying() {
        return playing;
    }
    
    /**
     * playing takes part in equals and hashCode, so toggling it during playback changes the bean's
     * hash.
     */
    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }
    
    /**
     * Builds the cache directory, then /sound/, then getSUsername() and the uuid, with no file
     * extension. Example: cache directory /c, user value u1 and uuid v9 give /c/sound/u1v9. mkdir
     * runs on every call and creates only the last folder.
     */
    @NotNull
    public final String getPath() {
        String dir = CacheDirectory.accessor.getCacheDir() + "/sound/";
        (new File(dir)).mkdir();
        return CacheDirectory.accessor.getCacheDir() + "/sound/" + ImManager.Companion.getSUsername() + uuid;
    }
    
    /**
     * Checks the base fields first, then originPath and uuid through Intrinsics.areEqual, where
     * two nulls count as equal, then dataSize, duration and playing.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SoundMessage)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else if (!Intrinsics.areEqual(originPath, ((SoundMessage)other).originPath)) {
            return false;
        } else if (!Intrinsics.areEqual(uuid, ((SoundMessage)other).uuid)) {
            return false;
        } else if (dataSize != ((SoundMessage)other).dataSize) {
            return false;
        } else if (duration != ((SoundMessage)other).duration) {
            return false;
        } else {
            return playing == ((SoundMessage)other).playing;
        }
    }
    
    @Override
    public int hashCode() {
        // A null originPath counts as 0; the fields are folded with multiplier 31 in the same
        // order that equals checks them.
        String path = originPath;
        int pathHash;
        if (path != null) {
            pathHash = path.hashCode();
        } else {
            pathHash = 0;
        }
        
        int result = super.hashCode();
        result = (result * 31 + pathHash) * 31;
        result = (result + uuid.hashCode()) * 31;
        result = (result + dataSize) * 31;
        result = (result + duration) * 31;
        return result + Boolean.valueOf(playing).hashCode();
    }
}
