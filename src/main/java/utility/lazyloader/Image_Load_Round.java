/*
 * Subclass of ImageLoader whose transform hook turns each bitmap into a square ARGB_8888 bitmap,
 * as wide as the source's shorter side, holding a circle cut from the source's middle.
 */
package utility.lazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * ImageLoader that crops each image to a circle, centred on the image, before showing it.
 */
public class Image_Load_Round extends ImageLoader {

    public Image_Load_Round(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The shader is shifted so the centre square of the source lands in the output.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader by half the unused width and height; a 200x100 source gives size 100
        // and a shift of -50 by 0, so source columns 50 to 149 fill the output.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The circle touches all four edges of the square; corner pixels are never drawn, so they
        // keep the new bitmap's transparent start.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
