package dev.norletor.haki.entry

import dev.norletor.haki.controller.dto.AdManagerActivate
import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.preference.PrefStateFlow
import dev.norletor.haki.preference.RemotePreferences

/**
 * Haki's configuration: each value is a Remote Config key, mirrored in SharedPreferences and read
 * through its PrefStateFlow. The timing values are in milliseconds.
 */
object HakiEntry : RemotePreferences("haki_preferences", true) {
    // Declared before adManagerConfigPrefs, whose mapper writes into them.
    @JvmField
    val fullscreenTimeout = PrefStateFlow(this, "haki_fullscreen_timeout", 15000L, null)

    @JvmField
    val fullscreenTimebase = PrefStateFlow(this, "haki_fullscreen_timebase", 30000L, null)

    @JvmField
    val inlineTimeout = PrefStateFlow(this, "haki_inline_timeout", 10000L, null)

    @JvmField
    val adLockTimeout = PrefStateFlow(this, "haki_ad_lock_timeout", 30000L, null)

    /** Colour of the 1 px border around an inline ad while it loads. */
    @JvmField
    val inlineBorderColor = PrefStateFlow(this, "haki_inline_border_color", "#DDDDDD", null)

    @JvmField
    val autoUpdate = PrefStateFlow(this, "haki_auto_update", true, null)

    /** Which ad types are on for this library version (see HakiAdsActivateMapper). */
    @JvmField
    val adManagerActivate = PrefStateFlow(this, "haki_ads_activate", AdManagerActivate(), HakiAdsActivateMapper())

    /** Mediation, global inline/fullscreen settings and the placements (see HakiAdsConfigMapper). */
    @JvmField
    val adManagerConfigPrefs = PrefStateFlow(this, "haki_ads_group", AdManagerConfig(), HakiAdsConfigMapper())

    /** haki_ads_activate for the debug screens (AdsActivateFragment). */
    @JvmField
    val activateProvider = ConfigProvider(adManagerActivate)

    /** haki_ads_group for the debug screens (AdsGroupFragment, PlacementLookupFragment). */
    @JvmField
    val groupProvider = ConfigProvider(adManagerConfigPrefs)
}
