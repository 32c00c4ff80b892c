/*
 * An empty final class with no fields or methods.
 */
package dev.norletor.haki.ads.inline;

public final class InlineEmpty {
}
