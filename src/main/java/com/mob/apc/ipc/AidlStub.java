/*
 * Defines a one-method Binder interface whose call carries an ApcMessage between processes. A
 * service subclasses it and implements call, and onTransact unpacks transaction code 1, runs call
 * and writes the result back. A client passes its IBinder to asInterface. That returns the object
 * itself when it lives in this process, and otherwise wraps it in Proxy, which sends the message
 * as code 1. Both sides check DESCRIPTOR as the interface token.
 */
package com.mob.apc.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.mob.apc.impl.IAidlInterface";

    /**
     * Client-side wrapper that forwards call to the remote binder it holds.
     */
    private static class Proxy extends AidlStub {
        private IBinder remote;

        Proxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getInterfaceDescriptor() {
            return AidlStub.DESCRIPTOR;
        }

        @Override
        public ApcMessage call(ApcMessage request) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(AidlStub.DESCRIPTOR);
                // A null request is sent as a single 0 int in place of the message body.
                if (request != null) {
                    request.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                // Code 1 must match the case in onTransact, and flags 0 makes this a blocking
                // two-way call.
                this.remote.transact(1, _data, _reply, 0);
                // Rethrows an exception the remote side recorded in the reply, before any result
                // is read.
                _reply.readException();
                ApcMessage _result = ApcMessage.readFromParcel(_reply);
                return _result;
            } finally {
                // Parcels come from a shared pool, so both are returned even when transact or
                // reading fails.
                _reply.recycle();
                _data.recycle();
            }
        }
    }

    public abstract ApcMessage call(ApcMessage message) throws RemoteException;

    public AidlStub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
        // it within the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static AidlStub asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof AidlStub)) {
            return new Proxy(obj);
        }
        return (AidlStub) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects a transaction whose interface token differs from DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                ApcMessage _result = call(ApcMessage.readFromParcel(data));
                reply.writeNoException();
                if (_result != null) {
                    // Flag 1 marks this write as a return value.
                    _result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            // Binder's interface transaction code, answered with the descriptor string.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
