/*
 * Captures EdgeTrigger for Gson; getDefaultEdgeTrigger reads with it.
 */
package dev.norletor.controlcenter.util;

import com.google.gson.reflect.TypeToken;

import dev.norletor.controlcenter.business.domain.EdgeTrigger;

public final class EdgeTriggerDefaultTypeToken extends TypeToken<EdgeTrigger> {
}
