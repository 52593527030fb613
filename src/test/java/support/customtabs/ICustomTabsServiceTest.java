/*
 * Checks the Custom Tabs service proxy against a fake Binder. The fake checks the interface token,
 * records each transaction code and answers with no exception plus an int. warmup is sent as code
 * 2 and newSession as code 3. A null binder gives a null interface.
 */
package support.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {

    @Test
    public void proxyCallsReachTheBinderAndNullGivesNull() throws Exception {
        final List<Integer> codes = new ArrayList<Integer>();
        // The Binder never has a local interface attached, so asInterface wraps it in a remote
        // proxy instead of returning it directly.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // This throws unless the proxy wrote this exact descriptor at the start of the
                // parcel.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                codes.add(code);
                reply.writeNoException();
                // warmup answers true only for flags 7; newSession answers false
                reply.writeInt(code == 2 && data.readLong() == 7 ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService proxy = ICustomTabsService.Stub.asInterface(service);
        assertTrue(proxy.warmup(7));
        assertFalse(proxy.warmup(1));
        assertFalse(proxy.newSession(null));
        assertEquals(List.of(2, 2, 3), codes);
        assertEquals(service, proxy.asBinder());
        assertNull(ICustomTabsService.Stub.asInterface(null));
    }
}
