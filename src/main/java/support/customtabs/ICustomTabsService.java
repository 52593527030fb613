/*
 * Declares a Binder interface with warmup and newSession, plus a Stub whose asInterface turns an
 * IBinder into an ICustomTabsService. When the binder is local and implements the interface, that
 * object is returned as it is. Otherwise a Proxy marshals each call into a Parcel, sends it with
 * transact, then reads an exception status and an int result, where nonzero means true.
 */
package support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback iCustomTabsCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements ICustomTabsService {
        /**
         * A null binder gives null; queryLocalInterface finds a local object only if it was
         * attached under this same descriptor string.
         */
        public static ICustomTabsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                return (iin != null && iin instanceof ICustomTabsService) ? (ICustomTabsService) iin : new Proxy(obj);
            }
        }

        private static class Proxy implements ICustomTabsService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean result;
                try {
                    // The interface token is written first so the receiving side can check the
                    // descriptor before reading the flags.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    this.remote.transact(2, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote to the reply before the result
                    // int is read.
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean result;
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder instead of being dereferenced.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
