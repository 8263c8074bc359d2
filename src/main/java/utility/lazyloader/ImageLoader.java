package utility.lazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image on a background thread and puts it in an ImageView on the main thread. A
 * null or bad url, or any failure, leaves the view as it was. When a view is asked for a new url
 * before the old one arrives, the old image is dropped.
 */
public class ImageLoader {
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final int MAX_SIZE = 1024;

    Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The url each view is waiting for, so a late download cannot overwrite a newer one.
    private final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        if (url == null || url.trim().length() == 0 || imageView == null) {
            return;
        }
        pending.put(imageView, url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = download(url);
                    if (bitmap != null) {
                        bitmap = transform(bitmap);
                    }
                } catch (Throwable e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(pending.get(imageView))) {
                            pending.remove(imageView);
                            if (result != null) {
                                imageView.setImageBitmap(result);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Hook for subclasses to change the downloaded bitmap; runs on the background thread. This
     * one returns it unchanged.
     */
    protected Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Returns null when the server does not answer 200 or the data is not an image. Large
     * images are scaled down by powers of two to at most MAX_SIZE on their longer side.
     */
    private Bitmap download(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setInstanceFollowRedirects(true);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] data = out.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } finally {
            conn.disconnect();
        }
    }
}
