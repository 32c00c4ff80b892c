/*
 * Adds nothing to EmptyAdapter; it only gives that no-op behaviour its own final class.
 */
package dev.norletor.haki.ads.adapter;

public final class EmptyInterstitialAdapter extends EmptyAdapter {}
