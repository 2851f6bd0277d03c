package android.support.v4.view.d0;

import android.view.animation.Interpolator;

/**
 * Linear interpolation over evenly spaced samples; needs at least two values.
 */
abstract class d implements Interpolator {
    private final float[] a;
    private final float b;

    public d(float[] values) {
        this.a = values;
        b = 1.0f / (this.a.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Calculate index - We use min with length - 2 to avoid
        // IndexOutOfBoundsException when we lerp between [i, i + 1].
        int position = Math.min((int) (input * (a.length - 1)), a.length - 2);
        float quantized = position * b;
        float difference = input - quantized;
        // E.g. five values, input 0.3: position 1, quantized 0.25, weight 0.2.
        float weight = difference / b;
        return a[position] + weight * (a[position + 1] - a[position]);
    }
}
