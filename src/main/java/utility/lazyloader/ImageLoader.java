/*
 * DisplayImage hands each download to a shared pool of four threads. Each task decodes the stream
 * into a bitmap, passes it through transform and posts the result to the view's own message queue.
 * Requests are not tracked per view, so when a view is given two urls, whichever download finishes
 * last sets the image.
 */
package utility.lazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image on a background thread and puts it in an ImageView on the main thread. A
 * null or bad url, or any failure, leaves the view as it was.
 */
public class ImageLoader {
    /**
     * Static, so all loaders share the same four threads, and extra requests wait in the pool's
     * queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);

    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // Returns before anything is queued, so no thread is used.
        if (url == null || url.length() == 0) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream gives null for data that is not an image, and then nothing is
                    // posted.
                    if (bitmap == null) {
                        return;
                    }
                    final Bitmap result = transform(bitmap);
                    // View.post runs the update on the main thread, because the bitmap must not be
                    // set from the worker thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(result);
                        }
                    });
                } catch (Exception e) {
                }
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
}
