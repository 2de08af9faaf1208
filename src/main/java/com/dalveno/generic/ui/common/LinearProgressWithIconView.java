package com.dalveno.generic.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalveno.lovello.R;

/**
 * A horizontal progress bar with a round marker at the head of the progress, as the day of the
 * month is shown on the KPI screen.
 */
public class LinearProgressWithIconView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float iconRadius;
    private int progress;
    private int max = 100;

    public LinearProgressWithIconView(Context context) {
        this(context, null);
    }

    public LinearProgressWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 6 * density;
        iconRadius = 8 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.colorGray));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        iconPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Shows progress out of max; a progress above max shows as full.
     */
    public void setProgress(int progress, int max) {
        this.max = max > 0 ? max : 1;
        this.progress = Math.max(0, Math.min(progress, this.max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) Math.ceil(2 * iconRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + iconRadius;
        float right = getWidth() - getPaddingRight() - iconRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - barHeight / 2;
        float bottom = centerY + barHeight / 2;
        float head = left + (right - left) * progress / max;
        canvas.drawRoundRect(left, top, right, bottom, barHeight / 2, barHeight / 2, trackPaint);
        canvas.drawRoundRect(left, top, head, bottom, barHeight / 2, barHeight / 2, progressPaint);
        canvas.drawCircle(head, centerY, iconRadius, iconPaint);
    }
}
