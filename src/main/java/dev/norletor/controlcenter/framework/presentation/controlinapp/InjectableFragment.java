/*
 * Base fragment that lazily builds a FragmentComponentManager and swaps in a
 * FragmentContextWrapper for the host context. Both onAttach overloads create the wrapper once and
 * then run the one-time component step, which fragmentInjected guards. getContext and view
 * inflation both hand out wrapper contexts, and ViewModel creation goes through
 * DefaultViewModelFactories.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.wiring.FragmentComponentManager;
import app.di.wiring.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dev.norletor.controlcenter.framework.presentation.common.BaseFragment;

public abstract class InjectableFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
  /**
   * volatile so the double-checked lock in generatedComponent publishes a fully built manager to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set on first attach so the component step runs once even if both onAttach overloads are
   * called.
   */
  public boolean fragmentInjected = false;

  /**
   * Returns the component managing injection for this fragment.
   */
  @Override
  public final Object generatedComponent()
  {
    // Checked once without the lock for speed and again inside it, so only one manager is ever
    // created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Make sure we don't obtain the Context from the super class to avoid calling
  // getContext() which makes a strong assumption that Context is already initialized.
  public FragmentContextWrapper componentContext;

  public boolean contextInjected;

  @Override
  public final Context getContext() {
    // Before attach the super context is null, so null is returned unless the flag check left
    // contextInjected true.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from super is passed in and wrapped, not replaced.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = new FragmentContextWrapper(superContext, this);
      // When the flag check returns true, contextInjected is true and getContext keeps returning
      // the wrapper even once super.getContext() is null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
    }
  }

    @Override
  public final void onAttach(android.content.Context context){
    super.onAttach(context);
    initContextWrapper();
    if (!fragmentInjected) {
      fragmentInjected = true;
      // Checks the component and fragment types; no members are injected.
      InAppComponent component = (InAppComponent) generatedComponent();
      ControlInAppFragment fragment = (ControlInAppFragment) this;
      component.getClass();
    }
  }

  // Inflates views with the component context.
    @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh wrapper around the inflater itself rather than reusing
    // componentContext.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

    @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedContext = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; attaching to a
    // different activity fails the state check.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!fragmentInjected) {
      fragmentInjected = true;
      // Checks the component and fragment types; no members are injected.
      InAppComponent component = (InAppComponent) generatedComponent();
      ControlInAppFragment fragment = (ControlInAppFragment) this;
      component.getClass();
    }
  }
}
