/*
 * Keeps the app's settings in one RemotePreferences store named config_preferences, with auto
 * fetch off. Each setting is a delegate in the companion object, built on the shared INSTANCE and
 * keyed by a property reference of this class. The instance properties read and write through
 * those delegates, and the companion properties forward to INSTANCE, so a screen and the store
 * always meet on the same key. The control-center switch is kept apart from this store: it is
 * written to a PrefUtil editor under its own string key.
 */
package dev.norletor.controlcenter.setup

import dev.norletor.controlcenter.constant.BackgroundType
import dev.norletor.haki.preference.PrefType
import dev.norletor.haki.preference.PreferenceDelegate
import dev.norletor.haki.preference.RemotePreferences
import dev.norletor.haki.preference.boolPref
import dev.norletor.haki.preference.intPref
import dev.norletor.controlcenter.util.PrefUtil

/**
 * Both constructor arguments go straight to RemotePreferences; INSTANCE below passes the store
 * name and turns auto fetch off.
 */
class AppPreferences(prefName : String, enableAutoFetch : Boolean) : RemotePreferences(prefName, enableAutoFetch){

    companion object {
        /**
         * Must stay first in the companion: its initializers run in textual order, and every
         * delegate below reads INSTANCE, which would still be null if it were declared after them.
         */
        val INSTANCE = AppPreferences("config_preferences", enableAutoFetch = false)
        /**
         * Built with PreferenceDelegate and PrefType.STRING_TYPE rather than a typed helper, with
         * English as the default; language is the one setting whose accessors use a non-null
         * String.
         */
        val LANGUAGE_PREF = PreferenceDelegate(INSTANCE, null, defaultValue = "English", keyType = PrefType.STRING_TYPE).initKey(INSTANCE, AppPreferences::language)
        val VIBRATATION_PREF = boolPref(INSTANCE, defaultValue = true).initKey(INSTANCE, AppPreferences::vibratation)
        val SKIP_ONBOARDING_PREF = boolPref(INSTANCE, defaultValue = false).initKey(INSTANCE, AppPreferences::skipOnboarding)
        val HAS_SELECT_LANGUAGE_PREF = boolPref(INSTANCE, defaultValue = false).initKey(INSTANCE, AppPreferences::hasSelectLanguage)
        /**
         * The default is the type code of BackgroundType.WALLPAPER, so a store with no saved
         * choice reads back that code.
         */
        val BACKGROUND_TYPE_PREF = intPref(INSTANCE, BackgroundType.WALLPAPER.type).initKey(INSTANCE, AppPreferences::backgroundType)
        /**
         * Starts at 0 and holds a count rather than a flag.
         */
        val COUNT_REQUEST_GALLERY_PREF = intPref(INSTANCE, 0).initKey(INSTANCE, AppPreferences::countRequestGallery)
        val HAS_CRASH_BRIGHTNESS_XIAOMI = boolPref(INSTANCE, defaultValue = false).initKey(INSTANCE, AppPreferences::hasCrashBrightnessXiaomi)

        // The values of INSTANCE under the names the screens use.
        var languagePref: String
            get() = INSTANCE.language
            set(value) { INSTANCE.language = value }
        /**
         * Nullable like the instance property it forwards to, so assigning null here passes null
         * on to the delegate's setValue.
         */
        var vibrationPref: Boolean?
            get() = INSTANCE.vibratation
            set(value) { INSTANCE.vibratation = value }
        var skipOnboardingPref: Boolean?
            get() = INSTANCE.skipOnboarding
            set(value) { INSTANCE.skipOnboarding = value }
        var backgroundTypePref: Int?
            get() = INSTANCE.backgroundType
            set(value) { INSTANCE.backgroundType = value }
        var countRequestGalleryPref: Int?
            get() = INSTANCE.countRequestGallery
            set(value) { INSTANCE.countRequestGallery = value }
        var crashBrightnessXiaomiPref: Boolean?
            get() = INSTANCE.hasCrashBrightnessXiaomi
            set(value) { INSTANCE.hasCrashBrightnessXiaomi = value }

        /**
         * Whether the control center is switched on, kept in PrefUtil as IS_SHOW_CONTROL.
         */
        fun setIsShowControl(prefUtil: PrefUtil, isShow: Boolean) {
            // The key string is written here directly rather than through a delegate, and commit
            // is called right after the single put, so each call writes just this one value.
            prefUtil.editor.putBoolean("IS_SHOW_CONTROL", isShow).commit()
        }
    }
    // Each accessor goes through its delegate at the time of use: INSTANCE is built before the
    // delegates, so the properties cannot hold them from construction.
    var language: String
        get() = LANGUAGE_PREF.getValue(this, AppPreferences::language)
        set(value) = LANGUAGE_PREF.setValue(this, AppPreferences::language, value)
    /**
     * Each getter and setter passes the same property reference that keyed its delegate in
     * initKey, so both directions address one key; a mismatched reference would read one setting
     * and write another.
     */
    var vibratation: Boolean?
        get() = VIBRATATION_PREF.getValue(this, AppPreferences::vibratation)
        set(value) = VIBRATATION_PREF.setValue(this, AppPreferences::vibratation, value)
    var skipOnboarding: Boolean?
        get() = SKIP_ONBOARDING_PREF.getValue(this, AppPreferences::skipOnboarding)
        set(value) = SKIP_ONBOARDING_PREF.setValue(this, AppPreferences::skipOnboarding, value)
    var hasSelectLanguage: Boolean?
        get() = HAS_SELECT_LANGUAGE_PREF.getValue(this, AppPreferences::hasSelectLanguage)
        set(value) = HAS_SELECT_LANGUAGE_PREF.setValue(this, AppPreferences::hasSelectLanguage, value)
    var backgroundType: Int?
        get() = BACKGROUND_TYPE_PREF.getValue(this, AppPreferences::backgroundType)
        set(value) = BACKGROUND_TYPE_PREF.setValue(this, AppPreferences::backgroundType, value)
    var countRequestGallery: Int?
        get() = COUNT_REQUEST_GALLERY_PREF.getValue(this, AppPreferences::countRequestGallery)
        set(value) = COUNT_REQUEST_GALLERY_PREF.setValue(this, AppPreferences::countRequestGallery, value)
    var hasCrashBrightnessXiaomi: Boolean?
        get() = HAS_CRASH_BRIGHTNESS_XIAOMI.getValue(this, AppPreferences::hasCrashBrightnessXiaomi)
        set(value) = HAS_CRASH_BRIGHTNESS_XIAOMI.setValue(this, AppPreferences::hasCrashBrightnessXiaomi, value)


}
