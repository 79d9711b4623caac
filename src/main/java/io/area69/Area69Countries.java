/*
 * Defines a one-method Binder callback that receives a byte array, along with the Stub and Proxy
 * that carry it across processes. Proxy.pushData writes the interface token and the array as
 * transaction 1. The receiving Stub.onTransact checks the token, reads the array back and passes
 * it to the subclass's pushData. Area69Controller.setCountries takes instances of this interface,
 * and its server side wraps a binder from another process in this Proxy. Default ignores the data
 * and has no binder.
 */
package io.area69;

public interface Area69Countries extends android.os.IInterface {
    void pushData(byte[] data) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements io.area69.Area69Countries {
        /**
         * Area69Controller's onTransact looks callbacks up by this same string, so the two must
         * change together.
         */
        private static final java.lang.String DESCRIPTOR = "io.area69.Area69Countries";

        public Stub() {
            this.attachInterface(this, io.area69.Area69Countries.Stub.DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public final android.os.IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, android.os.Parcel parcel, android.os.Parcel parcel2, int i2) throws android.os.RemoteException {
            // Only call transactions (FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION) carry an interface token
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(io.area69.Area69Countries.Stub.DESCRIPTOR);
            }
            // 1598968902 is INTERFACE_TRANSACTION
            if (i != 1598968902) {
                // Code 1 is the only call this interface defines; any other code goes to Binder's
                // default handling.
                if (i != 1) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                // createByteArray returns null when the sender wrote a null array, so pushData can
                // receive null.
                pushData(parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            }
            parcel2.writeString(io.area69.Area69Countries.Stub.DESCRIPTOR);
            return true;
        }

        public static class Proxy implements io.area69.Area69Countries {
            public final android.os.IBinder mRemote;

            public Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public final android.os.IBinder asBinder() {
                return this.mRemote;
            }

            @Override // io.area69.Area69Countries
            public final void pushData(byte[] bArr) throws android.os.RemoteException {
                android.os.Parcel parcelObtain = android.os.Parcel.obtain();
                android.os.Parcel parcelObtain2 = android.os.Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(io.area69.Area69Countries.Stub.DESCRIPTOR);
                    // The token goes first and the array second, in the order onTransact reads
                    // them.
                    parcelObtain.writeByteArray(bArr);
                    this.mRemote.transact(1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    public static class Default implements io.area69.Area69Countries {
        @Override // io.area69.Area69Countries
        public final void pushData(byte[] data) {
        }

        @Override // android.os.IInterface
        public final android.os.IBinder asBinder() {
            return null;
        }
    }
}
