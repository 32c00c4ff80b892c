package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.h0_2;

import common.BundleUtils;

import kotlinx.coroutines.k1_2;
import kotlinx.coroutines.s1_2;

/**
 * Composite listener that also launches a job when the ad is attached and passes that job on once
 * an impression arrives.
 */
public final class ImpressionListener extends CompositeInlineListener {
    public s1_2 job;

    public ImpressionListener(@NonNull InlineListener[] listener) {
        super(listener);
    }

    @Override
    public final void onImpression() {
        super.onImpression();

        // The job is only present if onAttached ran with an h0_2 owner. Otherwise nothing more
        // happens.
        k1_2 job = this.job;
        if (job != null) {
            job.b(null);
        }
    }

    @Override
    public final void onAttached(@NonNull Activity context, @Nullable View view) {
        // The visitors are notified before the job is launched.
        super.onAttached(context, view);

        h0_2 owner = context instanceof h0_2 ? (h0_2) context : null;

        s1_2 job;
        if (owner != null) {
            job = BundleUtils.launch(
                    com.afollestad.materialdialogs.utils.a.o(owner),
                    null,
                    null,
                    new InlineImpression$InlineImpressionListener$_onAdLoaded$1(view, null),
                    3
            );
        } else {
            job = null;
        }

        // Each attach replaces the stored job. Without an owner it becomes null.
        this.job = job;
    }
}
