/*
 * Hooks through which an inline ad lets the caller shape its layout: a hook on the created
 * container, a suspending binding step taking a Kotlin Continuation, an optional layout, a hook
 * with the result, and the request.
 */
package dev.norletor.haki.ads.inline;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.ads.base.InlineAdRequest;
import dev.norletor.haki.ads.base.AdResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InlineAdAdapter {
    void onCreated(View container);

    Object onBinding(@NonNull ViewGroup container, @NonNull View layout, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    InlineLayout layout();

    void onLifecycleCompleted(@NonNull AdResult result);

    InlineAdRequest adRequest();
}
