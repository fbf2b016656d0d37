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

    String a();

    String b();

    boolean c();

    String a(String s);

    String b(String s);

    abstract class a_2 extends Binder implements c {
        /**
         * Returns null for a null binder. A local object implementing this interface is returned
         * directly; otherwise calls go through a proxy that marshals each call into a Parcel.
         */
        public static c a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if ((iin != null) && iin instanceof c) {
                return (c) iin;
            }
            return new a_3(binder);
        }

        /**
         * Transaction codes 1 to 5 map to a(), b(), c(), a(String) and b(String) in that order;
         * the proxy below uses the same numbers, so both sides must change together.
         */
        @Override
        protected boolean onTransact(int i, Parcel parcel, Parcel parcel2, int j) throws RemoteException {
            String content;
            switch (i) {
                // Answers an interface-descriptor query with the descriptor string and nothing
                // else.
                case INTERFACE_TRANSACTION:
                    parcel2.writeString("com.zui.deviceidservice.IDeviceidInterface");
                    return true;
                case 1:
                    // Rejects a parcel whose interface token does not match the descriptor before
                    // any method runs.
                    parcel.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = this.a();
                    parcel2.writeNoException();
                    parcel2.writeString(content);
                    return true;
                case 2:
                    parcel.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = b();
                    parcel2.writeNoException();
                    parcel2.writeString(content);
                    return true;
                case 3:
                    parcel.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // A boolean travels as an int, 1 for true and 0 for false; the proxy reads any
                    // nonzero value as true.
                    int value = c() ? 1 : 0;
                    parcel2.writeNoException();
                    parcel2.writeInt(value);
                    return true;
                case 4:
                    parcel.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = a(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(content);
                    return true;
                case 5:
                    parcel.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    content = b(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(content);
                    return true;
                // Unknown codes fall through to Binder, which handles the standard system
                // transactions.
                default:
                    return super.onTransact(i, parcel, parcel2, j);
            }
        }

        /**
         * Client-side proxy. Every call writes the interface token first, then any argument, sends
         * with flags 0 (a blocking call), then reads the exception slot before the result.
         */
        public static class a_3 implements c {
            private IBinder a;

            public a_3(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            @Override
            public String a() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    a.transact(1, data, reply, 0);
                    // Rethrows a remote exception recorded by the service; the catch below turns
                    // it into a null result.
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both parcels are recycled on every path; a recycled parcel must not be
                    // touched again.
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
                    a.transact(2, data, reply, 0);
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
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    a.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                    reply.recycle();
                    data.recycle();
                } catch (Throwable localThrowable) {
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
                    // The argument must be written after the interface token, because the service
                    // reads the token first.
                    data.writeString(s);
                    a.transact(4, data, reply, 0);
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
                    data.writeString(s);
                    a.transact(5, data, reply, 0);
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
