/*
 * Captures EdgeTrigger for Gson; getEdgeTrigger reads the saved trigger with it.
 */
package dev.norletor.controlcenter.util;

import com.google.gson.reflect.TypeToken;

import dev.norletor.controlcenter.business.domain.EdgeTrigger;

public final class EdgeTriggerTypeToken extends TypeToken<EdgeTrigger> {
}
