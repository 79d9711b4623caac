/*
 * Defines a Binder interface with four calls, one of which registers an Area69Countries callback,
 * and the code that carries those calls between processes. A caller wraps an IBinder with
 * Stub.asInterface and gets either the in-process object or a Proxy. Each Proxy method writes the
 * interface token and its arguments into a Parcel, sends transaction code 1 to 4, then reads back
 * any exception and result. On the serving side Stub.onTransact checks the token, unpacks the
 * arguments in the same order and calls the abstract method a subclass provides. Default answers
 * every call with nothing or null.
 */
package io.area69;

public interface Area69Controller extends android.os.IInterface {
    void setCountries(boolean connect, Area69Countries callback) throws android.os.RemoteException;

    byte[] getReport() throws android.os.RemoteException;

    byte[] getState() throws android.os.RemoteException;

    void flush() throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements io.area69.Area69Controller {
        /**
         * Both sides must use this exact string: Proxy writes it as the token and onTransact
         * enforces it, so a mismatch makes enforceInterface throw a SecurityException.
         */
        private static final java.lang.String DESCRIPTOR = "io.area69.Area69Controller";

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return the object
            // itself, which lets asInterface skip the Proxy when caller and server share a
            // process.
            this.attachInterface(this, io.area69.Area69Controller.Stub.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from another process has no local interface and is
         * wrapped in a Proxy. The instanceof check keeps an object of another type registered
         * under the same descriptor from being cast.
         */
        public static io.area69.Area69Controller asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(io.area69.Area69Controller.Stub.DESCRIPTOR);
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof io.area69.Area69Controller)) {
                return new io.area69.Area69Controller.Stub.Proxy(iBinder);
            }
            return (io.area69.Area69Controller) iInterfaceQueryLocalInterface;
        }

        @Override // android.os.IInterface
        public final android.os.IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, android.os.Parcel parcel, android.os.Parcel parcel2, int i2) throws android.os.RemoteException {
            // Only call transactions (FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION) carry an interface token
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(io.area69.Area69Controller.Stub.DESCRIPTOR);
            }
            // 1598968902 is INTERFACE_TRANSACTION
            if (i != 1598968902) {
                // Codes must match the ones Proxy sends: 1 setCountries, 2 getReport, 3 getState,
                // 4 flush. Unknown codes fall through to Binder's default handling.
                switch (i) {
                    case 1:
                        // Reads must follow the write order in Proxy.setCountries: first an int
                        // flag where any nonzero value means true, then a strong binder.
                        boolean connect = parcel.readInt() != 0;
                        android.os.IBinder binder = parcel.readStrongBinder();
                        io.area69.Area69Countries callback;
                        // A caller that passed no callback arrives here as a null binder, and the
                        // implementation then receives a null callback.
                        if (binder == null) {
                            callback = null;
                        } else {
                            // The callback is resolved the same way as in asInterface: a Countries
                            // stub in this process is used directly, while any other binder is
                            // wrapped so that calls on it go back across Binder.
                            android.os.IInterface local = binder.queryLocalInterface("io.area69.Area69Countries");
                            callback = local != null && local instanceof io.area69.Area69Countries
                                    ? (io.area69.Area69Countries) local
                                    : new io.area69.Area69Countries.Stub.Proxy(binder);
                        }
                        setCountries(connect, callback);
                        // The reply opens with a no-exception header, which Proxy's readException
                        // consumes before it reads any result.
                        parcel2.writeNoException();
                        return true;
                    case 2:
                        byte[] report = getReport();
                        parcel2.writeNoException();
                        // A null array is written as length -1 and comes back as null from
                        // createByteArray on the Proxy side.
                        parcel2.writeByteArray(report);
                        return true;
                    case 3:
                        byte[] state = getState();
                        parcel2.writeNoException();
                        parcel2.writeByteArray(state);
                        return true;
                    case 4:
                        flush();
                        parcel2.writeNoException();
                        return true;
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            // Reached only for INTERFACE_TRANSACTION; the reply names the interface this binder
            // serves.
            parcel2.writeString(io.area69.Area69Controller.Stub.DESCRIPTOR);
            return true;
        }

        public static class Proxy implements io.area69.Area69Controller {
            /**
             * All calls go through this binder, and asBinder hands out this binder rather than the
             * Proxy.
             */
            public final android.os.IBinder mRemote;

            public Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public final android.os.IBinder asBinder() {
                return this.mRemote;
            }

            @Override // io.area69.Area69Controller
            public final void setCountries(boolean z, io.area69.Area69Countries area69Countries) throws android.os.RemoteException {
                // One parcel carries the request and the other the reply; the finally block
                // recycles both even when transact or readException throws.
                android.os.Parcel parcelObtain = android.os.Parcel.obtain();
                android.os.Parcel parcelObtain2 = android.os.Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(io.area69.Area69Controller.Stub.DESCRIPTOR);
                    parcelObtain.writeInt(z ? 1 : 0);
                    // The callback's binder, or null, goes after the flag, matching the
                    // readStrongBinder in onTransact.
                    parcelObtain.writeStrongInterface(area69Countries);
                    // Flag 0 makes this a two-way call, so it blocks until the server has run the
                    // method and replied.
                    this.mRemote.transact(1, parcelObtain, parcelObtain2, 0);
                    // Rethrows here any exception the server wrote into the reply.
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // io.area69.Area69Controller
            public final byte[] getReport() throws android.os.RemoteException {
                android.os.Parcel parcelObtain = android.os.Parcel.obtain();
                android.os.Parcel parcelObtain2 = android.os.Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(io.area69.Area69Controller.Stub.DESCRIPTOR);
                    this.mRemote.transact(2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    // createByteArray allocates a new array, so the result is still valid after
                    // the reply parcel is recycled.
                    return parcelObtain2.createByteArray();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // io.area69.Area69Controller
            public final byte[] getState() throws android.os.RemoteException {
                android.os.Parcel parcelObtain = android.os.Parcel.obtain();
                android.os.Parcel parcelObtain2 = android.os.Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(io.area69.Area69Controller.Stub.DESCRIPTOR);
                    this.mRemote.transact(3, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return parcelObtain2.createByteArray();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // io.area69.Area69Controller
            public final void flush() throws android.os.RemoteException {
                android.os.Parcel parcelObtain = android.os.Parcel.obtain();
                android.os.Parcel parcelObtain2 = android.os.Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(io.area69.Area69Controller.Stub.DESCRIPTOR);
                    // Sends only the token and still waits for the reply, so flush returns after
                    // the server's flush has finished.
                    this.mRemote.transact(4, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    /**
     * Void methods do nothing, and the getters and asBinder return null, so this implementation
     * has no binder to pass to other processes.
     */
    public static class Default implements io.area69.Area69Controller {
        @Override // io.area69.Area69Controller
        public final void setCountries(boolean connect, io.area69.Area69Countries callback) {
        }

        @Override // io.area69.Area69Controller
        public final void flush() {
        }

        @Override // io.area69.Area69Controller
        public final byte[] getReport() {
            return null;
        }

        @Override // io.area69.Area69Controller
        public final byte[] getState() {
            return null;
        }

        @Override // android.os.IInterface
        public final android.os.IBinder asBinder() {
            return null;
        }
    }
}
