/*
 * Exercises BundleListener's Stub and Proxy pair inside one process, and checks DummyTasks'
 * printing and exception wrapping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderAndTasksTest {

    @Test
    public void aBundleSentThroughTheProxyReachesTheStub() throws Exception {
        List<Bundle> received = new ArrayList<>();
        BundleListener.Stub stub = new BundleListener.Stub() {
            @Override
            public void deliverBundle(Bundle data) {
                received.add(data);
            }
        };
        // asInterface gives null for null, and for a local stub it gives the stub itself rather
        // than a proxy.
        assertNull(BundleListener.Stub.asInterface(null));
        assertSame(stub, BundleListener.Stub.asInterface(stub));

        Bundle sent = new Bundle();
        sent.putString("name", "ball");
        sent.putInt("count", 3);
        // A Proxy built directly on the stub sends each call through transact, so the Bundle is
        // written to a parcel and read back on the stub's side.
        BundleListener proxy = new BundleListener.Stub.Proxy(stub);
        proxy.deliverBundle(sent);
        // A null Bundle must arrive as null, so the parcel has to carry a mark for its absence.
        proxy.deliverBundle(null);
        assertEquals("ball", received.get(0).getString("name"));
        assertEquals(3, received.get(0).getInt("count"));
        assertNull(received.get(1));
    }

    @Test
    public void dummyTasksPrintAndWrapTheirThrows() {
        // System.out is swapped for a buffer and restored in finally, so other tests keep their
        // normal output.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // An empty array must print nothing but one line separator.
            DummyTasks.printMessage(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(System.lineSeparator(), printed.toString());
        // throwWrapped must throw a RuntimeException whose cause is exactly Exception, not a
        // subclass of it.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> new DummyTasks().throwWrapped());
        assertEquals(Exception.class, thrown.getCause().getClass());
    }
}
