/*
 * Defines a one-method binder interface that carries a result code and an optional Bundle across
 * processes. It comes with a local stub that decodes incoming transactions and a proxy that
 * encodes outgoing calls.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback2
        extends IInterface {
    void onResult(int resultCode, Bundle resultData);

    public abstract static class ResultCallbackStub
            extends Binder
            implements ResultCallback2 {
        /**
         * The descriptor is written by the proxy and enforced by the stub, so both ends must use
         * this exact string or the transaction is rejected.
         */
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        static final int TRANSACTION_send = 1;

        public ResultCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder lives in this process and implements the interface, the local object is
         * returned directly; otherwise a proxy wraps the remote binder. A null binder gives null.
         */
        public static ResultCallback2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultCallback2)) {
                return new ResultCallbackProxy(iBinder);
            }
            return (ResultCallback2) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The literal 1 matches TRANSACTION_send. INTERFACE_TRANSACTION answers with the
         * descriptor, and any other code goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code != 1) {
                switch (code) {
                    default:
                        return super.onTransact(code, data, reply, flags);
                    case INTERFACE_TRANSACTION :
                        reply.writeString(DESCRIPTOR);
                        return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Reads in the proxy's write order: the result code, then a presence flag, then
                // the Bundle only when the flag is nonzero. For a null Bundle the proxy writes 0,
                // so onResult receives null.
                onResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            }
        }

        private static class ResultCallbackProxy
                implements ResultCallback2 {
            private IBinder binder;

            ResultCallbackProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            // Writes the same layout that onTransact reads on the receiving side.
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY and a null reply make the call asynchronous: the caller does not
                    // wait, and the remote side's result is not reported back.
                    this.binder.transact(TRANSACTION_send, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
