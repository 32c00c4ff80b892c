/*
 * Runnable that performs a deferred group action chosen by code: 0 starts the show animation, 1
 * starts the hide animation, and any other value clears dragging and showing.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

public final class GroupTask implements Runnable {
    public GroupTask(CustomViewGroup group, int action) {
        this.action = action;
        this.group = group;
    }

    public final int action;

    public final CustomViewGroup group;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CustomViewGroup.startShowAnimation(group);
                return;
            case 1:
                CustomViewGroup.startHideAnimation(group);
                return;
            // DefaultSwipeListener.resetPosition posts code 2, which lands here.
            default:
                CustomViewGroup.setDragging(group, false);
                CustomViewGroup.setShowing(group, false);
        }
    }
}
