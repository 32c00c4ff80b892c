package dev.norletor.controlcenter.framework;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di.wiring.ActivityComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   /**
    * Created lazily on first use; volatile lets other threads see the fully built manager without
    * taking the lock.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public InjectableActivity() {
      // Injects once, when the activity gets its context (at the start of onCreate).
      this.addOnContextAvailableListener(context -> {
         if (!injected) {
            injected = true;
            generatedComponent();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            // This second check, made under the lock, stops two threads that both saw null from
            // each creating a manager.
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The default factory is wrapped, not replaced: view models the component knows come from it,
      // all others from the default factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

}
