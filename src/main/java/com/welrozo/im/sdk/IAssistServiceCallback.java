/*
 * Binder interface in the AIDL style for a callback with three calls, each sending an integer key
 * and a string payload. The first call returns nothing, the second returns a string and the third
 * returns an int. Stub is the receiving side: asInterface returns the local object when the binder
 * is in the same process and otherwise wraps it in Proxy. Stub's onTransact unmarshals the
 * arguments and dispatches them to the implementation. Proxy is the calling side: it writes the
 * same fields in the same order, then reads back any exception and the result.
 */
package com.welrozo.im.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAssistServiceCallback extends android.os.IInterface {

    void doMethod(int taskBaseClassKey, String data) throws RemoteException;

    String  doMethodReturnResultJsonString(int taskBaseClassKey, String data) throws RemoteException;

    int doMethodCallbackReqId(int taskBaseClassKey, String data) throws RemoteException;

    abstract class Stub extends Binder implements IAssistServiceCallback {
        /**
         * Interface token that Proxy writes and Stub checks with enforceInterface; the two ends
         * must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.welrozo.im.sdk.IAssistServiceCallback";
        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION. Proxy and Stub must agree on
         * them, so renumbering one without the other breaks dispatch.
         */
        static final int TRANSACTION_doMethod = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_doMethodReturnResultJsonString = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_doMethodCallbackReqId = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAssistServiceCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process, which lets calls skip
            // marshalling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAssistServiceCallback))) {
                return ((IAssistServiceCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the standard descriptor query that callers use to check which
                    // interface a binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_doMethod: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them, key first and then
                    // message; changing the order on one side corrupts both values.
                    int key = data.readInt();
                    String message = data.readString();
                    this.doMethod(key, message);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doMethodReturnResultJsonString: {
                    data.enforceInterface(DESCRIPTOR);
                    int key = data.readInt();
                    String message = data.readString();
                    String acception = this.doMethodReturnResultJsonString(key, message);
                    // The status goes first and the string after it, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(acception);
                    return true;
                }
                case TRANSACTION_doMethodCallbackReqId: {
                    data.enforceInterface(DESCRIPTOR);
                    int key = data.readInt();
                    String message = data.readString();
                    int callbackReqId = this.doMethodCallbackReqId(key, message);
                    reply.writeNoException();
                    reply.writeInt(callbackReqId);
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAssistServiceCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void doMethod(int key, String message) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeString(message);
                    // Flag 0 makes this a blocking two-way call, so the caller waits until the
                    // remote onTransact returns.
                    mRemote.transact(TRANSACTION_doMethod, _data, _reply, 0);
                    // Rethrows on this side any exception that the remote side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String doMethodReturnResultJsonString(int key, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeString(message);
                    mRemote.transact(TRANSACTION_doMethodReturnResultJsonString, _data, _reply, 0);
                    _reply.readException();
                    // The result is read after the status, matching the order in which Stub writes
                    // them.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public int doMethodCallbackReqId(int key, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeString(message);
                    mRemote.transact(TRANSACTION_doMethodCallbackReqId, _data, _reply, 0);
                    _reply.readException();
                    // Reads the int that Stub wrote after writeNoException.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
