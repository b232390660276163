/*
 * Tests ImageRequest, a Volley request that decodes a downloaded image into a Bitmap. The result
 * is bounded by a maximum width and height, following an ImageView scale type. Every size starts
 * from a blank 200 by 100 PNG built by png(). One test runs a real queue against a local HTTP
 * server; the others call parseNetworkResponse, findBestSampleSize, cancel and deliverResponse
 * directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView.ScaleType;
import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestTest {

    /**
     * Encodes a blank bitmap, so the tests get real PNG bytes of a known size without any files.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap decode(int maxWidth, int maxHeight, ScaleType scaleType) {
        // The listener ignores its result and the error listener is null, because only the parsed
        // Response is read.
        ImageRequest request = new ImageRequest("http://127.0.0.1/", bitmap -> { }, maxWidth, maxHeight, scaleType, Bitmap.Config.ARGB_8888, null);
        // NetworkResponse(byte[]) wraps the bytes as a status 200 answer with no headers.
        return request.parseNetworkResponse(new NetworkResponse(png(200, 100))).result;
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        // Comparing "WxH" strings puts both dimensions into one failure message.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void aQueuedRequestDeliversTheImageFittedToItsBounds() throws Exception {
        byte[] image = png(200, 100);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ball.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        server.start();
        // NoCache keeps responses off disk. The single network thread and the ExecutorDelivery
        // running on the posting thread let the listener fire without a main looper.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(Runnable::run));
        queue.start();
        try {
            LinkedBlockingQueue<Bitmap> delivered = new LinkedBlockingQueue<>();
            queue.add(new ImageRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/ball.png",
                    delivered::add, 50, 50, ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
            // CENTER_INSIDE within 50 by 50 keeps the 2:1 shape, so 200x100 shrinks to 50x25. If
            // nothing arrives, poll gives null after 10 s and assertSize throws.
            assertSize(50, 25, delivered.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopped in finally, so the dispatcher thread and the port are released even when the
            // assertion fails.
            queue.stop();
            server.stop(0);
        }
    }

    @Test
    public void decodingFollowsTheScaleType() {
        // Bounds of 0 mean no limit, so the image keeps its 200x100 size.
        assertSize(200, 100, decode(0, 0, ScaleType.CENTER_INSIDE));
        // FIT_XY fills the bounds exactly and drops the aspect ratio.
        assertSize(50, 50, decode(50, 50, ScaleType.FIT_XY));
        assertSize(50, 25, decode(50, 50, ScaleType.CENTER_INSIDE));
        // CENTER_CROP must cover both bounds: a height of 50 forces a width of 100.
        assertSize(100, 50, decode(50, 50, ScaleType.CENTER_CROP));
    }

    @Test
    public void sampleSizesArePowersOfTwo() {
        // The expected sample size is the largest power of two not above the smaller of the width
        // and height ratios: 200/60 is about 3.3, which gives 2, and 200/50 is exactly 4, which
        // gives 4.
        assertEquals(1, ImageRequest.findBestSampleSize(100, 100, 100, 100));
        assertEquals(2, ImageRequest.findBestSampleSize(200, 100, 60, 30));
        assertEquals(4, ImageRequest.findBestSampleSize(200, 100, 50, 25));
    }

    @Test
    public void bytesThatAreNoImageGiveAParseError() {
        ImageRequest request = new ImageRequest("http://127.0.0.1/", bitmap -> { }, 0, 0, ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null);
        // Three bytes decode to no bitmap, and that must come back as a ParseError response, not
        // as a thrown exception.
        Response<Bitmap> response = request.parseNetworkResponse(new NetworkResponse(new byte[] {1, 2, 3}));
        assertFalse(response.isSuccess());
        assertTrue(response.error instanceof ParseError);
    }

    @Test
    public void aCancelledRequestCallsNoListener() {
        LinkedBlockingQueue<Bitmap> delivered = new LinkedBlockingQueue<>();
        ImageRequest request = new ImageRequest("http://127.0.0.1/", delivered::add, 0, 0, ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null);
        // After cancel, deliverResponse must not reach the listener, so a result that arrives late
        // is dropped.
        request.cancel();
        request.deliverResponse(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertTrue(delivered.isEmpty());
    }
}
