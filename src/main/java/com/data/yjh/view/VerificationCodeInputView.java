/*
 * Keeps the code only in a transparent EditText laid over the six boxes. After each text change
 * the boxes are redrawn from the text length alone, so they show dots and never digits. The length
 * filter caps the text at six, and onComplete fires whenever a change leaves exactly six
 * characters. clearCode empties the text, which runs the same watcher, blanking the boxes and
 * reporting onInput.
 */
package com.data.yjh.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit code entry (the payment password): six boxes showing a dot per digit typed into one
 * hidden EditText. Every change reports onInput; the sixth digit reports onComplete with the code.
 */
public class VerificationCodeInputView extends FrameLayout {
    private static final int LENGTH = 6;

    public interface InputListener {
        void onComplete(String text);

        void onInput();
    }

    private final EditText editText;
    private final TextView[] boxes = new TextView[LENGTH];
    private InputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Everything is sized from a 6dp gap: each box is 8 gaps (48dp) high with a 6dp margin on
        // every side. Weight 1 with zero width shares the row equally among the six boxes.
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, gap * 8, 1);
            params.setMargins(gap, gap, gap, gap);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Transparent over the boxes, so a tap anywhere focuses it and opens the number keyboard.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Keys typed beyond six characters are dropped, so the text can never grow past LENGTH.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text and background leave only the boxes visible.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // Without a listener, only the boxes update.
                if (listener == null) {
                    return;
                }
                listener.onInput();
                // The check is for exact length, so deleting the sixth digit and typing it again
                // reports onComplete a second time.
                if (s.length() == LENGTH) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(InputListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        // Emptying the text runs afterTextChanged, which blanks all six boxes and reports onInput
        // to the listener.
        editText.setText("");
    }
}
