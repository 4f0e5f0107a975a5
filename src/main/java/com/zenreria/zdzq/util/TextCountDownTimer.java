/*
 * Subclasses supply onFinish. bindTextView may be called before or after start; until it is
 * called, ticks change nothing.
 */
package com.zenreria.zdzq.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A countdown that writes the time left, as minutes:seconds, into a bound label on each tick.
 */
public abstract class TextCountDownTimer extends CountDownTimer {
    private TextView textView;

    public TextCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void bindTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second, so a tick that comes a few milliseconds late, say with
        // 64,996 ms left, still shows 1:05 rather than 1:04.
        long seconds = (millisUntilFinished + 500) / 1000;
        if (textView != null) {
            textView.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        }
    }
}
