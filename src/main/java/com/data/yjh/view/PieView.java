package com.data.yjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.data.yjh.entity.PieData;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart of the given values, each slice as large as its share of the total and coloured
 * from the colour array by position (repeating when there are fewer colours than slices). Slices
 * start at setmStartAngle (degrees, clockwise from three o'clock) and follow each other.
 * The middle int of setData is the style: 1 leaves a hole in the middle (a ring), 0 fills it.
 */
public class PieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<PieData> data = new ArrayList<>();
    private int[] colors = new int[0];
    private int style;
    private float mStartAngle;

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmStartAngle(float startAngle) {
        this.mStartAngle = startAngle;
        invalidate();
    }

    public void setData(List<PieData> data, int style, int[] colors) {
        this.data.clear();
        this.data.addAll(data);
        this.style = style;
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieData item : data) {
            total += item.getValue();
        }
        if (total <= 0 || colors.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(size / 6);
        if (style == 1) {
            oval.inset(size / 12, size / 12);
        }
        float angle = mStartAngle;
        for (int i = 0; i < data.size(); i++) {
            float sweep = data.get(i).getValue() / total * 360;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, angle, sweep, style != 1, paint);
            angle += sweep;
        }
    }
}
