/*
 * An empty interface with no members, usable only as a type tag.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter;

public interface ServiceAdapterMarker {
}
