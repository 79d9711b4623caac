/*
 * Defines a Binder callback with a single call, receiveBytes, which delivers a byte array to its
 * implementer and is passed as the callback of SpeedRunController.startTorrent. Proxy sends the
 * array under code 1 after the interface token. Stub.onTransact checks the token, copies the array
 * out of the parcel, calls receiveBytes and writes an empty success reply, while Default ignores
 * the bytes.
 */
package com.dortera.browser;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TorrentBytes extends IInterface {
    public abstract static class Stub extends Binder implements TorrentBytes {

        public static class Proxy implements TorrentBytes {
            /**
             * Set by whoever builds the Proxy, as SpeedRunController's onTransact does;
             * receiveBytes transacts on it.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void receiveBytes(byte[] bytes) throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                // The reply carries no result; it is read only so that an exception written by the
                // receiver is rethrown here.
                Parcel dummyParcel = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.TorrentBytes");
                    writeInterface.writeByteArray(bytes);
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
            attachInterface(this, "com.dortera.browser.TorrentBytes");
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token is checked only for codes 1 to 16777215, and a mismatch throws before any
            // argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.dortera.browser.TorrentBytes");
            }

            if (code == 1598968902) {
                reply.writeString("com.dortera.browser.TorrentBytes");
                return true;
            }

            // Any code other than 1 and the descriptor query goes to Binder's default handling.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // createByteArray returns a new array, or null if the sender wrote a null array.
            byte[] byteArray = data.createByteArray();
            receiveBytes(byteArray);
            reply.writeNoException();
            return true;
        }
    }

    void receiveBytes(byte[] bytes) throws RemoteException;

    class Default implements TorrentBytes {

        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final void receiveBytes(byte[] bytes) {
        }
    }
}
