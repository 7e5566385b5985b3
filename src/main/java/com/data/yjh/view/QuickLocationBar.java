/*
 * Draws 27 labels in equal rows down the view and turns each touch position into a row index.
 * chosen remembers the last reported index, so sliding within one row reports nothing more and
 * only a change of row fires the listener and updates the dialog. Lifting or cancelling resets
 * chosen and hides the dialog. The listener and the dialog are both optional and set through their
 * setters.
 */
package com.data.yjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the city list. Touching or sliding over it reports the letter under the
 * finger (once per change) and shows that letter in the dialog view until the finger lifts.
 */
public class QuickLocationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is held. Resetting it on lift lets the same letter report again on the
     * next touch.
     */
    private int chosen = -1;

    public QuickLocationBar(Context context) {
        this(context, null);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the letters follow the user's font-size setting as well as the
        // screen density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height, and its baseline sits three quarters of
        // the way down that slice.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The row is found from the touch's share of the height. For example, with height 540 and
        // y = 100, 100 / 540 * 27 = 5, which is "F". A zero height gives -1, and positions past
        // the bottom give 27 or more; both are ignored below.
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.GONE);
                }
                // Returning true for every action keeps the move events coming while the finger
                // slides.
                return true;
            default:
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.touchLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                }
                return true;
        }
    }
}
