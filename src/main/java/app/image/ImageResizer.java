package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of an image as Picasso loads it, as product pictures are shown.
 */
public class ImageResizer implements Transformation {

    /**
     * The corners that are rounded.
     */
    public enum ResizeMode {
        ALL
    }

    private final int radius;
    private final int margin;
    private final ResizeMode mode;

    /**
     * The radius and the margin left around the image are in pixels.
     */
    public ImageResizer(int radius, int margin, ResizeMode mode) {
        this.radius = radius;
        this.margin = margin;
        this.mode = mode;
    }

    /**
     * The source bitmap is recycled.
     */
    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        source.recycle();
        return rounded;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ", mode=" + mode.name() + ")";
    }
}
