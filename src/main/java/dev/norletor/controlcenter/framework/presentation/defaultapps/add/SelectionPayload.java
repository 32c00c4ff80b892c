/*
 * Marker payload asking the adapter for a radio-only rebind of a row.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

public final class SelectionPayload
{}
