/*
 * Client side of a Binder interface. Each call obtains a request and a reply Parcel, writes the
 * interface token h71.a and then its arguments, and transacts through remote with a code: 1 for
 * registerListener, 2 for requestClear, 4 for sendFile. readException rethrows any exception
 * carried in the reply, and both parcels are recycled in finally whether the call succeeds or
 * throws. remote must be set before any call.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements h71 {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void requestClear() throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(h71.a);
            // Flags 0 make this a synchronous call that waits for the reply before readException
            // runs.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final void registerListener(final String s, final od1 listener) {
        try {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(h71.a);
                data.writeString(s);
                data.writeStrongInterface(listener);
                this.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException pass through unchanged, even though this
            // method declares none.
            throw sneakyRethrow(thrown);
        }
    }

    public final void sendFile(final AssetFileDescriptor assetFileDescriptor, final pd1 callback) {
        try {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(h71.a);
                // writeTypedObject writes a presence marker before the descriptor, so a null
                // descriptor is sent as the marker alone.
                data.writeTypedObject(assetFileDescriptor, 0);
                data.writeStrongInterface(callback);
                this.remote.transact(4, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
