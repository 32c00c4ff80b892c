/*
 * An ad shown inline. load takes an optional listener and layout adapter. The three getView
 * overloads each return a nullable View and differ only in which optional arguments they accept.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.ads.base.Ad;

public interface InlineAd extends Ad {
    void load(@NonNull Activity context, @Nullable InlineListener listener, @Nullable InlineAdAdapter layoutAdapter);

    @Nullable
    View getView(@NonNull Activity context);

    @Nullable
    View getView(@NonNull Activity context, @Nullable InlineListener listener, @Nullable InlineAdAdapter layoutAdapter);

    @Nullable
    View getView(@NonNull Activity context, @Nullable InlineAdAdapter layoutAdapter);
}
