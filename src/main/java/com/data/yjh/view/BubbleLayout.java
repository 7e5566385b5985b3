/*
 * Paints a dark bubble behind the children. The bubble is a rounded box starting one arrow height
 * below the top, with a triangle pointing up from its top edge. A single length, 8dp, sets the
 * corner radius, the triangle size and the padding, so children sit inside the box and clear of
 * the arrow strip.
 */
package com.data.yjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A speech-bubble container: a rounded box with a small arrow on its top edge, drawn behind its
 * children.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call no bubble would be painted.
        setWillNotDraw(false);
        arrow = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFF333333);
        // The top padding is two arrow heights: one for the strip the triangle occupies and one as
        // inner margin.
        setPadding((int) arrow, (int) (arrow * 2), (int) arrow, (int) arrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, arrow, getWidth(), getHeight()), arrow, arrow, Path.Direction.CW);
        // The triangle spans x from 2a to 4a, with its tip at (3a, 0). At density 2, a = 16px, so
        // the tip sits at x = 48.
        path.moveTo(arrow * 2, arrow);
        path.lineTo(arrow * 3, 0);
        path.lineTo(arrow * 4, arrow);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
