package dev.norletor.controlcenter.framework;

import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;
import androidx.lifecycle.w1_2;

import ab.ComponentHolder;

import bb.ActivityComponent;

import com.google.android.material.internal.j_2;

import f9.g_2;

import java.util.Objects;
import java.util.Set;

import xa.a;
import xa.f_2;

import app.di.wiring.ActivityComponentManager;

public abstract class InjectableActivity extends n_2 implements ComponentHolder {
   /**
    * Created lazily on first use; volatile lets other threads see the fully built manager without
    * taking the lock.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public InjectableActivity() {
      this.addOnContextAvailableListener(new m_2(this, 1));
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
   public final w1_2 getDefaultViewModelProviderFactory() {
      // The default factory is wrapped, not replaced; requireNonNull fails fast if the superclass
      // returns null.
      w1_2 original = super.getDefaultViewModelProviderFactory();
      g_2 provider = ((ActivityComponent) (a) j_2.k(a.class, this)).a();
      if (this.getIntent() != null) {
         this.getIntent().getExtras();
      }

      return new f_2((Set) provider.d, Objects.requireNonNull(original), (wa.a) provider.e);
   }

}
