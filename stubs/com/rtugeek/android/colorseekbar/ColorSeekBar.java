package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour seek bar library (not served by any registry here): a bar of colours
 * from black to white; a touch moves its position, and the colour is the one at that position.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private OnColorChangeListener listener;
    private int maxPosition = 100;
    private int position;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.GRAY);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        this.position = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public int getColor() {
        float at = (float) position / maxPosition * (COLORS.length - 1);
        int index = Math.min((int) at, COLORS.length - 2);
        return (Integer) evaluator.evaluate(at - index, COLORS[index], COLORS[index + 1]);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        barPaint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, barPaint);
        canvas.drawCircle((float) position / maxPosition * getWidth(), getHeight() / 2f, getHeight() / 2f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setColorBarPosition(Math.round(event.getX() / getWidth() * maxPosition));
        if (listener != null) {
            // Alpha is always reported as 0 here, whereas the library reports the position of its
            // alpha bar.
            listener.onColorChangeListener(position, 0, getColor());
        }
        return true;
    }
}
