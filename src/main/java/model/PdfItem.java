package model;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * One thing drawn on a PDF page at (x, y): an image when it has a bitmap, else its text.
 */
public class PdfItem {

    private float x;
    private float y;
    private Bitmap bitmap;
    private String text;
    private Paint paint;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
