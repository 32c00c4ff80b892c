/*
 * Adds to the ad event callbacks a hook that receives the activity and a view that may be null.
 */
package dev.norletor.haki.ads.inline;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.norletor.haki.ads.base.AdEventListener;

public interface InlineListener extends AdEventListener {

    void onAttached(@NonNull Activity context, @Nullable View view);
}
