/*
 * Runs a 150 ms ARGB color animation between white and a target color, and hands each intermediate
 * color to a Kotlin callback.
 */
package dev.norletor.controlcenter.util;

import android.animation.ValueAnimator;
import android.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorAnimationUtil {
    // Animates between white and the given color, reporting each frame's color
    public static void animateColor(int destinationColor, boolean isAnimatingFromDefaultToSelected, final Function1<? super Integer, Unit> listener) {
        int defaultColor = Color.WHITE;
        ValueAnimator colorValueAnimator;
        // The flag sets the direction: true fades from white into the target, and false fades from
        // the target back to white.
        if (isAnimatingFromDefaultToSelected) {
            colorValueAnimator = ValueAnimator.ofArgb(defaultColor, destinationColor);
        } else {
            colorValueAnimator = ValueAnimator.ofArgb(destinationColor, defaultColor);
        }
        colorValueAnimator.setDuration(150);
        colorValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // getAnimatedValue is an Integer ARGB color because the animator was built with
                // ofArgb.
                listener.invoke((Integer) valueAnimator.getAnimatedValue());
            }
        });
        colorValueAnimator.start();
    }
}
