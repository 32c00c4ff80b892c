/*
 * Empty interface. PermissionFragmentBase casts its generated component to this type on the first
 * attach.
 */
package dev.norletor.controlcenter.framework.presentation.permission;

public interface PermissionFragmentComponent {
}
