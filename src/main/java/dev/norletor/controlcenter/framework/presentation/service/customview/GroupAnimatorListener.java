/*
 * Listener for a group animation: when the animation ends, it marks the group not showing and
 * hidden, makes the animated view invisible, and pushes the showing state through
 * CustomViewGroup.setShowing.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.animation.Animator;
import android.view.View;

public final class  GroupAnimatorListener  implements Animator.AnimatorListener {
    public GroupAnimatorListener(CustomViewGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    public final CustomViewGroup group;
    public final View view;

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        group.isShowing = false;
        group.isHidden = true;
        group.setChildVisible(view,  false);
        CustomViewGroup.setShowing(group, group.isShowing);
    }

    /**
     * A cancelled Animator still calls onAnimationEnd afterwards, so the group ends up hidden then
     * too.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
