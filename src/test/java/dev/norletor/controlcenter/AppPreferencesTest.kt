package dev.norletor.controlcenter

import dev.norletor.controlcenter.business.domain.Language
import dev.norletor.controlcenter.business.domain.toDto
import dev.norletor.controlcenter.setup.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** H2: AppPreferences values are stored in "config_preferences" under their property names. */
@RunWith(AppTestRunner::class)
class AppPreferencesTest {

    @Test
    fun writtenValuesReadBack() {
        assertEquals("English", AppPreferences.languagePref)
        assertEquals(true, AppPreferences.vibrationPref)

        AppPreferences.languagePref = "Deutsch"
        AppPreferences.vibrationPref = false
        AppPreferences.countRequestGalleryPref = 3
        assertEquals("Deutsch", AppPreferences.INSTANCE.language)
        assertEquals(false, AppPreferences.vibrationPref)
        assertEquals(3, AppPreferences.countRequestGalleryPref)

        // (INSTANCE lives as long as the process; it opened its file on first use)
        assertEquals("config_preferences", AppPreferences.INSTANCE.preferencesName)
        val stored = AppPreferences.INSTANCE.prefs
        assertEquals("Deutsch", stored.getString("language", null))
        assertEquals(false, stored.getBoolean("vibratation", true))

        // the language list marks the stored language as selected
        assertTrue(Language("Deutsch", "Deutsch", 0, "de").toDto().isSelected.value)
    }
}
