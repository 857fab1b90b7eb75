package app.base.main.vip

import android.content.Context
import android.content.Intent
import com.tech.chat.subscription.SubscriptionActivity

/** Opens the VIP purchase screen from the chat screen. */
object VipManager {
    @JvmStatic
    fun open(context: Context, source: Int) {
        context.startActivity(Intent(context, SubscriptionActivity::class.java).putExtra("extra_entrance", source))
    }
}
