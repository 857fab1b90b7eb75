package app.download;

/**
 * Told by the download's owner when the file has been written; the path is the downloaded file.
 */
public interface DownloadListener {
   void onDownloaded(String path);
}
