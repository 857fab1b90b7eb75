/*
 * Image message bean with type code 1 that adds the local source path and a list of ImageElem
 * entries. Each entry describes one variant of the picture by ImageType, width, height, byte size
 * and uuid. equals and hashCode extend the base versions with the list and the path.
 * ImageElem.getPath derives a cache file location from the cache directory,
 * ImManager.Companion.getSUsername() and the uuid, and creates the image folder on the way.
 */
package com.tech.im.message.bean;

import app.im.cache.CacheDirectory;
import app.im.ImManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 图像消息 子Bean
 *
 */
public final class ImageMessage extends IMMessage {
    
    @Nullable
    public String originPath;
    
    /**
     * 图片列表
     */
    @NotNull
    public List<ImageElem> imageList = new ArrayList();
    
    public ImageMessage() {
        super(1);
    }
    
    @Nullable
    public final String getOriginPath() {
        return originPath;
    }
    
    public final void setOriginPath(@Nullable String originPath) {
        this.originPath = originPath;
    }
    
    @NotNull
    public final List<ImageElem> getImageList() {
        return imageList;
    }
    
    /**
     * Stores the given list by reference, replacing the default empty ArrayList.
     */
    public final void setImageList(@NotNull List<ImageElem> imageList) {
        this.imageList = imageList;
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageMessage)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else if (!Intrinsics.areEqual(imageList, ((ImageMessage)other).imageList)) {
            return false;
        } else {
            return Intrinsics.areEqual(originPath, ((ImageMessage)other).originPath);
        }
    }
    
    @Override
    public int hashCode() {
        // Uses the same multiplier-31 scheme as the base: base hash, then the list hash, then the
        // path hash, with a null path counting as 0.
        int result = super.hashCode() * 31;
        int pathHash;
        if (originPath != null) {
            pathHash = originPath.hashCode();
        } else {
            pathHash = 0;
        }

        return (result + imageList.hashCode()) * 31 + pathHash;
    }
    
    /**
     * 图片数据 子Bean
     */
    public static final class ImageElem {
        
        /**
         * 图片宽度
         */
        public int width;
        
        /**
         * 图片高度
         */
        public int height;
        
        /**
         * 图片大小
         */
        public int size;
        
        public boolean illegal;
        
        /**
         * @value {@link ImageType}
         */
        @NotNull
        public ImageType imageType = ImageType.Thumb;
        
        /**
         * 图片uuid
         */
        @NotNull
        public String uuid = "";
        
        public final int getWidth() {
            return width;
        }
        
        public final void setWidth(int width) {
            this.width = width;
        }
        
        public final int getHeight() {
            return height;
        }
        
        public final void setHeight(int height) {
            this.height = height;
        }
        
        public final int getSize() {
            return size;
        }
        
        public final void setSize(int size) {
            this.size = size;
        }
        
        public final boolean getIllegal() {
            return illegal;
        }
        
        public final void setIllegal(boolean illegal) {
            this.illegal = illegal;
        }
        
        @NotNull
        public final ImageType getImageType() {
            return imageType;
        }
        
        public final void setImageType(@NotNull ImageType imageType) {
            this.imageType = imageType;
        }
        
        /**
         * Builds the cache directory, then /image/, then getSUsername(), the uuid and .jpg.
         * Example: cache directory /c, user value u1 and uuid ab give /c/image/u1ab.jpg; with the
         * default empty uuid the name is just the user value plus .jpg. mkdir runs on every call,
         * creates only the last folder and its result is ignored.
         */
        @NotNull
        public final String getPath() {
            String dir = CacheDirectory.accessor.getCacheDir() + "/image/";
            (new File(dir)).mkdir();
            return CacheDirectory.accessor.getCacheDir() + "/image/" + ImManager.Companion.getSUsername() + uuid + ".jpg";
        }
        
        @NotNull
        public final String getUuid() {
            return uuid;
        }
        
        public final void setUuid(@NotNull String uuid) {
            this.uuid = uuid;
        }
    }
}
