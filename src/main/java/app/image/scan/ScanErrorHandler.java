/*
 * Error branch of one scan request: it reports result -1 with the image path to the scan callback,
 * then logs the message and the error code.
 */
package app.image.scan;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ScanErrorHandler extends Lambda implements Function2 {
   @Override
   public Object invoke(Object o1, Object o2) {
        // Bridge from the generic Function2 call: the code is unboxed to int and the message cast
        // to String.
        this.invoke(((Number)o1).intValue(), (String)o2);
      return Unit.INSTANCE;
   }

   public final void invoke(final int code, @NotNull String msg) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      Function2 callback = this.parent.callback;
      int result = -1;
      String path = this.path;
      callback.invoke(result, path);
      LogFile.error("ImageScan", msg + " errorCode=" + code);
   }

    public ScanErrorHandler(ScanRequestFunction parent, String path) {
      super(2);
      this.parent = parent;
      this.path = path;
   }

   public final ScanRequestFunction parent;
   public final String path;

}
