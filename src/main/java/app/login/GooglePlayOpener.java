/*
 * A no-argument function that opens the store listing page for the held Activity's own package
 * when it is invoked.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GooglePlayOpener extends Lambda implements Function0 {
   public final Activity activity;

   public GooglePlayOpener(Activity activity) {
      super(0);
      this.activity = activity;
   }

   /**
    * Builds the listing address from the package name and starts an ACTION_VIEW intent for it. If
    * no installed app can handle the intent, startActivity throws ActivityNotFoundException.
    * Returns Unit as Function0 requires.
    */
   @Override
   public Object invoke() {
      StringBuilder builder = new StringBuilder();
      builder.append("https://play.google.com/store/apps/details?id=");
      builder.append(this.activity.getPackageName());
      Uri uri = Uri.parse(builder.toString());
      Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(\"https://play.…tails?id=${packageName}\")");
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.setData(uri);
      this.activity.startActivity(intent);
      return Unit.INSTANCE;
   }
}
