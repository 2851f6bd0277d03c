/*
 * Maps an input between 0 and 1 onto a curve given as samples at equal steps. Inputs outside that
 * range are clamped, and inputs inside it blend the two samples on either side.
 */
package android.support.v4.view.animation;

import android.view.animation.Interpolator;

/**
 * Linear interpolation over evenly spaced samples; needs at least two values.
 */
abstract class LookupTableInterpolator implements Interpolator {
    private final float[] values;
    private final float stepSize;

    public LookupTableInterpolator(float[] values) {
        this.values = values;
        // With n samples the points sit at 0, 1/(n-1), and so on up to 1, so five values give a
        // step of 0.25.
        stepSize = 1.0f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // The ends return 0 and 1 themselves, not the first and last samples, whatever the table
        // holds there.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Calculate index - We use min with length - 2 to avoid
        // IndexOutOfBoundsException when we lerp between [i, i + 1].
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * stepSize;
        float difference = input - quantized;
        // E.g. five values, input 0.3: position 1, quantized 0.25, weight 0.2.
        float weight = difference / stepSize;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
