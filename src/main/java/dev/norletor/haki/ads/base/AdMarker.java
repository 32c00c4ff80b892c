package dev.norletor.haki.ads.base;

/**
 * Marker interface.
 */
public interface AdMarker {}
