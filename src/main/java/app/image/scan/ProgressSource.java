/*
 * Wraps the response stream of an image download. After every read, it reports the running byte
 * count and the total length to the progress dispatcher of the owning ProgressResponseBody, keyed
 * by that body's url.
 */
package app.image.scan;

import com.tech.chat.utils.ProgressAppGlideModule;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public final class ProgressSource extends ForwardingSource {

    /**
     * Total bytes read so far; it is set to the content length once the stream ends.
     */
    public long bytesRead;
    public final ProgressAppGlideModule.ProgressResponseBody progress;

    public ProgressSource(final ProgressAppGlideModule.ProgressResponseBody progressResponseBody, final Source rawSource, final Source forwardingSource) {
        super(forwardingSource);
        progress = progressResponseBody;
    }

    @Override
    public long read(@NotNull final Buffer sink, final long byteCount) throws IOException {
        if (sink == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "sink");
            throw null;
        }
        long ret = super.read(sink, byteCount);
        long totalBytes = this.progress.responseBody.contentLength();
        if (ret == -1L) {
            // At end of stream the count is set to the reported total, so the last callback shows
            // bytesRead equal to totalBytes.
            this.bytesRead = totalBytes;
        } else {
            this.bytesRead += ret;
        }
        ((ProgressAppGlideModule.ProgressDispatcher) this.progress.progressListener).onProgress(this.progress.url, this.bytesRead, totalBytes);
        return ret;
    }
}
