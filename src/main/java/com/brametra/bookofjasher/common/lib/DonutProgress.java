/*
 * Draws a circular progress ring sized to the smaller side of the view. setProgress clamps and
 * stores a percentage, then invalidates. On each pass, onDraw derives the stroke width, text size
 * and ring rectangle from the current size. setFinishedStrokeColor changes the arc and the text
 * together. With no size constraint the view asks for a 100 dp square.
 */
package com.brametra.bookofjasher.common.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey ring with an arc filled clockwise from the top to the progress percentage, and the
 * percentage written in the middle.
 */
public class DonutProgress extends View {
    private static final int DEFAULT_SIZE_DP = 100;
    private static final int UNFINISHED_COLOR = Color.rgb(204, 204, 204);
    private static final int DEFAULT_FINISHED_COLOR = Color.rgb(66, 165, 245);

    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Always within 0..100 once setProgress has run; starts at 0.
     */
    private int mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setColor(UNFINISHED_COLOR);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setColor(DEFAULT_FINISHED_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(DEFAULT_FINISHED_COLOR);
    }

    /**
     * Sets the percentage, clamped to 0..100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedPaint.setColor(color);
        mTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, density 2 gives 200 px; resolveSize caps it under an AT_MOST limit and
        // takes the given size under EXACTLY.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn until layout has given the view a size.
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        mUnfinishedPaint.setStrokeWidth(stroke);
        mFinishedPaint.setStrokeWidth(stroke);
        mTextPaint.setTextSize(size / 4f);

        // The stroke is centred on the rectangle's edge, so insetting by half a stroke keeps the
        // ring inside the square. For example, a 200 x 100 view gives size 100, stroke 10, and a
        // rectangle spanning 55..145 by 5..95.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        mRect.set(left, top, left + size - stroke, top + size - stroke);

        canvas.drawOval(mRect, mUnfinishedPaint);
        // Starting at -90 degrees puts the arc's start at the top; 25% sweeps 360 * 25 / 100 = 90
        // degrees clockwise.
        canvas.drawArc(mRect, -90f, 360f * mProgress / 100f, false, mFinishedPaint);

        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text sits centred vertically.
        float textY = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mProgress + "%", mRect.centerX(), textY, mTextPaint);
    }
}
