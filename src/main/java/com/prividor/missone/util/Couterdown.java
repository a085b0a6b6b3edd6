package com.prividor.missone.util;

import android.os.CountDownTimer;

/**
 * A countdown that ticks at the given interval; {@link #toClock(long)} spells the time left as days,
 * hours, minutes and seconds. Calling {@link #onFinish()} stops it.
 */
public abstract class Couterdown extends CountDownTimer {
    public Couterdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /** "days hours minutes seconds", separated by spaces, e.g. "2 05 09 03". */
    public String toClock(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        return String.format("%d %02d %02d %02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void onFinish() {
        cancel();
    }
}
