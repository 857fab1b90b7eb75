/*
 * A no-argument function that builds a new UserGiftAdapter on the stored Context on every invoke,
 * so separate calls never share an adapter.
 */
package app.gift.ui;

import android.content.Context;

import com.tech.chat.detail.ui.gift.UserGiftAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftAdapterProvider extends Lambda implements Function0 {
   public final Context context;

   public GiftAdapterProvider(Context context) {
      super(0);
      this.context = context;
   }

   public final Object invoke() {
      return new UserGiftAdapter(this.context);
   }
}
