/*
 * One-argument function that unboxes an integer price and forwards it to
 * ChatPriceActivity.applyPrice for the stored activity, returning Unit.
 */
package app.minovia.action;

import com.tech.chat.minoVia.ChatPriceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatPriceCallback extends Lambda implements Function1 {
   public final ChatPriceActivity listener;

   public ChatPriceCallback(ChatPriceActivity listener) {
      super(1);
      this.listener = listener;
   }

   public Object invoke(Object price) {
      // The boxed argument must be a Number; any other type throws ClassCastException before the
      // price is applied.
      this.invoke(((Number)price).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(int price) {
      ChatPriceActivity.applyPrice(this.listener, price);
   }
}
