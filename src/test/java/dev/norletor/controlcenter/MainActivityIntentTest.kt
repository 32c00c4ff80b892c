/*
 * Checks how MainActivity reads its launch extras into the static intentType and appId. "default"
 * with a numeric "id_app" gives type 1 and that id, "permission" gives type 2, and a non-numeric
 * id leaves appId alone. The last test shows a new intent to a running activity navigating to the
 * tile editor.
 */
package dev.norletor.controlcenter

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.MainActivity
import dev.norletor.controlcenter.framework.presentation.common.NavViewModel
import dev.norletor.controlcenter.framework.presentation.common.NavigateDestinationNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The launcher intent's extras default/id_app and permission. */
@RunWith(AppTestRunner::class)
class MainActivityIntentTest {
    @Before
    fun reset() {
        // These fields are static and keep their values between tests. Without this reset, the
        // assertions that expect appId 1 would depend on test order.
        MainActivity.intentType = 0
        MainActivity.appId = 1
    }

    @Test
    fun defaultExtrasRecordTheTileToEdit() {
        launchMain(Intent().putExtra("default", "default").putExtra("id_app", "3"))
        assertEquals(1, MainActivity.intentType)
        assertEquals(3, MainActivity.appId)
    }

    @Test
    fun permissionExtraRecordsPermissionRoute() {
        launchMain(Intent().putExtra("permission", "permission"))
        assertEquals(2, MainActivity.intentType)
    }

    @Test
    fun nonNumericIdLeavesAppIdUnchanged() {
        launchMain(Intent().putExtra("default", "default").putExtra("id_app", "x"))
        assertEquals(1, MainActivity.intentType)
        // "x" does not parse as a number, so appId keeps the 1 set by reset.
        assertEquals(1, MainActivity.appId)
    }

    @Test
    fun newIntentToRunningActivityOpensTheTile() {
        val controller = launchMain()
        val navViewModel = ViewModelProvider(controller.get())[NavViewModel::class.java]
        // A launch intent only records the values; it does not navigate.
        assertNull(navViewModel.navigateDestination.value)
        controller.newIntent(Intent().putExtra("default", "default").putExtra("id_app", "5"))
        val entry = controller.get().getNavController().currentBackStackEntry!!
        // The new intent navigates at once, to the default-app editor with the id passed as the
        // ID_APP argument.
        assertEquals(R.id.addDefaultAppFragment, entry.destination.id)
        assertEquals(5, entry.arguments!!.getInt("ID_APP"))
        // The request is consumed, so the next screen does not navigate again.
        assertEquals(NavigateDestinationNavigation(-1, -1), navViewModel.navigateDestination.value)
    }
}
