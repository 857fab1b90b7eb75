/*
 * Scans the external video store on a background thread started by MediaRepository.loadVideos,
 * keeping MP4, SGI movie and QuickTime rows, newest first by date_modified. Each row with a path
 * becomes a MediaItem of type 2 carrying its duration. The items are grouped by parent folder and
 * written to the repository's video fields, and then the videos-loaded flag is set. Finally
 * VideoRefreshTask is posted to the main handler.
 */
package app.album.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VideoScanTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Context context;

    public VideoScanTask(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        Context context = this.context;
        if (context == null) {
            // A null context fails Kotlin's parameter null check here, before any query runs.
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "date_modified", "mime_type", "duration", "height", "width"}, "mime_type=? or mime_type=? or mime_type=?", new String[]{"video/mp4", "video/x-sgi-movie", "video/quicktime"}, "date_modified DESC");
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        // query may return null; then the loop does nothing and the repository receives empty
        // lists and an empty map.
        while (cursor != null && cursor.moveToNext()) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.mediaType = 2;
            String string = cursor.getString(cursor.getColumnIndex("_data"));
            // Rows without a _data path are skipped, and null display names and MIME types become
            // empty strings.
            if (string != null) {
                mediaItem.setPath(string);
                String string2 = cursor.getString(cursor.getColumnIndex("_display_name"));
                if (string2 == null) {
                    string2 = "";
                }
                mediaItem.setDisplayName(string2);
                String string3 = cursor.getString(cursor.getColumnIndex("mime_type"));
                if (string3 == null) {
                    string3 = "";
                }
                mediaItem.setMimeType(string3);
                mediaItem.setDateModified(cursor.getLong(cursor.getColumnIndex("date_modified")));
                cursor.getInt(cursor.getColumnIndex("width"));
                cursor.getInt(cursor.getColumnIndex("height"));
                // Duration is taken from the store as a long; size is never read for videos, so it
                // stays 0.
                mediaItem.duration = cursor.getLong(cursor.getColumnIndex("duration"));
                arrayList.add(mediaItem);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        ArrayList<String> arrayList2 = new ArrayList<>();
        HashMap<String, ArrayList<MediaItem>> hashMap = new HashMap<>();
        // Grouping runs on the full newest-first list, so each folder's items and the folder order
        // keep that order.
        MediaRepository.accessGroupByFolder(MediaRepository.instance, arrayList, arrayList2, hashMap);
        MediaRepository.instance.setVideos(arrayList);
        MediaRepository.instance.setVideoFolders(arrayList2);
        MediaRepository.instance.setVideosByFolder(hashMap);
        MediaRepository.instance.getVideosLoaded().set(true);
        MediaRepository.accessMainHandler(MediaRepository.instance).post(VideoRefreshTask.INSTANCE);
        return Unit.INSTANCE;
    }
}
