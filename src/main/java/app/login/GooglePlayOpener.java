package app.login;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GooglePlayOpener extends Lambda implements Function0 {
   public final UpdateDialogCallback holder;

   public GooglePlayOpener(UpdateDialogCallback holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      StringBuilder builder = new StringBuilder();
      builder.append("https://play.google.com/store/apps/details?id=");
      builder.append(this.holder.this$0.getPackageName());
      Uri uri = Uri.parse(builder.toString());
      Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(\"https://play.…tails?id=${packageName}\")");
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.setData(uri);
      this.holder.this$0.startActivity(intent);
      return Unit.INSTANCE;
   }
}
