/*
 * Volley request that downloads an image with GET and decodes it into a Bitmap no larger than the
 * requested bounds. Volley calls parseNetworkResponse off the main thread; decoding is serialized
 * across instances by a static lock, first reading only the image bounds, then choosing target
 * dimensions and a power-of-two sample size, and scaling down any remainder. deliverResponse then
 * passes the Bitmap to the listener, which cancel clears under the per-instance lock so a
 * cancelled request delivers nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ImageRequest extends Request<Bitmap> {
    /**
     * These three values build the retry policy in the main constructor.
     */
    public static final int DEFAULT_TIMEOUT_MS = 1000;
    public static final int DEFAULT_MAX_RETRIES = 2;
    public static final float DEFAULT_BACKOFF_MULT = 2.0f;

    // Shared across all instances so that only one image is decoded at a time
    private static final Object decodeLock = new Object();
    /**
     * Guards only the listener field, which cancel and deliverResponse can touch from different
     * threads.
     */
    private final Object lock = new Object();

    @GuardedBy("lock")
    @Nullable
    private Response.Listener<Bitmap> listener;
    private final Bitmap.Config config;
    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;

    @Deprecated
    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config config, Response.ErrorListener errorListener) {
        // Delegates with CENTER_INSIDE as the scale type.
        this(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, config, errorListener);
    }

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config, @Nullable Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
        this.listener = listener;
        this.config = config;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    private Response<Bitmap> decodeResponse(NetworkResponse networkResponse) {
        byte[] data = networkResponse.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        // With no bounds given, the image is decoded at full size in the requested config.
        if (this.maxWidth == 0 && this.maxHeight == 0) {
            options.inPreferredConfig = this.config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            // The bounds pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = resolveDimension(this.maxWidth, this.maxHeight, actualWidth, actualHeight, this.scaleType);
            // Arguments are swapped to compute height. Example, CENTER_INSIDE, max 300x300, image
            // 1000x500: width stays 300; for height the ratio is 2, 300*2 exceeds 300, so 300/2
            // gives 150, target 300x150. With CENTER_CROP the same input gives 600x300.
            int desiredHeight = resolveDimension(this.maxHeight, this.maxWidth, actualHeight, actualWidth, this.scaleType);
            options.inJustDecodeBounds = false;
            options.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Sampling only shrinks by powers of two, so the result can still exceed the target;
            // it is then scaled exactly and the intermediate recycled.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }
        // A null bitmap means the bytes could not be decoded and becomes a ParseError; success
        // carries a cache entry parsed from the response headers.
        return bitmap == null ? Response.error(new ParseError(networkResponse)) : Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    @VisibleForTesting
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Takes the smaller of the two ratios so neither side drops below its target. Example:
        // 1000x800 to 200x200 gives min(5, 4) = 4; n goes 1, 2, 4, stops because 8 > 4, and
        // returns 4.
        double ratio = Math.min((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
        float n = 1.0f;
        while (n * 2.0f <= ratio) {
            n *= 2.0f;
        }
        return (int) n;
    }

    private static int resolveDimension(int primary, int secondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        // With neither bound set the original size is kept.
        if (primary == 0 && secondary == 0) {
            return actualPrimary;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (primary == 0) {
                return actualPrimary;
            }
            return primary;
        }
        if (primary == 0) {
            // Only the other side is bounded, so this side scales by the same factor to keep the
            // aspect ratio.
            return (int) (actualPrimary * ((double) secondary / actualSecondary));
        }
        if (secondary == 0) {
            return primary;
        }
        double ratio = (double) actualSecondary / actualPrimary;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP grows this side so the other side reaches its bound; the remaining
            // branches shrink it so the other side stays within its bound.
            return primary * ratio < secondary ? (int) (secondary / ratio) : primary;
        } else if (primary * ratio > secondary) {
            return (int) (secondary / ratio);
        } else {
            return primary;
        }
    }

    @Override
    public void deliverResponse(Bitmap response) {
        Response.Listener<Bitmap> listener;
        // The listener is copied under the lock and invoked outside it, so the callback never runs
        // while the lock is held.
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

    @Override
    public void cancel() {
        // Clearing the listener after the base cancel makes a later deliverResponse a no-op.
        super.cancel();
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // Holding the static lock means at most one image decodes at a time across all requests.
        synchronized (decodeLock) {
            try {
                return decodeResponse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e(StringDecoder.decode(""), response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }
}
