/*
 * Empty marker type that the Hilt fragment base casts its generated component to when the fragment
 * attaches.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps;

public interface FragmentComponent {
}
