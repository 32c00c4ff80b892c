/*
 * Pairs a MaterialCheckBox, fixed at construction, with a mutable AnimationCallback slot that
 * starts null and can be set later.
 */
package ui.checkbox;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

public final class CheckBoxHolder {

    public final MaterialCheckBox checkBox;

    public AnimationCallback callback;

    public CheckBoxHolder(MaterialCheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
