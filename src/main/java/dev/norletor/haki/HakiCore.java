package dev.norletor.haki;

import android.app.Activity;
import android.app.Application;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.internal.common.k_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.j_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.HakiUtils;
import core.MoreAdapter;

import crash.CrashReporter;

import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.HakiAdManager;
import dev.norletor.haki.controller.HakiAppOpenManager;
import dev.norletor.haki.controller.initializer.SdkInitializer;
import dev.norletor.haki.controller.placement.FlexibleData;
import dev.norletor.haki.controller.placement.Placement;
import dev.norletor.haki.entry.ActivityTracker;
import dev.norletor.haki.entry.AppConfig;
import dev.norletor.haki.entry.HakiEnvironment;
import dev.norletor.haki.entry.InstallReferrerPreferences;
import dev.norletor.haki.plugin.AppUpdateTracker;
import dev.norletor.haki.plugin.InstallReferrerPlugin;
import dev.norletor.haki.plugin.PluginProvider;
import dev.norletor.haki.preference.BasePreferences;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.w_2;
import kotlin.text.m_2;

import kotlinx.coroutines.flow.q2_2;
import kotlinx.coroutines.flow.u_2;

import logging.AppLogger;
import logging.LogTree;

import messaging.MessagingTask;

import trace.Logger2;

import app.tracking.ScreenTracker;

/**
 * Entry point that sets up Firebase, the ad managers and the plugins.
 */
public final class HakiCore implements PluginProvider {
   /**
    * Null until start() runs.
    */
   public static Application application;
   public static final HakiCore instance = new HakiCore();
   public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionFilter()).setPrettyPrinting().create();
   public static final ArrayList plugins = new ArrayList<>();
   public static final ScreenTracker environment = ScreenTracker.INSTANCE;
   /**
    * Empty until start() assigns it.
    */
   public static String version = "";
   /**
    * Reset to false on every start() and set true only from the isDebug callback.
    */
   public static final AtomicBoolean initialized = new AtomicBoolean(false);
   public static Network network = Network.ADMOB;

   /**
    * Returns the installed ad manager, or a new enabled one when none is installed.
    */
   public static HakiAdManager getAdManager() {
      HakiAdManager manager;
      // Until start() publishes a manager, each call builds a new, unregistered one.
      if (HakiAdManager.instance != null) {
         manager = HakiAdManager.instance;
         GuardUtils.requireNonNull(manager);
      } else {
         manager = new HakiAdManager(u_2.a(Boolean.TRUE));
      }
      return manager;
   }

   public static Placement createPlacement(String id, boolean enable) {
      // Both checks only report; if reportError returns, a Placement is still built.
      if (!HakiUtils.enabled) {
         HakiUtils.reportError("Haki is not started. call Haki.start(application) first.");
      }

      if (!w_2.a) {
         HakiUtils.reportError("\n                    Ad default is not provided. please do below steps:\n                    Haki.ads{\n                        default {\n                            // add full default ad configuration\n                            ...\n                            interstitial = HakiInterstitial(\n                                networks = mutableListOf(\n                                    AdmobInterstitial(\"ca-app-pub-3940256099942544/1033173712\"),\n                                    ApplovinInterstitial(\"3243rfawe52a\"),\n                                ),\n                                fallback = OfflineInterstitial(ads = offlineAds)\n                            )\n                        }\n                    }\n                ");
      }

      return new Placement(id, new FlexibleData<Boolean>(Boolean.TRUE, Boolean.valueOf(enable)));
   }

   public final void start(Application application, q2_2 enable) {
      GuardUtils.requireNonNullParam(application, "application");
      LogTree logger = AppLogger.log;
      logger.info("Haki config Firebase...");
      // Runs first so the MoreAdapter.getInstance() lookups below have an instance.
      MoreAdapter.initialize(application);
      CrashReporter.getInstance();

      // load the firebase remote config
      j_2 remoteConfig = (j_2) MoreAdapter.getInstance().get(j_2.class);
      remoteConfig.a("firebase");
      k_2 messagingConstant = FirebaseMessaging.l;
      FirebaseMessaging messaging;
      synchronized (FirebaseMessaging.class) {
         messaging = FirebaseMessaging.getInstance(MoreAdapter.getInstance());
      }

      messaging.getClass();
      // RemoteConfigCallback is attached to source's task, so its outcome is logged later without
      // blocking start().
      TaskCompletionSource source = new TaskCompletionSource<>();
      MessagingTask runnable = new MessagingTask(5, messaging, source);
      messaging.f.execute(runnable);
      source.getTask().addOnCompleteListener(new RemoteConfigCallback());
      FirebaseAnalytics.getInstance(application);
      // Set before AppConfig and InstallReferrerPreferences are referenced below; touching those
      // singletons loads their classes after this assignment.
      BasePreferences.application = application;

      AppConfig.INSTANCE.toString();
      InstallReferrerPreferences.instance.toString();
      version = "1.0.34";
      HakiCore.application = application;
      initialized.set(false);

      HakiEnvironment.instance.isDebug(application, new Function2<Boolean, q2_2, Unit>() {
         @Override
         public Unit invoke(Boolean debug, q2_2 state) {
            // compareAndSet means only the first callback flips the flag; the debug value is not
            // consulted.
            initialized.compareAndSet(false, true);
            return Unit.INSTANCE;
         }
      });

      String initMessage = m_2.V("\n                Haki initialized!\n                --\n                isDebug: false\n                version: 1.0.34\n                enable: "
            + enable + "\n                firebase: started\n                --\n            ");
      // This Bundle and the three later ones are fresh and empty, so the Gson suffix is always "".
      BaseBundle bundle = new Bundle();
      String message = new StringBuilder().append(initMessage).append(' ')
            .append(bundle.size() > 0 ? gson.toJson(bundle) : "").toString();
      logger.tag("HakiTracker");
      Logger2.log(logger, message, new Object[0], message);
      HakiUtils.registerModule(this, ActivityTracker.INSTANCE);
      HakiAdManager.Companion companion = HakiAdManager.companion;
      q2_2 enableState;
      // On Firebase Test Lab the manager gets u_2.a(Boolean.FALSE) instead of the caller's enable
      // state.
      if (HakiEnvironment.isFirebaseTestLab(application)) {
         enableState = u_2.a(Boolean.FALSE);
      } else {
         enableState = enable;
      }

      companion.getClass();
      HakiAdManager adManager = new HakiAdManager(enableState);
      HakiAppOpenManager appOpenManager = new HakiAppOpenManager();
      HakiUtils.registerModule(adManager, appOpenManager);
      BaseBundle appOpenBundle = new Bundle();
      String appOpenMessage = new StringBuilder("Haki App Open Manager Initialized ")
            .append(appOpenBundle.size() > 0 ? gson.toJson(appOpenBundle) : "").toString();
      logger.tag("HakiTracker");
      Logger2.log(logger, appOpenMessage, new Object[0], appOpenMessage);
      // The app-open manager and SDK initializer are attached before the manager is published
      // below, so getAdManager() sees them wired.
      adManager.appOpenManager = appOpenManager;

      SdkInitializer sdkInitializer = new SdkInitializer(application);
      HakiUtils.registerModule(adManager, sdkInitializer);
      adManager.sdkInitializer = sdkInitializer;
      BaseBundle managerBundle = new Bundle();
      String managerMessage = new StringBuilder("HakiAdManager initialized ")
            .append(managerBundle.size() > 0 ? gson.toJson(managerBundle) : "").toString();
      logger.tag("HakiTracker");
      Logger2.log(logger, managerMessage, new Object[0], managerMessage);
      HakiAdManager.instance = adManager;
      HakiUtils.registerModule(this, adManager);

      StringBuilder builder = new StringBuilder("\n                Haki Ads\n                --\n                version: 1.0.34\n                debug: false\n                testlab: ");
      builder.append(HakiEnvironment.isFirebaseTestLab(application)).append("\n                enable: ");
      String enabledText;
      if (HakiEnvironment.isFirebaseTestLab(application)) {
         enabledText = "true";
      } else {
         // Outside Test Lab enable must hold a Boolean, or this cast throws.
         enabledText = String.valueOf(((Boolean) enable.getValue()).booleanValue());
      }

      builder
              .append(enabledText)
              .append("\n                --\n            ");
      String adsMessage = m_2.V(builder.toString());
      BaseBundle adsBundle = new Bundle();
      String summary = new StringBuilder().append(adsMessage).append(' ')
            .append(adsBundle.size() > 0 ? gson.toJson(adsBundle) : "").toString();
      logger.tag("HakiTracker");
      logger.info(summary);
      // The summary goes to both the app log and the crash log.
      CrashReporter.getInstance().log(summary);

      InstallReferrerPlugin referrerPlugin = new InstallReferrerPlugin();
      HakiUtils.registerModule(this, referrerPlugin);
      AppUpdateTracker updateTracker = new AppUpdateTracker();
      HakiUtils.registerModule(this, updateTracker);
   }

   @Override
   public final ArrayList getPlugins() {
      // Returns the shared static list itself, so every caller sees and changes the same list.
      return plugins;
   }

   @Override
   public final void onApplicationCreated(Application application) {
      // These callbacks forward unchanged to HakiUtils with this as provider.
      HakiUtils.dispatchApplicationCreated(this, application);
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      HakiUtils.dispatchActivityCreated(this, activity, bundle);
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      HakiUtils.dispatchActivityStarted(this, activity);
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      HakiUtils.dispatchActivityResumed(this, activity);
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      HakiUtils.dispatchActivityPaused(this, activity);
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      HakiUtils.dispatchActivityStopped(this, activity);
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      HakiUtils.dispatchActivitySaveInstanceState(this, activity, bundle);
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      HakiUtils.dispatchActivityDestroyed(this, activity);
   }

   @Override
   public final void onStateChanged(h0_2 owner, Lifecycle.Event event) {
      HakiUtils.dispatchLifecycleEvent(this, owner, event);
   }
}
