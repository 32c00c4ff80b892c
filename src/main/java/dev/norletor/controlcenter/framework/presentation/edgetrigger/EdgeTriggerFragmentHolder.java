package dev.norletor.controlcenter.framework.presentation.edgetrigger;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.divyanshu.colorseekbar.ColorSeekBar;

/**
 * The colour bar's listener: the new colour keeps the stored handle alpha (set by the opacity
 * bar), is stored as color_notification and sent to the service; the draft is saved too.
 */
public final class EdgeTriggerFragmentHolder
        implements ColorSeekBar.OnColorChangeListener
{
    public final EdgeTriggerFragment fragment;

    public EdgeTriggerFragmentHolder(EdgeTriggerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onColorChangeListener(int color)
    {
        if (fragment.getActivity() == null)
        {
            return;
        }
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("sharedpreferences", 0);
        int alpha = Color.alpha(preferences.getInt("color_notification", -2139926020));
        preferences.edit().putInt("color_notification", (color & 0x00FFFFFF) | (alpha << 24)).apply();
        EdgeTriggerFragment.notifyService(fragment);
        EdgeTriggerExKt.saveEdgeTriggerDraft(fragment, false, 3);
    }
}
