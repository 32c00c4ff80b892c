package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.animation.TimeInterpolator;
import android.util.Log;

public final class CubicEaseOutInterpolator implements TimeInterpolator {
    /**
     * Interpolate a fraction into a non-linear path
     *
     * @param input progress of a non-linear animation
     */
    @Override
    public final float getInterpolation(final float input) {
        final float progress = 1 - input;
        float start = 1f;
        Log.d("zzzz", "animView2: " + input + "  " + (start - progress * progress * progress));

        // Cubic ease-out, 1 - (1 - t)^3. Example: t = 0.5 gives 1 - 0.125 = 0.875. 0 maps to 0 and
        // 1 maps to 1. The log line above fires on every frame.
        return start - progress * progress * progress;
    }

}
