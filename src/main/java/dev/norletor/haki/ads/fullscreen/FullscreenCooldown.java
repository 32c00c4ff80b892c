/*
 * Static cooldown state; lastShownAt holds wall-clock milliseconds of the last interstitial
 * dismissal.
 */
package dev.norletor.haki.ads.fullscreen;

import java.util.LinkedHashMap;

public final class FullscreenCooldown {
    public static long lastShownAt;
    public static final LinkedHashMap<String, Integer> cooldowns = new LinkedHashMap<>();
}
