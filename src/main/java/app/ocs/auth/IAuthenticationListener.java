/*
 * Binder stub that receives authentication outcomes from another process and relays them as
 * Handler messages to the owning auth client. Incoming transaction 1 carries an optional
 * AuthResult and becomes message 1 with the result in obj; transaction 2 carries an int error
 * code, is logged, and becomes message 2 with the code in arg1. A descriptor query is answered
 * with the descriptor string, and any other code goes to Binder's default handling. Both result
 * transactions write an empty no-exception reply.
 */
package app.ocs.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import app.ocs.auth.data.AuthResult;
import app.ocs.auth.data.client.AuthClient;
import app.ocs.auth.log.OcsLog;

/**
 * 鉴权回调
 */
public interface IAuthenticationListener extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class AuthenticationListenerStub extends Binder
            implements IAuthenticationListener {

        public AuthenticationListenerStub() {
            // Registering the descriptor lets queryLocalInterface return this object when caller
            // and stub share a process.
            this.attachInterface(this, "com.coloros.ocs.base.IAuthenticationListener");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.coloros.ocs.base.IAuthenticationListener");
                return true;
            }
            if (code != FIRST_CALL_TRANSACTION) {
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                // Failure: forward the error code to the client's handler
                data.enforceInterface("com.coloros.ocs.base.IAuthenticationListener");
                int errorCode = data.readInt();
                // The stub must actually be an AuthClient.AuthCallback; any other subclass fails
                // here with ClassCastException.
                AuthClient.AuthCallback callback = (AuthClient.AuthCallback) this;
                OcsLog.error(AuthClient.getTag(), "errorCode ".concat(String.valueOf(errorCode)));
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = errorCode;
                callback.client.handler.sendMessage(message);
                reply.writeNoException();
                return true;
            }
            // Success: forward the result to the client's handler
            data.enforceInterface("com.coloros.ocs.base.IAuthenticationListener");
            // A leading int flags whether a result parcel follows, and zero puts a null result
            // into the message.
            AuthResult result = data.readInt() != 0 ? AuthResult.CREATOR.createFromParcel(data) : null;
            AuthClient.AuthCallback callback = (AuthClient.AuthCallback) this;
            OcsLog.info(AuthClient.getTag(), "thread authenticate success");
            Message message = Message.obtain();
            message.what = 1;
            message.obj = result;
            callback.client.handler.sendMessage(message);
            reply.writeNoException();
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }
    }
}
