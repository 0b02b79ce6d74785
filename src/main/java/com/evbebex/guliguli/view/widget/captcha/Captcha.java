package com.evbebex.guliguli.view.widget.captcha;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbebex.guliguli.R;

import java.util.Random;

/**
 * Slider check: the slider moves a block along a track, and releasing it over the gap shown at a
 * random place passes. A miss puts the block back; after MAX_FAILED misses in a row the gap moves
 * elsewhere. The listener's answer to each outcome is shown under the slider.
 */
public class Captcha extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface CaptchaListener {
        /**
         * Passed; time is how long the slide took, in milliseconds.
         */
        String onSuccess(long time);

        /**
         * Missed for the failCount-th time in a row.
         */
        String onFailed(int failCount);

        /**
         * Missed MAX_FAILED times in a row; the check starts over with a new gap.
         */
        String onFailed();
    }

    static final int MAX = 100;
    static final int TOLERANCE = 3;
    static final int MAX_FAILED = 3;

    private final Random random = new Random();
    private final FrameLayout track;
    private final View gap;
    private final View block;
    private final SeekBar seekBar;
    private final TextView messageText;
    private final int blockSize;
    private CaptchaListener captchaListener;
    /** Slider position, 0..MAX, at which the block covers the gap. */
    int target;
    private int failCount;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        setPadding(padding, padding, padding, padding);
        blockSize = getResources().getDimensionPixelSize(R.dimen.dp_48);

        track = new FrameLayout(context);
        track.setBackgroundColor(Color.rgb(0xE7, 0xE7, 0xE7));
        gap = addBlock(Color.rgb(0x9B, 0x9B, 0x9B));
        block = addBlock(Color.rgb(0x00, 0xA3, 0xDA));
        track.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeBlocks());
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, blockSize));

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        addView(messageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        newGap();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        captchaListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        placeBlocks();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startTime = SystemClock.uptimeMillis();
        messageText.setText(null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (Math.abs(seekBar.getProgress() - target) <= TOLERANCE) {
            seekBar.setEnabled(false);
            showMessage(captchaListener == null ? null : captchaListener.onSuccess(SystemClock.uptimeMillis() - startTime));
            return;
        }
        failCount++;
        if (failCount >= MAX_FAILED) {
            failCount = 0;
            newGap();
            showMessage(captchaListener == null ? null : captchaListener.onFailed());
        } else {
            showMessage(captchaListener == null ? null : captchaListener.onFailed(failCount));
        }
        seekBar.setProgress(0);
    }

    private View addBlock(int color) {
        View view = new View(getContext());
        view.setBackgroundColor(color);
        track.addView(view, new FrameLayout.LayoutParams(blockSize, blockSize));
        return view;
    }

    /**
     * Keeps the gap clear of the slider's start, so releasing it unmoved never passes.
     */
    private void newGap() {
        target = MAX / 4 + random.nextInt(MAX - MAX / 4 + 1);
        placeBlocks();
    }

    private void placeBlocks() {
        float range = Math.max(0, track.getWidth() - blockSize);
        gap.setTranslationX(range * target / MAX);
        block.setTranslationX(range * seekBar.getProgress() / MAX);
    }

    private void showMessage(String message) {
        messageText.setText(message);
    }
}
