/*
 * Binds the countdown dialog. inflate builds dialog_rewarded_interstitial and passes its root to
 * bind. bind looks up seven views by id in array order and hands them, cast to their AppCompat and
 * layout types, to the constructor, with the root cast to ConstraintLayout. bind throws a
 * NullPointerException naming the first id it cannot find, so it never returns a partly filled
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controlcenter.ios.controlcenter.R;

/**
 * View binding of dialog_rewarded_interstitial (HakiCountdownDialog).
 */
public final class DialogRewardedInterstitialBinding implements ViewBinding {
    /**
     * The public root field and getRoot return the same object.
     */
    public final ConstraintLayout root;
    public final AppCompatTextView btnCancel;
    public final LinearLayoutCompat btnSubmit;
    public final AppCompatTextView description;
    public final FrameLayout drawable;
    public final AppCompatTextView submitText;
    public final AppCompatTextView timeLeft;
    public final AppCompatTextView title;

    public DialogRewardedInterstitialBinding(ConstraintLayout root, AppCompatTextView btnCancel,
            LinearLayoutCompat btnSubmit, AppCompatTextView description, FrameLayout drawable,
            AppCompatTextView submitText, AppCompatTextView timeLeft, AppCompatTextView title) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.description = description;
        this.drawable = drawable;
        this.submitText = submitText;
        this.timeLeft = timeLeft;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogRewardedInterstitialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRewardedInterstitialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the dialog root comes back rather than parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_rewarded_interstitial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRewardedInterstitialBinding bind(View rootView) {
        // Two ids use underscores: btn_submit fills btnSubmit and submit_text fills submitText.
        // The array order is the index the constructor call reads, so btnCancel is views[0] and
        // title is views[6].
        int[] ids = {R.id.btnCancel, R.id.btn_submit, R.id.description, R.id.drawable, R.id.submit_text,
                R.id.timeLeft, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Only the descendants of rootView are searched. A rootView that is not a ViewGroup
            // gives null and so leads to the exception.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The layout's top element must be a ConstraintLayout, and each view must be of the type
        // cast at its index; otherwise ClassCastException is thrown.
        return new DialogRewardedInterstitialBinding((ConstraintLayout) rootView,
                (AppCompatTextView) views[0], (LinearLayoutCompat) views[1], (AppCompatTextView) views[2],
                (FrameLayout) views[3], (AppCompatTextView) views[4], (AppCompatTextView) views[5],
                (AppCompatTextView) views[6]);
    }
}
