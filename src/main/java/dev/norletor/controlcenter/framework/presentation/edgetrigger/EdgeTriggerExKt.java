/*
 * Helpers on EdgeTriggerFragment that read the fragment's binding and fields. highlightPosition
 * marks one of four position labels and by default saves a draft. saveEdgeTrigger stores the final
 * EdgeTrigger through prefUtil and runs EdgeTriggerSaveAction, while saveEdgeTriggerDraft either
 * stores a JSON draft and runs the draft action, or only runs the update action. Each builds its
 * EdgeTrigger from the same inputs: the sensitivity and position fields, three seek bars scaled by
 * 1/100, and the colour picker's colour and position.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger;

import android.util.Log;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.controlcenter.ios.controlcenter.R;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.google.gson.Gson;

import databinding.EdgePositionsBinding;
import databinding.EdgeTriggerFragmentBinding;

import dev.norletor.controlcenter.business.domain.EdgeTrigger;
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper;
import dev.norletor.controlcenter.framework.presentation.service.ControlService;
import dev.norletor.controlcenter.util.EdgeTriggerStore;

import app.util4.GuardUtils;

public abstract class EdgeTriggerExKt
{
    public static final void highlightPosition(EdgeTriggerFragment fragment, int position, boolean skipSave)
    {
        GuardUtils.requireNonNullParam(fragment, "<this>");
        ViewBinding viewBinding = fragment.getBinding();
        GuardUtils.requireNonNull(viewBinding);
        EdgeTriggerFragmentBinding binding = (EdgeTriggerFragmentBinding)viewBinding;
        // position is stored before the draft is saved, so the draft records the new value.
        fragment.position = position;
        if (!skipSave)
        {
            // Mask 3 resets useDefaultColor to false and enables saving, so the draft takes the
            // picker's colour.
            saveEdgeTriggerDraft(fragment, false, 3);
        }

        EdgePositionsBinding positions = binding.positions;
        // All four labels are reset to the light text colour with no background first, so only the
        // chosen one ends up highlighted.
        positions.position3.setTextColor(fragment.requireActivity().getColor(R.color.text_light));
        int textColor = fragment.requireActivity().getColor(R.color.text_light);
        TextView position2 = positions.position2;
        position2.setTextColor(textColor);
        int textColor1 = fragment.requireActivity().getColor(R.color.text_light);
        TextView position1 = positions.position1;
        position1.setTextColor(textColor1);
        int textColor0 = fragment.requireActivity().getColor(R.color.text_light);
        TextView position0 = positions.position0;
        position0.setTextColor(textColor0);
        TextView position3 = positions.position3;
        position3.setBackgroundResource(0);
        position2.setBackgroundResource(0);
        position1.setBackgroundResource(0);
        position0.setBackgroundResource(0);
        // Values other than 0 to 3 leave every label plain.
        switch (position)
        {
            case 3:
                position3.setTextColor(fragment.requireActivity().getColor(R.color.white));
                position3.setBackgroundResource(R.drawable.bg_shape_16dp);
                break;
            case 2:
                position2.setTextColor(fragment.requireActivity().getColor(R.color.white));
                position2.setBackgroundResource(R.drawable.bg_shape_16dp);
                break;
            case 1:
                position1.setTextColor(fragment.requireActivity().getColor(R.color.white));
                position1.setBackgroundResource(R.drawable.bg_shape_16dp);
                break;
            case 0:
                position0.setTextColor(fragment.requireActivity().getColor(R.color.white));
                position0.setBackgroundResource(R.drawable.bg_shape_16dp);
        }
    }

    public static final void saveEdgeTrigger(EdgeTriggerFragment fragment)
    {
        GuardUtils.requireNonNullParam(fragment, "<this>");
        ViewBinding viewBinding = fragment.getBinding();
        GuardUtils.requireNonNull(viewBinding);
        EdgeTriggerFragmentBinding binding = (EdgeTriggerFragmentBinding)viewBinding;
        // sensitivity and position come from fragment fields, not from the binding.
        int sensitivity = fragment.sensitivity;
        int position = fragment.position;
        // Progress is divided by 100, so progress 45 gives 0.45.
        float width = binding.widthSeekBar.getProgress() / 100.0F;
        float height = binding.heightSeekBar.getProgress() / 100.0F;
        ColorSeekBar colorPicker = binding.colorPicker;
        int color = colorPicker.getColor();
        float opacity = binding.opacitySeekBar.getProgress() / 100.0F;
        float colorPosition = colorPicker.getPosition();
        EdgeTrigger trigger = new EdgeTrigger(sensitivity, position, width, height, color, colorPosition, opacity);
        // The trigger is stored before the save action runs.
        fragment.prefUtil.saveEdgeTrigger(trigger);
        int serviceState = ControlService.state;
        ControlCenterServiceHelper.runWithActivity(fragment.getActivity(), EdgeTriggerSaveAction.INSTANCE);
    }

    public static void saveEdgeTriggerDraft(EdgeTriggerFragment fragment, boolean useDefaultColor, int mask)
    {
        // Default-argument mask: bit 1 resets useDefaultColor, bit 2 enables writing the draft
        if ((mask & 1) != 0)
        {
            useDefaultColor = false;
        }
        // Example: mask 1 forces useDefaultColor to false and skips writing, so only
        // EdgeTriggerDraftUpdateAction runs; mask 2 keeps the passed flag and writes the draft.
        boolean saveDraft = (mask & 2) != 0;
        GuardUtils.requireNonNullParam(fragment, "<this>");
        ViewBinding viewBinding = fragment.getBinding();
        GuardUtils.requireNonNull(viewBinding);
        EdgeTriggerFragmentBinding binding = (EdgeTriggerFragmentBinding)viewBinding;
        if (saveDraft)
        {
            EdgeTriggerStore store = fragment.prefUtil;
            ColorSeekBar colorPicker = binding.colorPicker;
            int color;
            // When useDefaultColor is true, the colour comes from the stored default trigger
            // instead of the picker, while the picker's position is still recorded.
            if (!useDefaultColor)
            {
                color = colorPicker.getColor();
            }
            else
            {
                color = store.getDefaultEdgeTrigger().getColor();
            }

            int sensitivity = fragment.sensitivity;
            int position = fragment.position;
            float width = binding.widthSeekBar.getProgress() / 100.0F;
            float height = binding.heightSeekBar.getProgress() / 100.0F;
            float opacity = binding.opacitySeekBar.getProgress() / 100.0F;
            float colorPosition = colorPicker.getPosition();
            EdgeTrigger trigger = new EdgeTrigger(sensitivity, position, width, height, color, colorPosition, opacity);
            Log.d("DevCAA", String.valueOf(color));
            Log.d("DevCAA", String.valueOf(colorPicker.getPosition()));
            store.getClass();
            // The draft is kept as Gson JSON under the EdgeTriggerDraft key.
            String json = new Gson().toJson(trigger);
            // commit writes synchronously, so the draft is stored before the draft action is
            // dispatched.
            store.editor.putString("EdgeTriggerDraft", json).commit();
            int serviceState = ControlService.state;
            ControlCenterServiceHelper.runWithActivity(fragment.getActivity(), EdgeTriggerDraftAction.INSTANCE);
        }
        else
        {
            int serviceState = ControlService.state;
            ControlCenterServiceHelper.runWithActivity(fragment.getActivity(), EdgeTriggerDraftUpdateAction.INSTANCE);
        }
    }
}
