/*
 * Defines a Binder interface for fetching two byte arrays, a config and a server list, and for
 * registering a VPNCountries callback, together with the code that carries these calls across
 * processes. Stub.asInterface hands back the local implementation when the binder is in the same
 * process and otherwise wraps it in Proxy. Proxy sends code 1 for registerCountries, 2 for
 * getConfig and 3 for getServerList, each after the interface token. Stub.onTransact checks the
 * token, dispatches on the code and writes the no-exception marker, followed by any result.
 */
package com.dortera.browser;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VPNController extends IInterface {
    public abstract static class Stub extends Binder implements VPNController {

        public static class Proxy implements VPNController {
            /**
             * Set by asInterface; every Proxy call transacts on this binder.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final byte[] getConfig() throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                Parcel readBack = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.VPNController");
                    // Sends only the token; the reply holds the exception marker and then the
                    // array.
                    remote.transact(2, writeInterface, readBack, 0);
                    readBack.readException();
                    // Returns null when the receiver's getConfig returned null, because
                    // writeByteArray and createByteArray carry null through.
                    return readBack.createByteArray();
                } finally {
                    readBack.recycle();
                    writeInterface.recycle();
                }
            }

            @Override
            public final byte[] getServerList() throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                Parcel readBack = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.VPNController");
                    // Same exchange as getConfig, but under code 3.
                    remote.transact(3, writeInterface, readBack, 0);
                    readBack.readException();
                    return readBack.createByteArray();
                } finally {
                    readBack.recycle();
                    writeInterface.recycle();
                }
            }

            @Override
            public final void registerCountries(VPNCountries countries) throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                Parcel readBack = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.VPNController");
                    // Passes the callback as a binder; a null countries value is read back as null
                    // and handed to registerCountries unchanged.
                    writeInterface.writeStrongInterface(countries);
                    remote.transact(1, writeInterface, readBack, 0);
                    readBack.readException();
                } finally {
                    readBack.recycle();
                    writeInterface.recycle();
                }
            }
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        public static VPNController asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface anyLocal = binder.queryLocalInterface("com.dortera.browser.VPNController");
                // Only a local VPNController is returned unwrapped; anything else is used through
                // Proxy.
                if (anyLocal != null && anyLocal instanceof VPNController) {
                    return (VPNController) anyLocal;
                } else {
                    Proxy proxy = new Proxy();
                    proxy.remote = binder;
                    return proxy;
                }
            }
        }

        public Stub() {
            // Lets asInterface find this object through queryLocalInterface in the same process.
            attachInterface(this, "com.dortera.browser.VPNController");
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes from 1 to 16777215 must carry the matching token, or enforceInterface throws.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.dortera.browser.VPNController");
            }

            // The descriptor query is answered with the descriptor string and reads no arguments.
            if (code == 1598968902) {
                reply.writeString("com.dortera.browser.VPNController");
                return true;
            }

            // Code 1 (registerCountries) is handled after this block, 2 and 3 are answered here,
            // and other codes go to Binder's default handling.
            if (code != 1) {

                if (code == 2) {
                    byte[] config = getConfig();
                    reply.writeNoException();
                    // The exception marker must come before the array, because Proxy reads them in
                    // that order.
                    reply.writeByteArray(config);
                    return true;
                }

                if (code != 3) {
                    return super.onTransact(code, data, reply, flags);
                }
                byte[] serverList = getServerList();
                reply.writeNoException();
                reply.writeByteArray(serverList);
                return true;
            }
            // A binder from this process is cast to the local VPNCountries; a remote one is
            // wrapped in the VPNCountries Proxy, so callbacks go through transact.
            IBinder binderStrong = data.readStrongBinder();
            VPNCountries proxy = null;
            if (binderStrong != null) {
                IInterface iface = binderStrong.queryLocalInterface("com.dortera.browser.VPNCountries");
                if (iface instanceof VPNCountries) {
                    proxy = (VPNCountries) iface;
                } else {
                    VPNCountries.Stub.Proxy countryProxy = new VPNCountries.Stub.Proxy();
                    countryProxy.remote = binderStrong;
                    proxy = countryProxy;
                }
            }
            registerCountries(proxy);
            reply.writeNoException();
            return true;
        }
    }

    byte[] getConfig() throws RemoteException;
    byte[] getServerList() throws RemoteException;
    void registerCountries(VPNCountries countries) throws RemoteException;

    /**
     * Fallback with no binder: both getters return null and registration is ignored.
     */
    class Default implements VPNController {

        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final byte[] getConfig() {
            return null;
        }

        @Override
        public final byte[] getServerList() {
            return null;
        }

        @Override
        public final void registerCountries(VPNCountries countries) {
        }
    }
}
