/*
 * Checks the binder plumbing of c. The test expects c.Stub.a to wrap even an in-process stub in
 * c.Stub.Proxy, and each of the five calls to come back with the stub's values unchanged,
 * including the package argument.
 */
package com.xiaomi.onetrack.util.oaid.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdBinderTest {

    @Test
    public void proxyCarriesTheFiveDeviceIdCallsAcrossTheBinder() {
        c.Stub service = new c.Stub() {
            public String a() { return "oaid"; }
            public String b() { return "udid"; }
            public boolean c() { return true; }
            public String a(String pkg) { return "vaid:" + pkg; }
            public String b(String pkg) { return "aaid:" + pkg; }
            // Returning the stub itself lets assertSame show that the proxy reports the binder it
            // wraps.
            public IBinder asBinder() { return this; }
        };
        c proxy = c.Stub.a(service);
        assertTrue(proxy instanceof c.Stub.Proxy);
        assertEquals("oaid", proxy.a());
        assertEquals("udid", proxy.b());
        assertTrue(proxy.c());
        assertEquals("vaid:com.example", proxy.a("com.example"));
        assertEquals("aaid:com.example", proxy.b("com.example"));
        assertSame(service, proxy.asBinder());
        // A null binder is expected to give null, not a proxy.
        assertNull(c.Stub.a((IBinder) null));
    }
}
