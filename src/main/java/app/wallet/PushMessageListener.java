package app.wallet;

import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.MessageReceipt;

import app.call.AgoreCallManager;
import app.call.InstructionTask;
import app.im.callback.MessageCallbacks;

import java.util.List;

public final class PushMessageListener implements MessageCallbacks.MessageReceiptListener {
    @Override
    public void onMessageReceived(IMMessage msg) {
        if (msg != null) {
            AgoreCallManager callManager = AgoreCallManager.Companion.getInstance();
            callManager.mainHandler.post(new InstructionTask(callManager, msg));
        }
    }

    @Override
    public void onMessageRevoked(String msgId) {
    }

    @Override
    public void onReceiptsReceived(List<MessageReceipt> results) {
    }
}
