package dev.norletor.controlcenter.setup

import dev.norletor.controlcenter.constant.BackgroundType
import dev.norletor.haki.preference.PrefType
import dev.norletor.haki.preference.PreferenceDelegate
import dev.norletor.haki.preference.RemotePreferences
import dev.norletor.haki.preference.boolPref
import dev.norletor.haki.preference.intPref

/**
 * All preferences live in one shared INSTANCE.
 */
class AppPreferences(prefName : String, enableAutoFetch : Boolean) : RemotePreferences(prefName, enableAutoFetch){

    companion object {
        /**
         * INSTANCE must stay first in the companion, because the delegates below are built from it
         * in declaration order.
         */
        val INSTANCE = AppPreferences("config_preferences", enableAutoFetch = false)
        /**
         * Language is non-null and defaults to "English". The other properties are nullable.
         */
        val LANGUAGE_PREF = PreferenceDelegate(INSTANCE, null, defaultValue = "English", keyType = PrefType.LONG_TYPE).initKey(INSTANCE, AppPreferences::language)
        val VIBRATATION_PREF = boolPref(INSTANCE, defaultValue = true).initKey(INSTANCE, AppPreferences::vibratation)
        val SKIP_ONBOARDING_PREF = boolPref(INSTANCE, defaultValue = false).initKey(INSTANCE, AppPreferences::skipOnboarding)
        val HAS_SELECT_LANGUAGE_PREF = boolPref(INSTANCE, defaultValue = false).initKey(INSTANCE, AppPreferences::hasSelectLanguage)
        val BACKGROUND_TYPE_PREF = intPref(INSTANCE, BackgroundType.WALLPAPER.type).initKey(INSTANCE, AppPreferences::backgroundType)
        /**
         * This counter starts at 0.
         */
        val COUNT_REQUEST_GALLERY_PREF = intPref(INSTANCE, 0).initKey(INSTANCE, AppPreferences::countRequestGallery)
        val HAS_CRASH_BRIGHTNESS_XIAOMI = boolPref(INSTANCE, defaultValue = false).initKey(INSTANCE, AppPreferences::hasCrashBrightnessXiaomi)

    }
    var language: String by LANGUAGE_PREF
    var vibratation: Boolean? by VIBRATATION_PREF
    var skipOnboarding: Boolean? by SKIP_ONBOARDING_PREF
    var hasSelectLanguage: Boolean? by HAS_SELECT_LANGUAGE_PREF
    var backgroundType: Int? by BACKGROUND_TYPE_PREF
    var countRequestGallery: Int? by COUNT_REQUEST_GALLERY_PREF
    var hasCrashBrightnessXiaomi: Boolean? by HAS_CRASH_BRIGHTNESS_XIAOMI


}
