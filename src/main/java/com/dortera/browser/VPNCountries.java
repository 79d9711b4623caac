/*
 * Defines a Binder callback, registered through VPNController.registerCountries, whose single call
 * receiveCountries hands a serialized byte array to its implementer. Proxy writes the interface
 * token and the array and transacts with code 1. Stub.onTransact checks the token, copies the
 * array, calls receiveCountries and writes an empty success reply, while Default discards the
 * data.
 */
package com.dortera.browser;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VPNCountries extends IInterface {
    public abstract static class Stub extends Binder implements VPNCountries {

        public static class Proxy implements VPNCountries {
            /**
             * Set by whoever builds the Proxy, as VPNController's onTransact does;
             * receiveCountries transacts on it.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void receiveCountries(byte[] serializedData) throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                // Nothing is returned; the reply is read only so that an exception from the
                // receiver is rethrown here.
                Parcel dummyParcel = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.VPNCountries");
                    writeInterface.writeByteArray(serializedData);
                    remote.transact(1, writeInterface, dummyParcel, 0);
                    dummyParcel.readException();
                } finally {
                    dummyParcel.recycle();
                    writeInterface.recycle();
                }
            }
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "com.dortera.browser.VPNCountries");
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes from 1 to 16777215 need the token, and enforceInterface throws on a
            // mismatch.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.dortera.browser.VPNCountries");
            }

            if (code == 1598968902) {
                reply.writeString("com.dortera.browser.VPNCountries");
                return true;
            }

            // Any code other than 1 and the descriptor query goes to Binder's default handling.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // A null array written by Proxy arrives here as null and is passed on as null.
            byte[] byteArray = data.createByteArray();
            receiveCountries(byteArray);
            reply.writeNoException();
            return true;
        }
    }

    void receiveCountries(byte[] serializedData) throws RemoteException;

    class Default implements VPNCountries {

        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final void receiveCountries(byte[] serializedData) {
        }
    }
}
