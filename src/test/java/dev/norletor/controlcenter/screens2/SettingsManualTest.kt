/*
 * Walks settings and the user manual under Robolectric with the screens2 helpers. launchPastSplash
 * leaves the app on the screen after the splash, open navigates straight to a destination, and
 * screen, row, until and tap wait on the looper until fragments, rows and clicks have taken
 * effect. The first test follows settings into the third manual, which is made of images, and back
 * out. The second opens the first manual, a video, switches manuals from the more sheet, and
 * checks that the player is released when the manual stops and replaced when it returns.
 */
package dev.norletor.controlcenter.screens2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TutorialViewHolder
import com.controlcenter.ios.controlcenter.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import dev.norletor.controlcenter.framework.presentation.defaultapps.DefaultAppsFragment
import dev.norletor.controlcenter.framework.presentation.setting.SettingFragment
import dev.norletor.controlcenter.framework.presentation.setting.manual.AnswerUserManualFragment
import dev.norletor.controlcenter.framework.presentation.setting.manual.QuestionUserManualFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import dev.norletor.controlcenter.AppTestRunner
import dev.norletor.controlcenter.framework.MainActivity
import org.robolectric.android.controller.ActivityController

/** Settings, the user manual's questions and answers (images, video, the more sheet, the default-apps link). */
@RunWith(AppTestRunner::class)
class SettingsManualTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens settings by navigating to it, taps its user-manual entry and returns the question
     * list.
     */
    private fun openQuestions(main: ActivityController<MainActivity>): RecyclerView {
        tap(main.open<SettingFragment>(R.id.settingFragment).binding.clUserManual)
        assertEquals(R.id.questionUserManualFragment, main.destination())
        return main.screen<QuestionUserManualFragment>().binding.rvQuestion
    }

    @Test
    fun settingsOpenTheThirdManualWithItsTextsAndImages() {
        val main = launchPastSplash()
        val settings = main.open<SettingFragment>(R.id.settingFragment)
        assertEquals("Current version: 1.0.34", settings.binding.tvCurrentVersion.text.toString())
        // Opening settings leaves intent_hide_et as the latest broadcast; opening the manual must
        // then send intent_show_et.
        assertEquals("intent_hide_et", broadcastActions().last())

        tap(settings.binding.clPrivacyPolicy)
        assertEquals("https://privacy.example/policy", shadowOf(app).nextStartedActivity.dataString)

        tap(settings.binding.clUserManual)
        assertTrue(broadcastActions().contains("intent_show_et"))
        val questions = main.screen<QuestionUserManualFragment>().binding.rvQuestion
        assertEquals(8, questions.adapter!!.itemCount)
        val third = questions.row(2)
        // Numbers are two digits from position plus one, so row 2 shows 03.
        assertEquals("03", third.findViewById<TextView>(R.id.tvNumber).text.toString())
        assertEquals(app.getString(R.string.quest3), third.findViewById<TextView>(R.id.tvQuestion).text.toString())

        tap(third)
        assertEquals(R.id.answerUserManualFragment, main.destination())
        val answer = main.screen<AnswerUserManualFragment>().binding
        assertEquals("03", answer.tvControl.text.toString())
        assertEquals(app.getString(R.string.quest3), answer.tvQuestion.text.toString())
        assertEquals(app.getString(R.string.answer3), answer.tvAnswer.text.toString())
        assertEquals(app.getString(R.string.hyperlink_name_3), answer.tvHyperlink.text.toString())
        // An image manual shows the pager and hides the player, with one indicator dot per page.
        assertEquals(View.VISIBLE, answer.vpMedia.visibility)
        assertEquals(View.GONE, answer.playerView.visibility)
        assertEquals(2, answer.vpMedia.adapter!!.itemCount)
        assertEquals(2, answer.dotIndicator.childCount)
        // Page 0 lives in the ViewPager2's inner RecyclerView, its first child; a bound
        // TutorialViewHolder there means the first image page is ready.
        until { (answer.vpMedia.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) is TutorialViewHolder }

        // back leads through the questions and settings to where settings were opened from
        tap(answer.clBack)
        assertEquals(R.id.questionUserManualFragment, main.destination())
        tap(main.screen<QuestionUserManualFragment>().binding.clBack)
        // Settings was opened on top of the screen after the splash, which for this launch is the
        // permission screen, so its back returns there.
        tap(main.screen<SettingFragment>().binding.clBack)
        assertEquals(R.id.permissionFragment, main.destination())
    }

    @Test
    fun videoManualPlayerIsReleasedWhenTheScreenStops() {
        val main = launchPastSplash()
        tap(openQuestions(main).row(0))
        val answer = main.screen<AnswerUserManualFragment>()
        val player = answer.player!!
        assertSame(player, answer.binding.playerView.player)
        assertEquals(View.VISIBLE, answer.binding.playerView.visibility)
        assertEquals(View.GONE, answer.binding.vpMedia.visibility)
        // Row 0 is a video manual; the player is attached to the player view and loads that
        // manual's video from the app's assets.
        assertEquals("file:///android_asset/tutorial_1/tutorial_1.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // the video is read: the player gets ready with its duration, without an error
        until { player.playbackState == Player.STATE_READY || player.playerError != null }
        assertNull(player.playerError)
        assertEquals(2000L, player.duration)

        // the more sheet lists all manuals; picking the 4th shows it in place
        tap(answer.binding.imgMore)
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's list is found by searching its content view, since the test has no id for
        // it.
        val list = sheet.findViewById<View>(android.R.id.content).let { findList(it)!! }
        assertEquals(8, list.adapter!!.itemCount)
        // Row 3 is the fourth manual; picking it closes the sheet and reloads the same screen and
        // the same player instance with that manual's text and video.
        tap(list.row(3))
        assertFalse(sheet.isShowing)
        assertEquals("04", answer.binding.tvControl.text.toString())
        assertEquals(app.getString(R.string.hyperlink_name_4), answer.binding.tvHyperlink.text.toString())
        assertEquals("file:///android_asset/tutorial_4/tutorial_4.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        var released = false
        // Registered after the switch, so only a release that comes from leaving the screen sets
        // the flag.
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
                released = true
            }
        })
        // its link opens default apps as reached from settings; the stopped manual releases its player
        tap(answer.binding.tvHyperlink)
        assertEquals(R.id.defaultAppsFragment, main.destination())
        // The link passes isSetting as true, the form of default apps reached from settings.
        assertTrue(main.get().getNavController().currentBackStackEntry!!.arguments!!.getBoolean("isSetting"))
        until { released }
        // Once stopped, the fragment drops its reference as well as releasing the player.
        assertNull(answer.player)

        // back from there returns to the manual, which makes a new player
        tap(main.screen<DefaultAppsFragment>().binding.clBack)
        assertEquals(R.id.answerUserManualFragment, main.destination())
        until { answer.player != null }
        // Coming back builds a new player instead of reusing the released one, and the fourth
        // manual is still the one shown.
        assertNotSame(player, answer.player)
        assertEquals("04", answer.binding.tvControl.text.toString())
    }

    /**
     * Depth-first search that returns the first RecyclerView in the view tree, or null if there is
     * none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
