/*
 * A shimmer container that collapses when reset. Adding a child sizes it to wrap content and shows
 * it. reset shrinks it to zero size and hides it.
 */
package dev.norletor.haki.ads.inline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class InlineContainer extends InlineShimmerView {
    public InlineContainer(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void addView(@NonNull View view) {
        super.addView(view);

        setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void reset() {
        // super is not called, so existing children and the shimmer state stay as they are.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        setVisibility(View.GONE);
    }
}
