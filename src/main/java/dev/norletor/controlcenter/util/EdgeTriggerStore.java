/*
 * Keeps an EdgeTrigger as JSON in SharedPreferences through Gson. getEdgeTrigger reads key
 * "EdgeTrigger" and getDefaultEdgeTrigger reads "EDGE_TRIGGER_DEFAULT"; when a key is absent, both
 * parse the same built-in JSON literal. saveEdgeTrigger writes only "EdgeTrigger", so this class
 * never writes the default key.
 */
package dev.norletor.controlcenter.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dev.norletor.controlcenter.business.domain.EdgeTrigger;

import app.util4.GuardUtils;

public class EdgeTriggerStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public final EdgeTrigger getEdgeTrigger() {
        // Malformed stored JSON makes Gson throw JsonSyntaxException; a stored JSON null yields
        // null, which then reaches the guard.
        Object trigger = (new Gson()).fromJson(this.prefs.getString("EdgeTrigger", "{\"color\":-8631812,\"opacity\":0.5,\"position\":3,\"positionColor\":0.78,\"sensitivity\":1,\"size\":0.4,\"thickness\":0.5}"), (new EdgeTriggerTypeToken()).getType());
        GuardUtils.requireNotNullWithName(trigger, "Gson().fromJson(\n       …gger>() {}.type\n        )");
        return (EdgeTrigger) trigger;
    }

    public final EdgeTrigger getDefaultEdgeTrigger() {
        Object trigger = (new Gson()).fromJson(this.prefs.getString("EDGE_TRIGGER_DEFAULT", "{\"color\":-8631812,\"opacity\":0.5,\"position\":3,\"positionColor\":0.78,\"sensitivity\":1,\"size\":0.4,\"thickness\":0.5}"), (new EdgeTriggerDefaultTypeToken()).getType());
        GuardUtils.requireNotNullWithName(trigger, "Gson().fromJson(\n       …gger>() {}.type\n        )");
        return (EdgeTrigger) trigger;
    }

    public final void saveEdgeTrigger(EdgeTrigger trigger) {
        String json = (new Gson()).toJson(trigger);
        // commit writes synchronously on the calling thread, and its success flag is not checked.
        this.editor.putString("EdgeTrigger", json).commit();
    }

    public EdgeTriggerStore(SharedPreferences prefs, SharedPreferences.Editor editor) {
        this.prefs = prefs;
        this.editor = editor;
    }
}
