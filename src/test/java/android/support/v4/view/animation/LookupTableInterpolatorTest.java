/*
 * Checks clamping at both ends and two blended points on a five-sample table.
 */
package android.support.v4.view.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupTableInterpolatorTest {

    @Test
    public void interpolatesLinearlyBetweenEvenlySpacedValuesAndClampsTheEnds() {
        // An empty anonymous subclass, since the class is abstract.
        LookupTableInterpolator interpolator = new LookupTableInterpolator(new float[]{0f, 0.5f, 1f, 0.8f, 0.4f}) {
        };
        assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
        assertEquals(0.6f, interpolator.getInterpolation(0.3f), 1e-6f);
        // 0.975 gives position 3, quantized 0.75 and weight 0.9, so 0.8 + 0.9 times (0.4 - 0.8) =
        // 0.44.
        assertEquals(0.44f, interpolator.getInterpolation(0.975f), 1e-5f);
    }
}
