/*
 * Gives a view alpha, pivot, rotation about three axes, scale and translation by attaching a
 * zero-length Animation whose applyTransformation draws the view with the stored alpha and a
 * matrix built from the stored fields. getOrCreate keeps one instance per view in a weak map and
 * replaces it if the view's animation has changed. Each geometric setter captures the view's
 * transformed bounds, changes its field, then invalidates the union of old and new bounds on the
 * parent, so both the area left and the area newly covered get repainted.
 */
package anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Transform3dAnimation extends Animation {

    public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < 11;

    /**
     * Weak keys mean the cache does not keep a view alive; each value reaches its view only
     * through viewRef.
     */
    private static final WeakHashMap<View, Transform3dAnimation> animationCache = new WeakHashMap<>();

    private final Camera camera = new Camera();
    private final WeakReference<View> viewRef;

    private float alpha = 1f;
    private float pivotX;
    private float pivotY;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float translationX;
    private float translationY;
    private boolean hasPivot;

    private final RectF previousBounds = new RectF();
    private final RectF currentBounds = new RectF();
    private final Matrix matrix = new Matrix();

    /**
     * Zero duration with fill-after makes the transformation apply at once and stay in effect
     * after the animation ends; setAnimation installs this instance on the view.
     */
    private Transform3dAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }

    /**
     * Computes where the view is drawn in its parent's coordinates: the local rectangle is mapped
     * through the same matrix used for drawing, then shifted by the view's layout position.
     */
    private void computeBounds(RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = this.matrix;
        matrix.reset();

        transformMatrix(matrix, view);
        matrix.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        // Straighten bounds.
        if (bounds.right < bounds.left) {
            final float tmp = bounds.right;
            bounds.right = bounds.left;
            bounds.left = tmp;
        }
        if (bounds.bottom < bounds.top) {
            final float tmp = bounds.bottom;
            bounds.bottom = bounds.top;
            bounds.top = tmp;
        }
    }

    private void invalidateBounds() {
        final View view = viewRef.get();
        // A detached view has no parent to repaint, so nothing is invalidated.
        if (view == null || view.getParent() == null) {
            return;
        }

        final RectF bounds = currentBounds;
        computeBounds(bounds, view);
        // The union covers both the old and new positions; floor and ceil round outward, so bounds
        // 10.4 to 20.2 invalidate pixels 10 through 21.
        bounds.union(previousBounds);

        ((View) view.getParent()).invalidate(
                (int) Math.floor(bounds.left),
                (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right),
                (int) Math.ceil(bounds.bottom)
        );
    }

    private void storePreviousBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(previousBounds, view);
        }
    }

    /**
     * Builds the transform in this order: rotation about the pivot, scale about the pivot, then
     * translation. With no rotation the matrix keeps whatever it held on entry, so callers pass an
     * identity matrix. The pivot is the view's center until a pivot setter has run.
     */
    private void transformMatrix(Matrix matrix, View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();
        final boolean hasPivot = this.hasPivot;
        final float pX = hasPivot ? pivotX : w / 2f;
        final float pY = hasPivot ? pivotY : h / 2f;
        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotationZ;
        if ((rX != 0f) || (rY != 0f) || (rZ != 0f)) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin before the rotation and back after it makes the
            // rotation turn about the pivot.
            matrix.preTranslate(-pX, -pY);
            matrix.postTranslate(pX, pY);
        }
        final float sX = scaleX;
        final float sY = scaleY;
        if ((sX != 1f) || (sY != 1f)) {
            matrix.postScale(sX, sY);
            // postScale scales about the origin, so this shift puts the pivot back: with w = 100,
            // pX = 50 and sX = 2 it gives -(0.5) * 100 = -50, undoing the pivot's move from 50 to
            // 100.
            final float sPX = -(pX / w) * ((w * sX) - w);
            final float sPY = -(pY / h) * ((h * sY) - h);
            matrix.postTranslate(sPX, sPY);
        }
        matrix.postTranslate(translationX, translationY);
    }

    /**
     * Returns the cached instance while it is still the view's animation; otherwise a new one is
     * made, installed on the view by its constructor, and cached.
     */
    public static Transform3dAnimation getOrCreate(View view) {
        Transform3dAnimation animation = animationCache.get(view);
        if (animation == null || animation != view.getAnimation()) {
            animation = new Transform3dAnimation(view);
            animationCache.put(view, animation);
        }
        return animation;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // interpolatedTime is not used; the stored values are applied on every draw.
        final View view = viewRef.get();
        if (view != null) {
            transformation.setAlpha(alpha);
            transformMatrix(transformation.getMatrix(), view);
        }
    }

    public void setAlpha(float alpha) {
        // Alpha does not change the drawn bounds, so invalidating the view alone is enough.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public void setPivotX(float pivotX) {
        // The first pivot call always runs, even for 0, because it ends the centered default;
        // after that both coordinates come from the fields, so setting only X leaves Y at pivotY,
        // 0 unless set.
        if ((!hasPivot) || (this.pivotX != pivotX)) {
            storePreviousBounds();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateBounds();
        }
    }

    public void setPivotY(float pivotY) {
        if ((!hasPivot) || (this.pivotY != pivotY)) {
            storePreviousBounds();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateBounds();
        }
    }

    public void setRotationZ(float rotationZ) {
        // Bounds must be stored before the field changes and invalidated after it, because
        // computeBounds reads the fields; the other geometric setters keep the same order.
        if (this.rotationZ != rotationZ) {
            storePreviousBounds();
            this.rotationZ = rotationZ;
            invalidateBounds();
        }
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            storePreviousBounds();
            this.rotationX = rotationX;
            invalidateBounds();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            storePreviousBounds();
            this.rotationY = rotationY;
            invalidateBounds();
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            storePreviousBounds();
            this.scaleX = scaleX;
            invalidateBounds();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            storePreviousBounds();
            this.scaleY = scaleY;
            invalidateBounds();
        }
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            storePreviousBounds();
            this.translationX = translationX;
            invalidateBounds();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            storePreviousBounds();
            this.translationY = translationY;
            invalidateBounds();
        }
    }

}
