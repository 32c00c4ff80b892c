/*
 * Reacts when the user releases one of the edge handle's width, height or opacity seek bars. It
 * turns the progress into a pixel size or an alpha and writes it to the sharedpreferences file
 * under width_notification, height_notification or color_notification. It then calls
 * EdgeTriggerFragment.notifyService and logs a named analytics event with a HakiTracker Timber
 * message. Progress changes during a drag do nothing; only the release is handled.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import databinding.EdgeTriggerFragmentBinding;

import dev.norletor.haki.HakiCore;

import app.util4.GuardUtils;

import java.util.Set;

import analytics.AnalyticsProvider;

import timber.log.Timber;

public final class EdgeTriggerSeekListener
        implements SeekBar.OnSeekBarChangeListener
{
    public final EdgeTriggerFragment fragment;

    public EdgeTriggerSeekListener(EdgeTriggerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        EdgeTriggerFragment fragment = this.fragment;
        // Sizes scale with the screen width in pixels, and size starts as the minimum of width /
        // 25, for example 43 on a 1080-pixel-wide screen.
        int widthPixels = fragment.getResources().getDisplayMetrics().widthPixels;
        int size = widthPixels / 25;
        Context context = fragment.getContext();
        Number savedColor;
        if (context != null)
        {
            SharedPreferences preferences = context.getSharedPreferences("sharedpreferences", 0);
            GuardUtils.requireNotNullWithName(preferences, "context.getSharedPrefere\u2026s(\"sharedpreferences\", 0)");
            // The stored colour is needed only by the opacity branch, which keeps its red, green
            // and blue; it is null when the fragment has no context.
            savedColor = preferences.getInt("color_notification", -2139926020);
        }
        else
        {
            savedColor = null;
        }

        ViewBinding viewBinding = fragment.getBinding();
        GuardUtils.requireNonNull(viewBinding);
        // Bars are matched by identity against the binding in the order width, height, opacity,
        // and any other bar is ignored.
        boolean isWidthBar = GuardUtils.areEqual(seekBar, ((EdgeTriggerFragmentBinding)viewBinding).widthSeekBar);
        String empty = "";
        if (isWidthBar)
        {
            // Width spans 45% of the screen above the minimum. Example at 1080 pixels: range is
            // 486, and progress 50 gives 50 * 486 / 100 + 43 = 286.
            int range = widthPixels * 45 / 100;
            int value = seekBar.getProgress() * range / 100 + size;
            // For progress 0 to 100 the value stays between size and size + range and is used as
            // it is; above that it is replaced by range, and below size the minimum is kept.
            if (value >= size)
            {
                if (value <= size + range)
                {
                    size = value;
                }
                else
                {
                    size = range;
                }
            }

            Context activity = fragment.getActivity();
            // Without an activity nothing is stored, but the service is still notified.
            if (activity != null)
            {
                SharedPreferences preferences = activity.getSharedPreferences("sharedpreferences", 0);
                GuardUtils.requireNotNullWithName(preferences, "context.getSharedPrefere\u2026s(\"sharedpreferences\", 0)");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                preferences.edit().putInt("width_notification", size).apply();
            }

            EdgeTriggerFragment.notifyService(fragment);
            HakiCore haki = HakiCore.instance;
            Bundle eventBundle = new Bundle();
            Bundle sourceBundle = new Bundle();
            Set<String> keySet = sourceBundle.keySet();
            GuardUtils.requireNotNullWithName(keySet, "keySet()");
            for (String key : keySet)
            {
                AnalyticsProvider.copyTruncated(sourceBundle, key, 100, eventBundle, key);
            }

            // The Timber message carries the event parameters as JSON when there are any, and
            // otherwise just the event name followed by a space.
            BaseBundle params = AnalyticsProvider.logEvent(eventBundle, "scPosition_Size_Swipe");
            String message = new StringBuilder("scPosition_Size_Swipe ")
                    .append(params.size() > 0 ? HakiCore.gson.toJson(params) : empty).toString();
            Timber.Forest tree = Timber.Forest;
            tree.tag("HakiTracker");
            AnalyticsProvider.log(tree, message, new Object[0], message);
        }
        else
        {
            ViewBinding heightBinding = fragment.getBinding();
            GuardUtils.requireNonNull(heightBinding);
            if (GuardUtils.areEqual(seekBar, ((EdgeTriggerFragmentBinding)heightBinding).heightSeekBar))
            {
                // Height spans 6% of the screen width above the same minimum; at 1080 pixels the
                // range is 64, so progress 50 gives 32 + 43 = 75.
                int range = widthPixels * 6 / 100;
                int value = seekBar.getProgress() * range / 100 + size;
                // The same clamping as for the width bar applies.
                if (value >= size)
                {
                    if (value <= size + range)
                    {
                        size = value;
                    }
                    else
                    {
                        size = range;
                    }
                }

                Context activity = fragment.getActivity();
                if (activity != null)
                {
                    SharedPreferences preferences = activity.getSharedPreferences("sharedpreferences", 0);
                    GuardUtils.requireNotNullWithName(preferences, "context.getSharedPrefere\u2026s(\"sharedpreferences\", 0)");
                    preferences.edit().putInt("height_notification", size).apply();
                }

                EdgeTriggerFragment.notifyService(fragment);
                HakiCore haki = HakiCore.instance;
                Bundle eventBundle = new Bundle();
                Bundle sourceBundle = new Bundle();
                Set<String> keySet = sourceBundle.keySet();
                GuardUtils.requireNotNullWithName(keySet, "keySet()");
                for (String key : keySet)
                {
                    AnalyticsProvider.copyTruncated(sourceBundle, key, 100, eventBundle, key);
                }

                // Each bar logs its own event name, one each for size, thickness and opacity.
                BaseBundle params = AnalyticsProvider.logEvent(eventBundle, "scPosition_Thickness_Swipe");
                String message = new StringBuilder("scPosition_Thickness_Swipe ")
                        .append(params.size() > 0 ? HakiCore.gson.toJson(params) : empty).toString();
                Timber.Forest tree = Timber.Forest;
                tree.tag("HakiTracker");
                AnalyticsProvider.log(tree, message, new Object[0], message);
            }
            else
            {
                ViewBinding opacityBinding = fragment.getBinding();
                GuardUtils.requireNonNull(opacityBinding);
                if (GuardUtils.areEqual(seekBar, ((EdgeTriggerFragmentBinding)opacityBinding).opacitySeekBar))
                {
                    // Progress maps to 0 to 256 and is clamped to 255, so progress 100 gives 256
                    // and is stored as 255, and progress 50 gives 128.
                    int alpha = seekBar.getProgress() * 256 / 100;
                    if (alpha < 0)
                    {
                        alpha = 0;
                    }
                    else if (alpha > 255)
                    {
                        alpha = 255;
                    }
                    // Requires the colour read above; the new alpha replaces the stored colour's
                    // alpha while its red, green and blue are kept.
                    GuardUtils.requireNonNull(savedColor);
                    Number color = Color.argb(alpha, Color.red(savedColor.intValue()), Color.green(savedColor.intValue()),
                            Color.blue(savedColor.intValue()));
                    Context activity = fragment.getActivity();
                    if (activity != null)
                    {
                        int colorValue = color.intValue();
                        SharedPreferences preferences = activity.getSharedPreferences("sharedpreferences", 0);
                        GuardUtils.requireNotNullWithName(preferences, "context.getSharedPrefere\u2026s(\"sharedpreferences\", 0)");
                        preferences.edit().putInt("color_notification", colorValue).apply();
                    }

                    EdgeTriggerFragment.notifyService(fragment);
                    HakiCore haki = HakiCore.instance;
                    Bundle eventBundle = new Bundle();
                    Bundle sourceBundle = new Bundle();
                    Set<String> keySet = sourceBundle.keySet();
                    GuardUtils.requireNotNullWithName(keySet, "keySet()");
                    for (String key : keySet)
                    {
                        AnalyticsProvider.copyTruncated(sourceBundle, key, 100, eventBundle, key);
                    }

                    BaseBundle params = AnalyticsProvider.logEvent(eventBundle, "scPosition_Opacity_Swipe");
                    String message = new StringBuilder("scPosition_Opacity_Swipe ")
                            .append(params.size() > 0 ? HakiCore.gson.toJson(params) : empty).toString();
                    Timber.Forest tree = Timber.Forest;
                    tree.tag("HakiTracker");
                    AnalyticsProvider.log(tree, message, new Object[0], message);
                }
            }
        }
    }
}
