/*
 * Abstract base for inline ads; it adds no members to EmptyAdapter.
 */
package ads.empty;

import dev.norletor.haki.ads.adapter.EmptyAdapter;

public abstract class EmptyInlineAd extends EmptyAdapter {
}
