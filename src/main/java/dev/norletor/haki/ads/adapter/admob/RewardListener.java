/*
 * Passes the reward the user earned to the FullscreenVisitor's onRewarded. RewardedAdapter creates
 * it with kind 0, and every kind value takes the same path: both arguments are checked, then
 * onRewarded receives the RewardItem.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

public final class RewardListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final FullscreenVisitor listener;
    public RewardListener(FullscreenVisitor listener, int k) {
        this.kind = k;
        this.listener = listener;
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        int i = this.kind;
        FullscreenVisitor listener = this.listener;
        // Example: kind 0 and kind 5 both check the listener and item, and both forward the item
        // unchanged.
        switch (i) {
            case 0:
            {
                GuardUtils.requireNonNullParam(listener, "$listener");
                GuardUtils.requireNonNullParam(item, "it");
                listener.onRewarded(item);
                return;
            }
            default:
            {
                GuardUtils.requireNonNullParam(listener, "$listener");
                GuardUtils.requireNonNullParam(item, "it");
                listener.onRewarded(item);
                return;
            }
        }
    }
}
