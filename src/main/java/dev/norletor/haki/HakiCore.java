/*
 * Starts the SDK's Firebase services, ad managers and plugins in start(), and offers static
 * helpers for ad placements, events and screens. start publishes the HakiAdManager that
 * getAdManager returns; until then, each getAdManager call builds a new, enabled manager that is
 * not stored. The core also implements PluginProvider: it owns the static plugins list and
 * forwards every Activity and Lifecycle callback to a HakiUtils dispatcher, with itself as
 * provider. Log lines go through AnalyticsProvider.log with the "HakiTracker" Timber tag, except
 * the ads summary, which goes straight to Timber and Crashlytics.
 */
package dev.norletor.haki;

import android.app.Activity;
import android.app.Application;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import analytics.AnalyticsProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.HakiUtils;

import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.HakiAdManager;
import dev.norletor.haki.controller.HakiAppOpenManager;
import dev.norletor.haki.controller.initializer.SdkInitializer;
import dev.norletor.haki.controller.placement.FlexibleData;
import dev.norletor.haki.controller.placement.Placement;
import dev.norletor.haki.entry.ActivityTracker;
import dev.norletor.haki.entry.HakiEntry;
import dev.norletor.haki.entry.HakiEnvironment;
import dev.norletor.haki.entry.InstallReferrerPreferences;
import dev.norletor.haki.plugin.AppPlugin;
import dev.norletor.haki.plugin.AppUpdateTracker;
import dev.norletor.haki.plugin.InstallReferrerPlugin;
import dev.norletor.haki.plugin.PluginProvider;
import dev.norletor.haki.preference.Preferences;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

import app.tracking.ScreenTracker;

/**
 * Entry point that sets up Firebase, the ad managers and the plugins.
 */
public final class HakiCore implements PluginProvider {
   /**
    * Set by start; null until then.
    */
   public static Application application;
   /**
    * Shared instance; start is an instance method and can be called on it.
    */
   public static final HakiCore instance = new HakiCore();
   /**
    * Pretty-printing Gson whose ExclusionFilter skips fields with "ClassLoader" or "mFlags" in the
    * name, ignoring case; here it prints log Bundles.
    */
   public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionFilter()).setPrettyPrinting().create();
   /**
    * Static, so every HakiCore shares it; getPlugins returns this very list, not a copy.
    */
   public static final ArrayList<AppPlugin> plugins = new ArrayList<>();
   public static final ScreenTracker environment = ScreenTracker.instance;
   /**
    * Empty until start sets it to the SDK version string.
    */
   public static String version = "";
   /**
    * start resets it to false; only the isDebug callback sets it true, via compareAndSet.
    */
   public static final AtomicBoolean initialized = new AtomicBoolean(false);
   /**
    * Defaults to Network.ADMOB; nothing in this class changes it.
    */
   public static Network network = Network.ADMOB;
   /**
    * Set by the app once it has given the default ad chains (HakiOS); createPlacement checks it.
    */
   public static boolean adsConfigured = false;

   /**
    * Returns the installed ad manager, or a new enabled one when none is installed.
    */
   public static HakiAdManager getAdManager() {
      HakiAdManager manager;
      if (HakiAdManager.instance != null) {
         manager = HakiAdManager.instance;
         GuardUtils.requireNonNull(manager);
      } else {
         // Starts with enable state TRUE; the instance is not kept, so two calls before start
         // return different managers.
         manager = new HakiAdManager(StateFlowKt.MutableStateFlow(Boolean.TRUE));
      }
      return manager;
   }

   public static HakiAdManager adManager() {
      return getAdManager();
   }

   /**
    * Sends an analytics event with no parameters and logs it under "HakiTracker".
    */
   public static void trackEvent(String name) {
      Bundle params = new Bundle();
      // The Bundle stays empty, so the JSON part is blank: trackEvent("open") logs "open " with a
      // trailing space.
      AnalyticsProvider.get().logEvent(name, params);
      String message = name + ' ' + (params.size() > 0 ? gson.toJson(params) : "");
      AnalyticsProvider.log(Timber.tag("HakiTracker"), message, new Object[0], message);
   }

   public static void trackScreen(String screenName) {
      ScreenTracker.trackScreen(screenName);
   }

   /**
    * Reports two setup errors, Haki not started and no default ad configuration, but does not
    * itself stop on them; if reportError returns, a Placement is still built.
    */
   public static Placement createPlacement(String id, boolean enable) {
      if (!HakiUtils.enabled) {
         HakiUtils.reportError("Haki is not started. call Haki.start(application) first.");
      }

      if (!adsConfigured) {
         HakiUtils.reportError("\n                    Ad default is not provided. please do below steps:\n                    Haki.ads{\n                        default {\n                            // add full default ad configuration\n                            ...\n                            interstitial = HakiInterstitial(\n                                networks = mutableListOf(\n                                    AdmobInterstitial(\"ca-app-pub-3940256099942544/1033173712\"),\n                                    ApplovinInterstitial(\"3243rfawe52a\"),\n                                ),\n                                fallback = OfflineInterstitial(ads = offlineAds)\n                            )\n                        }\n                    }\n                ");
      }

      // The FlexibleData pairs a fixed TRUE with the caller's flag; e.g. createPlacement("home",
      // false) gives Placement("home", FlexibleData(TRUE, FALSE)).
      return new Placement(id, new FlexibleData<Boolean>(Boolean.TRUE, Boolean.valueOf(enable)));
   }

   /**
    * Needs a non-null application; enable is the caller's ad switch, which reaches the ad manager
    * everywhere but Firebase Test Lab.
    */
   public final void start(Application application, MutableStateFlow<Boolean> enable) {
      GuardUtils.requireNonNullParam(application, "application");
      Timber.i("Haki config Firebase...");
      // Runs first so the FirebaseApp lookups below have an instance.
      FirebaseApp.initializeApp(application);
      // Crashlytics and Remote Config are fetched only to create their singletons now; the
      // returned objects are not kept.
      FirebaseCrashlytics.getInstance();

      // load the firebase remote config
      FirebaseRemoteConfig.getInstance();
      FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      // RemoteConfigCallback is attached to the token task, so its outcome is logged later without
      // blocking start().
      messaging.getToken().addOnCompleteListener(new RemoteConfigCallback());
      FirebaseAnalytics.getInstance(application);
      // Set before HakiEntry and InstallReferrerPreferences are referenced below; touching those
      // singletons loads their classes after this assignment.
      Preferences.application = application;

      HakiEntry.INSTANCE.toString();
      InstallReferrerPreferences.instance.toString();
      // version and the static application are set only after the Firebase and preference setup
      // above.
      version = "1.0.34";
      HakiCore.application = application;
      // Reset on every start, so a repeated start clears the flag until its isDebug callback runs
      // again.
      initialized.set(false);

      // The callback marks the core initialized and then starts HakiDebuggerStarter; initialized
      // turns true only when isDebug invokes it.
      HakiEnvironment.instance.isDebug(application, new Function2<Boolean, MutableStateFlow<Boolean>, Unit>() {
         @Override
         public Unit invoke(Boolean debug, MutableStateFlow<Boolean> state) {
            initialized.compareAndSet(false, true);
            // The debug start: registers HakiDebugger.
            new HakiDebuggerStarter(HakiCore.this).invoke();
            return Unit.INSTANCE;
         }
      });

      // The text is fixed except for enable, which is read once at this moment.
      String initMessage = StringsKt.trimIndent("\n                Haki initialized!\n                --\n                isDebug: false\n                version: 1.0.34\n                enable: "
            + enable.getValue() + "\n                firebase: started\n                --\n            ");
      // Each log below pairs its text with a fresh empty Bundle, so the JSON suffix is always
      // empty.
      BaseBundle bundle = new Bundle();
      String message = new StringBuilder().append(initMessage).append(' ')
            .append(bundle.size() > 0 ? gson.toJson(bundle) : "").toString();
      AnalyticsProvider.log(Timber.tag("HakiTracker"), message, new Object[0], message);
      // ActivityTracker is registered with this core as its provider.
      HakiUtils.registerModule(this, ActivityTracker.INSTANCE);
      MutableStateFlow<Boolean> enableState;
      // On Firebase Test Lab the manager gets MutableStateFlow(false) instead of the caller's enable
      // state.
      if (HakiEnvironment.isFirebaseTestLab(application)) {
         enableState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      } else {
         enableState = enable;
      }

      // Built with enableState, which is either the Test Lab override or the caller's flow.
      HakiAdManager adManager = new HakiAdManager(enableState);
      HakiAppOpenManager appOpenManager = new HakiAppOpenManager();
      // appOpenManager and sdkInitializer are registered under adManager, which also receives them
      // through its setters.
      HakiUtils.registerModule(adManager, appOpenManager);
      BaseBundle appOpenBundle = new Bundle();
      String appOpenMessage = new StringBuilder("Haki App Open Manager Initialized ")
            .append(appOpenBundle.size() > 0 ? gson.toJson(appOpenBundle) : "").toString();
      AnalyticsProvider.log(Timber.tag("HakiTracker"), appOpenMessage, new Object[0], appOpenMessage);
      adManager.setAppOpenManager(appOpenManager);

      SdkInitializer sdkInitializer = new SdkInitializer(application);
      HakiUtils.registerModule(adManager, sdkInitializer);
      adManager.setInitializer(sdkInitializer);
      BaseBundle managerBundle = new Bundle();
      String managerMessage = new StringBuilder("HakiAdManager initialized ")
            .append(managerBundle.size() > 0 ? gson.toJson(managerBundle) : "").toString();
      AnalyticsProvider.log(Timber.tag("HakiTracker"), managerMessage, new Object[0], managerMessage);
      // Published after the app-open manager and initializer are attached; from here on,
      // getAdManager returns it instead of a fresh manager.
      HakiAdManager.instance = adManager;
      // The ad manager itself is then registered as a module of this core.
      HakiUtils.registerModule(this, adManager);

      StringBuilder builder = new StringBuilder("\n                Haki Ads\n                --\n                version: 1.0.34\n                debug: false\n                testlab: ");
      builder.append(HakiEnvironment.isFirebaseTestLab(application)).append("\n                enable: ");
      String enabledText;
      // On Test Lab the summary prints the literal true; elsewhere it prints the caller's current
      // enable value.
      if (HakiEnvironment.isFirebaseTestLab(application)) {
         enabledText = "true";
      } else {
         enabledText = String.valueOf(enable.getValue().booleanValue());
      }

      builder
              .append(enabledText)
              .append("\n                --\n            ");
      // trimIndent strips the common indentation of the multi-line literal.
      String adsMessage = StringsKt.trimIndent(builder.toString());
      BaseBundle adsBundle = new Bundle();
      String summary = new StringBuilder().append(adsMessage).append(' ')
            .append(adsBundle.size() > 0 ? gson.toJson(adsBundle) : "").toString();
      // Unlike the other logs, this one goes straight to Timber and to the Crashlytics log.
      Timber.tag("HakiTracker").i(summary);
      FirebaseCrashlytics.getInstance().log(summary);

      // The install-referrer and app-update plugins are registered last, after the ad setup.
      InstallReferrerPlugin referrerPlugin = new InstallReferrerPlugin();
      HakiUtils.registerModule(this, referrerPlugin);
      AppUpdateTracker updateTracker = new AppUpdateTracker();
      HakiUtils.registerModule(this, updateTracker);
   }

   @Override
   public final ArrayList<AppPlugin> getPlugins() {
      return plugins;
   }

   @Override
   public final void onApplicationCreated(Application application) {
      // This and the callbacks below each hand the event to the matching HakiUtils dispatcher,
      // passing this core as the PluginProvider.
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
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      HakiUtils.dispatchLifecycleEvent(this, owner, event);
   }
}
