/*
 * Holds a table from Lifecycle.Event ordinal to a case number: ON_PAUSE 1, ON_RESUME 2, ON_DESTROY
 * 3, every other event 0. Each entry is guarded, so a constant missing at runtime leaves its slot
 * 0.
 */
package dev.norletor.controlcenter.util;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] map = new int[Lifecycle.Event.values().length];
      try {
         map[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
   }
}
