/*
 * A composite listener that starts an InlineImpressionLayoutJob for the ad view on attach, if the
 * activity is a LifecycleOwner. It cancels that job when an impression is reported.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

public final class ImpressionListener extends CompositeInlineListener {
    public Job job;

    public ImpressionListener(@NonNull InlineListener[] listener) {
        super(listener);
    }

    @Override
    public final void onImpression() {
        super.onImpression();

        // The job is only present if onAttached ran with a LifecycleOwner. Otherwise nothing more
        // happens.
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onAttached(@NonNull Activity context, @Nullable View view) {
        // Listeners and the attach callback run before the job is started.
        super.onAttached(context, view);

        // An activity that is not a LifecycleOwner gets no job, so later impressions are only
        // passed on to the listeners.
        LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;

        Job job;
        if (owner != null) {
            job = new InlineImpressionLayoutJob(view).launchIn(owner);
        } else {
            job = null;
        }

        this.job = job;
    }
}
