/*
 * A subtype of InlineAd that adds no members.
 */
package dev.norletor.haki.ads.inline;

public interface InlineAdAlias extends InlineAd {
}
