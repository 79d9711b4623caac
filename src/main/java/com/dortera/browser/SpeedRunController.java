/*
 * Defines a Binder interface with three calls, plus the code that carries them across processes: a
 * URL check taking two strings, a level check, and a torrent start that takes a TorrentBytes
 * callback. Callers get an instance from Stub.asInterface, which returns the local object when it
 * is in the same process and otherwise wraps the binder in Proxy. Proxy writes the interface token
 * and the arguments into a parcel and transacts with code 1 for checkLevel, 2 for canOpenUrl or 3
 * for startTorrent. On the receiving side, Stub.onTransact checks the token, reads the arguments
 * in the same order, calls the implementation and writes the reply.
 */
package com.dortera.browser;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SpeedRunController extends IInterface {
    public abstract static class Stub extends Binder implements SpeedRunController {

        public static class Proxy implements SpeedRunController {
            /**
             * Binder of the remote Stub; asInterface sets it right after construction, and all
             * three calls transact on it, so it must be set before any call.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final boolean canOpenUrl(String address, String text) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel writeInterface = Parcel.obtain();
                Parcel readBack = Parcel.obtain();
                try {
                    // The token must match the descriptor that onTransact enforces, and the
                    // arguments must follow in the order the receiver reads them: address, then
                    // text.
                    writeInterface.writeInterfaceToken("com.dortera.browser.SpeedRunController");
                    writeInterface.writeString(address);
                    writeInterface.writeString(text);
                    remote.transact(2, writeInterface, readBack, 0);
                    // Rethrows an exception the receiver wrote into the reply; otherwise the next
                    // int is the result, and any nonzero value means true.
                    readBack.readException();
                    return readBack.readInt() != 0;
                } finally {
                    readBack.recycle();
                    writeInterface.recycle();
                }
            }

            @Override
            public final boolean checkLevel(int level) throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                Parcel readBack = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.SpeedRunController");
                    writeInterface.writeInt(level);
                    remote.transact(1, writeInterface, readBack, 0);
                    readBack.readException();
                    return readBack.readInt() != 0;
                } finally {
                    readBack.recycle();
                    writeInterface.recycle();
                }
            }

            @Override
            public final void startTorrent(String torrentUrl, TorrentBytes callback) throws RemoteException {
                Parcel writeInterface = Parcel.obtain();
                Parcel readBack = Parcel.obtain();
                try {
                    writeInterface.writeInterfaceToken("com.dortera.browser.SpeedRunController");
                    writeInterface.writeString(torrentUrl);
                    // Sends the callback as a binder; when it is null, onTransact reads a null
                    // binder and passes null to startTorrent.
                    writeInterface.writeStrongInterface(callback);
                    remote.transact(3, writeInterface, readBack, 0);
                    // No result is read; this call only surfaces an exception from the receiver.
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

        public static SpeedRunController asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // An object registered under this descriptor by the Stub constructor in the same
                // process is returned directly, so in-process calls skip parceling.
                IInterface anyLocal = binder.queryLocalInterface("com.dortera.browser.SpeedRunController");
                if (anyLocal != null && anyLocal instanceof SpeedRunController) {
                    return (SpeedRunController) anyLocal;
                } else {
                    Proxy proxy = new Proxy();
                    proxy.remote = binder;
                    return proxy;
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it.
            attachInterface(this, "com.dortera.browser.SpeedRunController");
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes from 1 to 16777215 must carry the interface token; enforceInterface
            // throws when it does not match the descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.dortera.browser.SpeedRunController");
            }

            // This code asks for the descriptor and is answered without reading any arguments.
            if (code == 1598968902) {
                reply.writeString("com.dortera.browser.SpeedRunController");
                return true;
            } else {
                // Code 1 (checkLevel) is handled after this block, 2 is canOpenUrl and 3 is
                // startTorrent; any other code goes to Binder's default handling.
                if (code != 1) {

                    if (code == 2) {
                        String address = data.readString();
                        String text = data.readString();
                        boolean canOpen = canOpenUrl(address, text);
                        reply.writeNoException();
                        // Booleans travel as 1 or 0 after the no-exception marker, which is the
                        // order Proxy reads them in.
                        reply.writeInt(canOpen ? 1 : 0);
                        return true;
                    }

                    if (code != 3) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    String url = data.readString();
                    IBinder binderStrong = data.readStrongBinder();
                    TorrentBytes proxy = null;
                    // A null binder gives startTorrent a null callback; a binder from this process
                    // is cast directly, and a remote one is wrapped in the TorrentBytes Proxy.
                    if (binderStrong != null) {
                        IInterface iface = binderStrong.queryLocalInterface("com.dortera.browser.TorrentBytes");
                        if (iface instanceof TorrentBytes) {
                            proxy = (TorrentBytes) iface;
                        } else {
                            TorrentBytes.Stub.Proxy torrentProxy = new TorrentBytes.Stub.Proxy();
                            torrentProxy.remote = binderStrong;
                            proxy = torrentProxy;
                        }
                    }
                    startTorrent(url, proxy);
                    reply.writeNoException();
                    return true;
                }
                int level = data.readInt();
                boolean checkResult = checkLevel(level);
                reply.writeNoException();
                reply.writeInt(checkResult ? 1 : 0);
                return true;
            }
        }
    }

    boolean canOpenUrl(String address, String tabUrl) throws RemoteException;
    boolean checkLevel(int level) throws RemoteException;
    void startTorrent(String url, TorrentBytes callback) throws RemoteException;

    /**
     * Fallback with no binder: both checks return false and startTorrent does nothing.
     */
    class Default implements SpeedRunController {

        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final boolean canOpenUrl(String address, String text) {
            return false;
        }

        @Override
        public final boolean checkLevel(int level) {
            return false;
        }

        @Override
        public final void startTorrent(String url, TorrentBytes callback) {
        }
    }
}
