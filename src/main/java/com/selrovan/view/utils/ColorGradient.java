/*
 * Blends two ARGB colors channel by channel, with the position given as an integer step out of a
 * fixed step count.
 */
package com.selrovan.view.utils;

import android.graphics.Color;

/**
 * Steps linearly from one color to another: step 0 gives the start color, step {@code steps} the
 * end color.
 */
public class ColorGradient {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        // Steps outside 0..steps are clamped, and a step count of 0 or less gives the end color.
        // E.g. with 100 steps, step 50 gives f 0.5, and a channel going from 0 to 255 rounds 127.5
        // up to 128.
        float f = steps <= 0 ? 1f : Math.max(0, Math.min(step, steps)) / (float) steps;
        return Color.argb(mix(Color.alpha(startColor), Color.alpha(endColor), f),
                mix(Color.red(startColor), Color.red(endColor), f),
                mix(Color.green(startColor), Color.green(endColor), f),
                mix(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int mix(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
