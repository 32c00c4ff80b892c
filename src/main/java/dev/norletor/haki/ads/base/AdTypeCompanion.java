/*
 * Empty holder, reached only through the static AdType.Companion field.
 */
package dev.norletor.haki.ads.base;

public final class AdTypeCompanion {
}
