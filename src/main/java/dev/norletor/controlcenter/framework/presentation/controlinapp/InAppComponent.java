/*
 * Empty marker type that the fragment's generated component is cast to.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp;

public interface InAppComponent {
}
