package dev.norletor.haki;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import app.util4.GuardUtils;

import kotlin.text.StringsKt;

/**
 * Skips class loader and flag fields when serializing with Gson.
 */
public final class ExclusionFilter implements ExclusionStrategy {
   @Override
   public final boolean shouldSkipClass(Class<?> clazz) {
      GuardUtils.requireNonNullParam(clazz, "clazz");
      return false;
   }

   @Override
   public final boolean shouldSkipField(FieldAttributes f) {
      GuardUtils.requireNonNullParam(f, "f");
      String name = f.getName();
      GuardUtils.requireNotNullWithName(name, "f.name");
      // skip starts true and is cleared only when contains returns false for both "ClassLoader" and
      // "mFlags".
      boolean skip = true;
      if (!StringsKt.contains(name, "ClassLoader", true)) {
         String fieldName = f.getName();
         GuardUtils.requireNotNullWithName(fieldName, "f.name");
         if (!StringsKt.contains(fieldName, "mFlags", true)) {
            skip = false;
         }
      }

      return skip;
   }
}
