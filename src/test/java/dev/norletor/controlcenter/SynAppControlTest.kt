package dev.norletor.controlcenter

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import dev.norletor.controlcenter.business.domain.AppControl
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Installed launchable apps become hidden isType=2 tiles; built-in tiles get their names again. */
@RunWith(AppTestRunner::class)
class SynAppControlTest {

    @Test
    fun installedLaunchableAppsBecomeAppTiles() {
        val activity = launchMainSeeded().get()
        installApp("com.example.notes", "Notes", launchable = true)
        installApp("com.example.timer", "Timer", launchable = true)
        installApp("com.example.service", "Service", launchable = false)

        val viewModel = ViewModelProvider(activity)[AppControlViewModel::class.java]
        awaitCallback<Any?> { viewModel.observeReady(it) }

        val apps = storedTiles().filter { it.isType == AppControl.IS_APP }
        val notes = apps.single { it.packageName == "com.example.notes" }
        assertEquals("Notes", notes.nameDisplay)
        assertEquals("Notes", notes.nameSort)
        assertFalse(notes.isShow)
        assertEquals(1, apps.count { it.packageName == "com.example.timer" })
        assertNull(apps.firstOrNull { it.packageName == "com.example.service" })

        // a second sync updates the rows in place instead of adding copies
        awaitCallback<Any?> { viewModel.observeReady(it) }
        assertEquals(1, storedTiles().count { it.packageName == "com.example.notes" })

        // an app that is no longer installed loses its row; the others keep theirs
        shadowOf(activity.packageManager).removePackage("com.example.timer")
        awaitCallback<Any?> { viewModel.observeReady(it) }
        assertNull(storedTiles().firstOrNull { it.packageName == "com.example.timer" })
        assertEquals(1, storedTiles().count { it.packageName == "com.example.notes" })

        // built-in tiles get their localized default names from idStringName
        val flash = storedTiles().single { it.idStringName == "flash" }
        assertEquals(activity.getString(com.controlcenter.ios.controlcenter.R.string.flash), flash.nameDefault)
    }
}
