/*
 * Client side of a broker binder interface: asInterface turns a raw IBinder into either the
 * same-process implementation or a proxy that marshals calls. The proxy sends authenticate as
 * transaction 1 and getService as transaction 2, each with the interface token and two strings,
 * and authenticate also passes the listener binder through which results come back. When transact
 * returns false and a static default implementation is set, the call is repeated on that
 * implementation instead. Parcels are recycled in finally blocks, so they are released on success
 * and on exception.
 */
package app.ocs.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the OCS service broker.
 */
public interface IServiceBroker extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class ServiceBrokerStub extends Binder implements IServiceBroker {

        public static IServiceBroker asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.coloros.ocs.base.IServiceBroker");
            // A local object of the right type is returned directly, skipping marshalling;
            // otherwise every call goes through a new proxy.
            return (localInterface == null || !(localInterface instanceof IServiceBroker)) ? new ServiceBrokerProxy(binder) : (IServiceBroker) localInterface;
        }

        public static IServiceBroker getDefaultImpl() {
            return ServiceBrokerProxy.defaultImpl;
        }

        public static class ServiceBrokerProxy implements IServiceBroker {
            public static IServiceBroker defaultImpl;
            public IBinder remote;

            public ServiceBrokerProxy(IBinder binder) {
                this.remote = binder;
            }

            public void authenticate(String first, String second, IAuthenticationListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
                    data.writeString(first);
                    data.writeString(second);
                    // A null listener is sent as a null binder, so the remote side gets no
                    // callback object.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // The default implementation is cast to ServiceBrokerProxy, so it must be one;
                    // on the normal path readException rethrows any exception the remote side
                    // reported.
                    if (!this.remote.transact(1, data, reply, 0) && ServiceBrokerStub.getDefaultImpl() != null) {
                        ((ServiceBrokerProxy) ServiceBrokerStub.getDefaultImpl()).authenticate(first, second, listener);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public IBinder getService(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
                    data.writeString(first);
                    data.writeString(second);
                    if (this.remote.transact(2, data, reply, 0) || ServiceBrokerStub.getDefaultImpl() == null) {
                        reply.readException();
                        // readStrongBinder returns whatever binder the remote wrote, which can be
                        // null.
                        return reply.readStrongBinder();
                    }
                    return ((ServiceBrokerProxy) ServiceBrokerStub.getDefaultImpl()).getService(first, second);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
