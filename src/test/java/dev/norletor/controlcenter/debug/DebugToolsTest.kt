package dev.norletor.controlcenter.debug

import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.controlcenter.ios.controlcenter.R
import com.google.android.material.tabs.TabLayout
import dev.norletor.controlcenter.launchMain
import dev.norletor.controlcenter.waitUntil
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.InlineContainer
import dev.norletor.haki.entry.HakiDebugger
import dev.norletor.haki.entry.HakiEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.AdsActivateFragment
import settings.PlacementLookupFragment

/** H7: the app started in its debug build registers HakiDebugger, whose dialog and overlays show the ad config. */
@RunWith(DebugBuildRunner::class)
class DebugToolsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun debugDialogOpensWithThreeTabs() {
        val main = launchMain()
        HakiDebugger.debugDialog!!.show()
        idle()
        val dialog = HakiDebugger.debugDialog!!
        val tabs = dialog.findViewById<TabLayout>(R.id.debugTabs)!!
        assertEquals(listOf("Activate", "Group", "Placement"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the first tab: the version row, the master switch and one switch per ad type
        val activate = main.get().supportFragmentManager.fragments.filterIsInstance<AdsActivateFragment>().single()
        assertEquals(9, (activate.binding.container as android.view.ViewGroup).childCount)
    }

    @Test
    fun lookupShowsThePlacementOrNotFound() {
        val main = launchMain()
        // a haki_ads_group value as the Remote Config mirror stores it, once the start's sync is done
        waitUntil { HakiEntry.prefs.contains("haki_ads_group") }
        HakiEntry.prefs.edit().putString("haki_ads_group",
            """{"mediation":"ADMOB","placements":[{"id":"scHome_INLINE_TOP","adType":"NATIVE","enable":false}]}""").commit()
        HakiDebugger.debugDialog!!.show()
        HakiDebugger.debugDialog!!.findViewById<ViewPager2>(R.id.debugPager)!!.setCurrentItem(2, false)
        idle()
        val lookup = main.get().supportFragmentManager.fragments.filterIsInstance<PlacementLookupFragment>().single()
        fun search(id: String): String {
            lookup.binding.searchTextInputEditText.setText(id)
            lookup.binding.root.findViewById<android.view.View>(R.id.submitSearchButton).performClick()
            return shadowOf(lookup.binding.tvMediation).lastLoadDataWithBaseURL.data
        }
        assertTrue(search("scHome_INLINE_TOP").contains("&quot;adType&quot;: &quot;NATIVE&quot;"))
        assertEquals("haki_ads_group", lookup.binding.tvResultSource.text.toString())
        assertTrue(search("unknown_id").contains("Not Found!"))
        assertEquals("Not Found!", lookup.binding.tvResultSource.text.toString())
    }

    @Test
    fun switchedOffPlacementShowsTheOverlay() {
        val activity = launchMain().get()
        val view = HakiCore.createPlacement("scPositon_INLINE_TOP", false).native().getView(activity) as InlineContainer
        val texts = (0 until view.childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }
        assertTrue(texts.toString(), texts.contains("NATIVE - scPositon_INLINE_TOP - placement turn off!"))
        assertEquals("Placement disabled!", ShadowToast.getTextOfLatestToast())
    }
}
