/*
 * Builds the view for an inline ad: a shimmer placeholder is created, optionally filled with the
 * adapter's layout, given a thin border in the configured color and returned at once. Loading is
 * left to launchGetView, which receives the placeholder, adapter and listener after the view is
 * set up. Failures while inflating the layout or styling the border are reported and not rethrown:
 * a toast when HakiCore is initialized, a log line, a Timber error and a Crashlytics record, so
 * getView still returns the placeholder.
 */
package dev.norletor.haki.ads.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

import analytics.AnalyticsProvider;

import com.controlcenter.ios.controlcenter.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.ads.inline.InlineAd;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineLayout;
import dev.norletor.haki.ads.inline.InlineListener;
import dev.norletor.haki.ads.inline.InlineShimmerView;
import dev.norletor.haki.entry.HakiEntry;

import app.util4.GuardUtils;

import timber.log.Timber;

public abstract class InlineAdapterBase extends BaseAdapter implements InlineAd {
	public InlineAdapterBase(String unitId) {
		super(unitId);
	}

	/**
	 * Both shorter overloads delegate to the three-argument getView with null for the missing
	 * listener or adapter.
	 */
	@Override
	public final View getView(Activity context) {
		GuardUtils.requireNonNullParam(context, "context");
		return this.getView(context, (InlineListener) null, (InlineAdAdapter) null);
	}

	@Override
	public final View getView(Activity context, InlineAdAdapter adapter) {
		GuardUtils.requireNonNullParam(context, "context");
		return this.getView(context, (InlineListener) null, adapter);
	}

	@Override
	public final View getView(Activity context, InlineListener listener, InlineAdAdapter adapter) {
		GuardUtils.requireNonNullParam(context, "context");
		final var shimmerView = new InlineShimmerView(context);
		// Without an adapter, or when the adapter returns no layout, the placeholder keeps its
		// default content.
		if (adapter != null) {
			InlineLayout layout = adapter.layout();
			if (layout != null) {
				try {
					LayoutInflater layoutInflater = LayoutInflater.from(shimmerView.getContext());
					// The layout is inflated without attaching it. The frame is hidden, and the
					// view is handed to a task posted on that frame, which puts it in and shows it.
					View inflatedView = layoutInflater.inflate(layout.layoutId, shimmerView, false);
					View findViewById = shimmerView.findViewById(R.id.frame_layout);
					// If the frame is missing or not a FrameLayout, the cast or the visibility
					// call throws and the catch below reports it.
					FrameLayout frameLayout = (FrameLayout) findViewById;
					frameLayout.setVisibility(View.INVISIBLE);
					findViewById.post(() -> {
						frameLayout.addView(inflatedView);
						frameLayout.setVisibility(View.VISIBLE);
					});
				} catch (Throwable throwable) {
					if (HakiCore.initialized.get()) {
						Toast.makeText(HakiCore.application, throwable.getMessage(), Toast.LENGTH_SHORT).show();
					}
					Exception exception = new Exception(throwable);
					// The bundle is new and empty here, so the logged message is just the
					// "reportIfFail " prefix.
					BaseBundle bundle = new Bundle();
					String message = new StringBuilder("reportIfFail ")
							.append(bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "").toString();
					AnalyticsProvider.log(Timber.tag("HakiTracker"), message, new Object[0], message);
					Timber.tag("HakiTracker").e(exception);
					FirebaseCrashlytics.getInstance().recordException(exception);
				}
			}
		}
		// A null configured color fails the parameter check before the try block, so that failure
		// is not reported by the catch below.
		var shimmerColor = HakiEntry.inlineBorderColor.getValue();
		GuardUtils.requireNonNullParam(shimmerColor, "color");
		try {
			// parseColor throws IllegalArgumentException for an unrecognized string, which lands
			// in the catch and leaves the placeholder without a border.
			int shimmerColorValue = Color.parseColor(shimmerColor);
			var shimmerDrawable = new GradientDrawable();
			shimmerDrawable.setShape(GradientDrawable.RECTANGLE);
			// A 1-pixel stroke in the configured color over a transparent fill draws only an
			// outline around the placeholder.
			shimmerDrawable.setStroke(1, shimmerColorValue);
			shimmerDrawable.setColor(ContextCompat.getColor(shimmerView.getContext(), android.R.color.transparent));
			shimmerView.setBackground(shimmerDrawable);
		} catch (Throwable throwable) {
			if (HakiCore.initialized.get()) {
				Toast.makeText(HakiCore.application, throwable.getMessage(), Toast.LENGTH_SHORT).show();
			}
			Exception exception = new Exception(throwable);
			BaseBundle bundle = new Bundle();
			String message = new StringBuilder("reportIfFail ")
					.append(bundle.size() > 0 ? HakiCore.gson.toJson(bundle) : "").toString();
			AnalyticsProvider.log(Timber.tag("HakiTracker"), message, new Object[0], message);
			Timber.tag("HakiTracker").e(exception);
			FirebaseCrashlytics.getInstance().recordException(exception);
		}
		// The placeholder is handed over only after inflation and styling, and returned without
		// waiting, so callers can attach it before any ad content arrives.
		GetViewKt.launchGetView(this, shimmerView, context, adapter, listener);
		return shimmerView;
	}
}
