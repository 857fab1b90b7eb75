/*
 * Callback for an add-asset response that ignores the response and refreshes missions, the wallet
 * and backpack props, in that order. The Object overload casts its argument and returns Unit so
 * Kotlin callers can use it as a function.
 */
package app.wallet;

import app.backpack.BackpackManager;

import com.tech.chat.bean.AddAssestResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssetAddCallback extends Lambda implements Function1 {
    public static final AssetAddCallback INSTANCE = new AssetAddCallback();

    public final void invoke(AddAssestResponse it) {
        MissionManager.Companion.getInstance().fetchMissions();
        WalletManager.Companion.getInstance().refreshWallet();
        BackpackManager.INSTANCE.fetchProps();
    }

    public Object invoke(Object p1) {
        this.invoke((AddAssestResponse)p1);
        return Unit.INSTANCE;
    }

    public AssetAddCallback() {
        super(1);
    }
}
