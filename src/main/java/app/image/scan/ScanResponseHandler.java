/*
 * Success branch of one scan request: it forwards the response's result code with the path to the
 * scan callback, then logs the code.
 */
package app.image.scan;

import com.tech.chat.bean.ImageScanResponse;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScanResponseHandler extends Lambda implements Function1 {
   @Override
   public Object invoke(Object o) {
        this.invoke((ImageScanResponse)o);
      return Unit.INSTANCE;
    }

   public final void invoke(ImageScanResponse it) {
        Function2 callback = this.parent.callback;
        // A null response reports -1, the same code ScanErrorHandler uses, so callers cannot tell
        // the two apart by code.
        int result = it != null ? it.getResult() : -1;
        String path = this.path;
        callback.invoke(result, path);
        LogFile.info("ImageScan", "result = " + (it != null ? it.getResult() : null));
    }



   public ScanResponseHandler(ScanRequestFunction parent, String path) {
        super(1);
        this.parent = parent;
        this.path = path;
    }

    public final ScanRequestFunction parent;
    public final String path;

}
