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
    public static final int DEFAULT_TIMEOUT_MS = 1000;
    public static final int DEFAULT_MAX_RETRIES = 2;
    public static final float DEFAULT_BACKOFF_MULT = 2.0f;

    // Shared across all instances so that only one image is decoded at a time
    private static final Object decodeLock = new Object();
    private final Object lock = new Object();

    @GuardedBy("mLock")
    @Nullable
    private Response.Listener<Bitmap> listener;
    private final Bitmap.Config config;
    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;

    @Deprecated
    public ImageRequest(String str, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config config, Response.ErrorListener errorListener) {
        this(str, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, config, errorListener);
    }

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config, @Nullable Response.ErrorListener errorListener) {
        super(0, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0f));
        this.listener = listener;
        this.config = config;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    private Response<Bitmap> decodeResponse(NetworkResponse networkResponse) {
        byte[] bArr = networkResponse.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (this.maxWidth == 0 && this.maxHeight == 0) {
            options.inPreferredConfig = this.config;
            bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        } else {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            int i = options.outWidth;
            int i2 = options.outHeight;
            int iResolveDimension = resolveDimension(this.maxWidth, this.maxHeight, i, i2, this.scaleType);
            int iResolveDimension2 = resolveDimension(this.maxHeight, this.maxWidth, i2, i, this.scaleType);
            options.inJustDecodeBounds = false;
            options.inSampleSize = findBestSampleSize(i, i2, iResolveDimension, iResolveDimension2);
            Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            if (bitmapDecodeByteArray != null && (bitmapDecodeByteArray.getWidth() > iResolveDimension || bitmapDecodeByteArray.getHeight() > iResolveDimension2)) {
                bitmap = Bitmap.createScaledBitmap(bitmapDecodeByteArray, iResolveDimension, iResolveDimension2, true);
                bitmapDecodeByteArray.recycle();
            } else {
                bitmap = bitmapDecodeByteArray;
            }
        }
        return bitmap == null ? Response.error(new ParseError(networkResponse)) : Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    @VisibleForTesting
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        float ratio;
        double d = Math.min((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
        float n = 1.0f;
        while (true) {
            ratio = n;
            if (!(ratio * 2.0f <= d)) {
                break;
            }
            n = ratio * 2.0f;
        }
        return (int) ratio;
    }

    private static int resolveDimension(int primary, int secondary, int actualWiden, int actualHighen, ImageView.ScaleType scaleType) {
        if (primary == 0 && secondary == 0) {
            return actualWiden;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (primary == 0) {
                return actualWiden;
            }
            return primary;
        }
        if (primary == 0) {
            return (int) (actualWiden * ((double) secondary / actualHighen));
        }
        if (secondary == 0) {
            return primary;
        }
        double d = (double) actualHighen / actualWiden;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return primary * d < secondary ? (int) (secondary / d) : primary;
        } else if (primary * d > secondary) {
            return (int) (secondary / d);
        } else {
            return primary;
        }
    }

    @Override // com.android.volley.Request
    public void deliverResponse(Bitmap response) {
        Response.Listener<Bitmap> listener;
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override // com.android.volley.Request
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

    @Override // com.android.volley.Request
    public void cancel() {
        super.cancel();
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override // com.android.volley.Request
    public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Response<Bitmap> responseError;
        synchronized (decodeLock) {
            try {
                responseError = decodeResponse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e(StringDecoder.decode(""), response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
        return responseError;
    }
}
