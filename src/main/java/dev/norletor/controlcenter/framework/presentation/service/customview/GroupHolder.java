/*
 * Wraps a single CustomViewGroup reference in a final field, with no behavior.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

public final class GroupHolder {
    public GroupHolder(CustomViewGroup group) {
        this.group = group;
    }
    public final CustomViewGroup group;
}
