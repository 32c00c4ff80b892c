package dev.norletor.controlcenter.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * On/off switch of the home screen. A user toggle reaches the state listener; b(state) only shows
 * a state, without calling the listener.
 */
public class SwitchCustom extends SwitchMaterial {

    public interface OnStateChangedListener {
        void onStateChanged(boolean state);
    }

    private OnStateChangedListener listener;
    private boolean silent;

    public SwitchCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (!silent && listener != null) {
                listener.onStateChanged(checked);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /** A state restored with the view (the screen sets its own state again) is not a user toggle either. */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        silent = true;
        super.onRestoreInstanceState(state);
        silent = false;
    }

    public void b(boolean state) {
        silent = true;
        setChecked(state);
        silent = false;
    }
}
