/*
 * Rebuilds both wave paths on every draw from the current ratios, stepping two pixels across the
 * width, with the behind wave shifted by a quarter period. The library instead paints a prebuilt
 * wave bitmap through a shader, and this stub has no wave-length ratio, so one period always spans
 * the view width.
 */
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement of WaveView (com.gelitenight.waveview, not served by Maven), written from the app's
 * calls: two sine waves (behind and front) filling the view from the water level down, clipped
 * to a circle or square. Nothing is drawn until setShowWave(true); the ratios are properties for
 * animators (WaveHelper).
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    private float amplitudeRatio = 0.05f;
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio;
    private int behindWaveColor = Color.parseColor("#28FFFFFF");
    private int frontWaveColor = Color.parseColor("#3CFFFFFF");

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    /** Wave height as a fraction of the view height. */
    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /** 0 is empty, 1 is full. */
    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /** Horizontal shift as a fraction of one wave length (the view width); 0..1 is one period. */
    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (!showWave || w == 0 || h == 0) {
            return;
        }
        float border = borderPaint.getStrokeWidth();
        clipPath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - border, Path.Direction.CW);
        } else {
            clipPath.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindWaveColor);
        drawWave(canvas, w, h, waveShiftRatio, frontWaveColor);
        canvas.restore();
        if (border > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - border) / 2f, borderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        float level = h * (1f - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            double angle = 2 * Math.PI * ((double) x / w - shift);
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }
}
