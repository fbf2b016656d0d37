/*
 * Declares a Binder interface with five calls, plus a Stub that serves incoming transactions and a
 * Proxy that sends calls to a remote binder. Stub.a(IBinder) returns the object itself when the
 * binder is local and already implements c; otherwise it wraps the binder in a Proxy. Transaction
 * codes 1 to 5 stand for a(), b(), c(), a(String) and b(String), and both sides check the same
 * interface token, so the codes, the token and the parcel order must change together on both
 * sides. A failed Proxy call does not throw; it returns null, or false for c().
 */
package com.xiaomi.onetrack.util.oaid.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the ZUI device id service.
 */
public interface c extends IInterface {

    /**
     * Sent as transaction code 1 with no arguments; the reply holds one string.
     */
    String a();

    /**
     * Sent as transaction code 2 with no arguments; the reply holds one string.
     */
    String b();

    /**
     * Sent as transaction code 3; the boolean travels as an int, where nonzero means true.
     */
    boolean c();

    /**
     * Sent as transaction code 4; the argument is written right after the interface token.
     */
    String a(String s);

    /**
     * Sent as transaction code 5, with the same parcel layout as a(String).
     */
    String b(String s);

    /**
     * Service-side base: a subclass supplies the five methods, and onTransact routes each incoming
     * code to one of them.
     */
    abstract class Stub extends Binder implements c {
        /**
         * A null binder gives null. If the binder's local interface for the token is already a c,
         * it is returned as is and calls skip marshalling. Any other binder is wrapped in a Proxy,
         * so each call becomes a transact.
         */
        public static c a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if ((iin != null) && iin instanceof c) {
                return (c) iin;
            }
            return new Proxy(binder);
        }

        /**
         * For each known code, the token is enforced before any argument is read, so a parcel with
         * a different token is rejected. Unknown codes fall through to Binder's default handling.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String content;
            switch (code) {
                // Answers the interface-name query with the token and does not enforce a token on
                // the request.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
                    return true;
                case 1:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = this.a();
                    // writeNoException must come before the payload, because the Proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
                case 2:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = b();
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
                case 3:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // Encodes the boolean as 1 or 0 to match readInt() != 0 on the Proxy side.
                    int value = c() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(value);
                    return true;
                case 4:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // Reads the single string that Proxy.a(String) writes after the token.
                    content = a(data.readString());
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
                case 5:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = b(data.readString());
                    reply.writeNoException();
                    reply.writeString(content);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: holds the remote binder and turns each method into a blocking transact
         * (flags 0) that waits for a reply.
         */
        public static class Proxy implements c {
            private IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String a() {
                // Starts as null so that any failure during the call leaves the caller with null.
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because onTransact enforces it before doing
                    // anything else.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply; the catch below logs
                    // it, and the method returns null.
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both pooled parcels are recycled in finally, on success and on failure.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String b() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean c() {
                // Unlike the string calls, this catches Throwable, logs nothing, and recycles the
                // parcels in each branch instead of in finally; any failure yields false.
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                    reply.recycle();
                    data.recycle();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String a(String s) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The argument follows the token, in the order that case 4 of onTransact reads
                    // it.
                    data.writeString(s);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String b(String s) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The same layout as a(String), sent under code 5.
                    data.writeString(s);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
