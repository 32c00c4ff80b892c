package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FullscreenAd extends Ad {

    /**
     * This is an interface field, so it is implicitly static and final. Every implementation sees
     * this single instance.
     */
    FullscreenState state = FullscreenState.instance;

    /**
     * Shows the ad, using a preload when one is pending; the dialog is shown while waiting.
     */
    void show(Activity activity, AppCompatDialog dialog, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted);

    /**
     * Loads the ad now and shows it.
     */
    void lazyShow(Activity activity, AppCompatDialog dialog, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted);

    void preload(Activity activity, Function1<? super AdLoadResult, Unit> onPreloaded);
}
