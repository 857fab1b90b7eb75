/*
 * One image or video found by the media scans, with path, name, MIME type, modification time, size
 * and duration fields. It is Serializable. The scan tasks set mediaType to 1 for images and 2 for
 * videos. The nested helper compares items only by path through hasSamePath, so two objects for
 * the same file count as equal in lookups.
 */
package app.album.media;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem implements Serializable {
    /**
     * Shared helper instance; the constructor ignores its marker argument, so null is passed.
     */
    public static final MediaItemHelper companion = new MediaItemHelper(null);
    public String displayName = "";
    public long dateModified;
    public long duration;
    public int mediaType = 1;
    public String mimeType = "";
    public String path = "";
    public int size;

    public static final class MediaItemHelper {
        // 1-based position of the image in the list, or 0 when it is absent
        public final int indexOfImage(ArrayList<MediaItem> arrayList, MediaItem mediaItem) {
            // A null list or image throws from Kotlin's null check. Example: for items with paths
            // [a, b, c] and an image with path b, this returns 2; for path d it returns 0.
            if (arrayList == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "images");
                throw null;
            } else if (mediaItem != null) {
                int i = 0;
                int size = arrayList.size();
                int notFoundPosition = 0;
                for (; i < size; i++) {
                    if (arrayList.get(i).hasSamePath(mediaItem)) {
                        return 1 + i;
                    }
                }
                return notFoundPosition;
            } else {
                Intrinsics.checkParameterIsNotNull((Object) null, "image");
                throw null;
            }
        }

        /**
         * Uses the same path match as indexOfImage but returns only whether a match exists; an
         * empty list gives false.
         */
        public final boolean containsImage(ArrayList<MediaItem> arrayList, MediaItem mediaItem) {
            if (arrayList == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "images");
                throw null;
            } else if (mediaItem != null) {
                for (MediaItem item : arrayList) {
                    if (item.hasSamePath(mediaItem)) {
                        return true;
                    }
                }
                return false;
            } else {
                Intrinsics.checkParameterIsNotNull((Object) null, "image");
                throw null;
            }
        }

        public MediaItemHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    /**
     * Each setter rejects null through Kotlin's null check, so these fields hold either their
     * empty-string default or a real value.
     */
    public final void setDisplayName(String str) {
        if (str != null) {
            this.displayName = str;
        } else {
            Intrinsics.checkParameterIsNotNull((Object) null, "<set-?>");
            throw null;
        }
    }

    public final void setMimeType(String str) {
        if (str != null) {
            this.mimeType = str;
        } else {
            Intrinsics.checkParameterIsNotNull((Object) null, "<set-?>");
            throw null;
        }
    }

    public final void setPath(String str) {
        if (str != null) {
            this.path = str;
        } else {
            Intrinsics.checkParameterIsNotNull((Object) null, "<set-?>");
            throw null;
        }
    }

    public final void setDateModified(long j) {
        this.dateModified = j;
    }

    /**
     * Paths are compared with areEqual, a null-safe equals; a null argument throws.
     */
    public final boolean hasSamePath(MediaItem mediaItem) {
        if (mediaItem != null) {
            return Intrinsics.areEqual((Object) mediaItem.path, (Object) this.path);
        }
        Intrinsics.checkParameterIsNotNull((Object) null, "other");
        throw null;
    }
}
