/*
 * Binds the rate-us dialog. inflate builds dialog_rateus and hands its root to bind, which finds
 * eleven views by id and passes them, cast to their widget types, to the private constructor. The
 * first id that cannot be found makes bind throw a NullPointerException naming that id, so a
 * binding either holds every view or is never made.
 */
package d;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.controlcenter.ios.controlcenter.R;

import dev.norletor.jutsu.ui.component.JutsuRatingBar;

/**
 * View binding of dialog_rateus.
 */
public final class DialogRateusBinding implements ViewBinding {
    /**
     * The root is kept as a plain View and is never cast to a layout class.
     */
    private final View rootView;
    public final View background;
    public final View btnCancel;
    public final TextView btnSubmit;
    public final ImageView iconClose;
    public final LottieAnimationView pointing;
    public final TextView pointingText;
    public final JutsuRatingBar ratingBar;
    public final TextView textClose;
    public final TextView title;
    public final LottieAnimationView topAnimation;
    public final View viewBlockTouching;

    /**
     * The constructor is private, so bind is the only way to make an instance.
     */
    private DialogRateusBinding(View rootView, View background, View btnCancel, TextView btnSubmit,
            ImageView iconClose, LottieAnimationView pointing, TextView pointingText,
            JutsuRatingBar ratingBar, TextView textClose, TextView title,
            LottieAnimationView topAnimation, View viewBlockTouching) {
        this.rootView = rootView;
        this.background = background;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.iconClose = iconClose;
        this.pointing = pointing;
        this.pointingText = pointingText;
        this.ratingBar = ratingBar;
        this.textClose = textClose;
        this.title = title;
        this.topAnimation = topAnimation;
        this.viewBlockTouching = viewBlockTouching;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogRateusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRateusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the layout root comes back instead of parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_rateus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRateusBinding bind(View rootView) {
        // The position of each id in this array fixes its index in views, and the constructor call
        // reads the views by those indexes. Adding or moving an id means changing both places.
        int[] ids = {R.id.background, R.id.btnCancel, R.id.btnSubmit, R.id.iconClose, R.id.pointing,
                R.id.pointingText, R.id.ratingBar, R.id.textClose, R.id.title, R.id.topAnimation,
                R.id.viewBlockTouching};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Returns null when the id is not found below rootView; rootView itself is not
            // searched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the widget type the layout gives that id, or it throws
        // ClassCastException. For example, views[6] (ratingBar) must be a JutsuRatingBar.
        return new DialogRateusBinding(rootView, views[0], views[1], (TextView) views[2],
                (ImageView) views[3], (LottieAnimationView) views[4], (TextView) views[5],
                (JutsuRatingBar) views[6], (TextView) views[7], (TextView) views[8],
                (LottieAnimationView) views[9], views[10]);
    }
}
