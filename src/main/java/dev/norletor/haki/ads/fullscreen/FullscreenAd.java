package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import dev.norletor.haki.ads.base.Ad;

import kotlin.jvm.functions.Function1;

public interface FullscreenAd extends Ad {

    /**
     * This is an interface field, so it is implicitly static and final. Every implementation sees
     * this single instance.
     */
    FullscreenState state = FullscreenState.instance;

    void load2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted);

    void show2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted);

    void preload(Activity activity, Function1 onPreloaded);
}
