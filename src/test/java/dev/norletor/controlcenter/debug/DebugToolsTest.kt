/*
 * Checks that the app, started as a debug build, registers HakiDebugger and that its dialog shows
 * the ad config stored under haki_ads_group. The test launches MainActivity, waits until the
 * start's Remote Config mirror has written haki_ads_group, then replaces that value with a fixed
 * JSON of two placements. It opens the dialog and moves through its three pager tabs, idling the
 * main looper after each switch so the page's fragment is attached before it is read. It ends by
 * building a switched-off inline placement and checking its overlay text and toast.
 * DebugBuildRunner gives this class a sandbox of its own, so Haki's static registry starts empty
 * here.
 */
package dev.norletor.controlcenter.debug

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.controlcenter.ios.controlcenter.R
import com.google.android.material.switchmaterial.SwitchMaterial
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.AdsActivateFragment
import settings.AdsGroupFragment
import settings.PlacementLookupFragment

/** H7: the app started as a debug build registers HakiDebugger; its dialog and overlays show the ad config. */
@RunWith(DebugBuildRunner::class)
class DebugToolsTest {

    @Test
    fun debugDialogLookupAndOverlay() {
        // a device has an ANDROID_ID (the debug consent request hashes it); Robolectric sets none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "d3b06c0de1d2a3b4")
        val main = launchMain(android.content.Intent().putExtra("permission", "permission"))
        // HakiCore.plugins is static state, so this check holds only because the runner starts the
        // app afresh in its own sandbox.
        assertTrue(HakiCore.plugins.contains(HakiDebugger))
        // a haki_ads_group value as the Remote Config mirror stores it, once the start's sync is done
        waitUntil { HakiEntry.prefs.contains("haki_ads_group") }
        // The value is written only after the wait, so the start's own mirror write cannot replace
        // it later. commit() writes synchronously, so the dialog reads this JSON. The second
        // placement carries only id, adType and enable.
        HakiEntry.prefs.edit().putString("haki_ads_group",
            """{"mediation":"ADMOB","placements":[{"id":"scHome_Click_Position_Interstital","adType":"INTERSTITIAL","network":"ADMOB",""" +
                """"adUnits":[{"id":"unit-1","adType":"INTERSTITIAL","network":"ADMOB"}],"fullscreen":{"showMode":"INSTANT_STEP"}},""" +
                """{"id":"scHome_INLINE_TOP","adType":"NATIVE","enable":false}]}""").commit()

        // The !! makes the test fail outright when no debug dialog was built.
        val dialog = HakiDebugger.debugDialog!!
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // The tabs are looked up only after show() and an idle, once the dialog's layout and its
        // first page exist.
        val tabs = dialog.findViewById<TabLayout>(R.id.debugTabs)!!
        assertEquals(listOf("Activate", "Group", "Placement"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the first tab: the version row, the master switch and one switch per ad type
        val fragments = main.get().supportFragmentManager.fragments
        // 9 children are the version row, the master switch and 7 ad-type switches.
        assertEquals(9, (fragments.filterIsInstance<AdsActivateFragment>().single().binding.container as ViewGroup).childCount)

        // the Group tab: one row per placement, showing its config
        dialog.findViewById<ViewPager2>(R.id.debugPager)!!.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The rows follow the order of the placements array in the JSON.
        val rows = main.get().supportFragmentManager.fragments.filterIsInstance<AdsGroupFragment>().single().binding.placementRecyclerView as ViewGroup
        fun text(row: Int, id: Int) = rows.getChildAt(row).findViewById<TextView>(id).text.toString()
        assertEquals(listOf("scHome_Click_Position_Interstital", "scHome_INLINE_TOP"), (0 until rows.childCount).map { text(it, R.id.tvId) })
        // The first placement's JSON gives no collapsible value, so that chip's text is empty.
        assertEquals(listOf("INTERSTITIAL", "ADMOB", "", "INSTANT_STEP"), listOf(R.id.chipAdType, R.id.chipNetwork, R.id.chipCollapsible, R.id.chipShowMode).map { text(0, it) })
        assertEquals("unit-1", (rows.getChildAt(0).findViewById<ViewGroup>(R.id.adUnitContainer).getChildAt(0) as TextView).text.toString())
        // The first placement has no enable field and shows as checked. The second placement's
        // enable:false shows as unchecked.
        assertEquals(listOf(true, false), (0 until 2).map { rows.getChildAt(it).findViewById<SwitchMaterial>(R.id.switchEnable).isChecked })
        // A row's details start collapsed.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.detailContent).visibility)

        dialog.findViewById<ViewPager2>(R.id.debugPager)!!.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val lookup = main.get().supportFragmentManager.fragments.filterIsInstance<PlacementLookupFragment>().single()
        // search types an id, presses submit and returns the HTML last loaded into tvMediation.
        fun search(id: String): String {
            lookup.binding.searchTextInputEditText.setText(id)
            lookup.binding.root.findViewById<View>(R.id.submitSearchButton).performClick()
            return shadowOf(lookup.binding.tvMediation).lastLoadDataWithBaseURL.data
        }
        // The matching JSON comes back HTML-escaped, so its quotes appear as &quot;.
        assertTrue(search("scHome_INLINE_TOP").contains("&quot;adType&quot;: &quot;NATIVE&quot;"))
        assertEquals("haki_ads_group", lookup.binding.tvResultSource.text.toString())
        // For an id that is not in the config, the page and the source label both read Not Found!.
        assertTrue(search("unknown_id").contains("Not Found!"))
        assertEquals("Not Found!", lookup.binding.tvResultSource.text.toString())

        // a switched-off placement: the toast, and the overlay over its inline ad
        val view = HakiCore.createPlacement("scPositon_INLINE_TOP", false).native().getView(main.get()) as InlineContainer
        // Only direct TextView children are read; mapNotNull drops every other child.
        val texts = (0 until view.childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }
        // texts.toString() is the failure message, so a failed check shows the texts that were
        // found.
        assertTrue(texts.toString(), texts.contains("NATIVE - scPositon_INLINE_TOP - placement turn off!"))
        assertEquals("Placement disabled!", ShadowToast.getTextOfLatestToast())
    }
}
