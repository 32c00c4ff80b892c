/*
 * Runs an action on click at most once per intervalMillis, measured with elapsedRealtime, which
 * keeps counting through sleep; lastClickTime starts at 0, so the first click fires.
 */
package dev.norletor.controlcenter.util;

import android.os.SystemClock;
import android.view.View;

import ad.Action;

public final class DebouncedClickListener implements View.OnClickListener {
    public final long intervalMillis;
    public final Action action;
    public long lastClickTime;

    public DebouncedClickListener(long intervalMillis, Action action) {
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= this.intervalMillis) {
            this.action.invoke();
            // Stamped after the action returns, so the gap counts from its end; e.g. with interval
            // 500, a 200 ms action started at 1000 blocks clicks until 1700.
            this.lastClickTime = SystemClock.elapsedRealtime();
        }
    }
}
