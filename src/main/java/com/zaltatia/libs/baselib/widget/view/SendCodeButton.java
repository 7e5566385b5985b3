package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The get-code button of the SMS forms. start() disables it and counts 60 seconds down on its text
 * ("59s" …); at the end, or on end(), it shows its own text again and can be tapped. stopConut()
 * only stops the count, for a screen going away.
 */
public class SendCodeButton extends AppCompatTextView {
    private static final int SECONDS = 60;

    private CharSequence idleText;
    private CountDownTimer timer;

    public SendCodeButton(Context context) {
        this(context, null);
    }

    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
    }

    public void start() {
        stopConut();
        idleText = getText();
        setEnabled(false);
        setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                end();
            }
        }.start();
    }

    public void end() {
        stopConut();
        if (idleText != null) {
            setText(idleText);
        }
        setEnabled(true);
    }

    public void stopConut() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
