package dev.norletor.haki.ads.base;

/**
 * Has no members; it exists only as Network.Companion.
 */
public final class NetworkCompanion {
}
