/*
 * Robolectric tests of MainActivity's projects tab, run against the HTTP server that TestSupport
 * builds from a data.json. Each test serves projects, builds the activity and waits until the list
 * shows the expected cards. Creation and deletion are driven through the real views and the app's
 * own listeners. Their results are read both from the screen's visible texts and from what the
 * server answers to GET projects afterwards. Reflection reaches private fields of ItemTouchHelper
 * and SwipeRefreshLayout, so swipes and pulls run the app's own callbacks without simulated
 * touches.
 */
package com.melnofen.timelapse

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.melnofen.timelapse.TestSupport.get
import com.melnofen.timelapse.TestSupport.project
import com.melnofen.timelapse.TestSupport.serve
import com.melnofen.timelapse.TestSupport.waitFor
import com.melnofen.timelapse.data.Project
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The main screen against the capture-server stand-in: the projects tab and what it does to projects.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The projects are served before the activity is built, so whatever the screen fetches at
     * startup finds them. Each serve call replaces the server's data.
     */
    private fun start(vararg projects: String): MainActivity {
        serve("""{"projects":[${projects.joinToString(",")}]}""")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.projectList(): RecyclerView =
        supportFragmentManager.fragments.first { it is ProjetsFrag }.requireView().findViewById(R.id.recyclerView)

    /**
     * The wait covers both the adapter's count and the laid-out child count. The adapter can hold
     * items before the RecyclerView has rows whose texts can be read.
     */
    private fun MainActivity.waitForCards(count: Int): RecyclerView {
        val list = projectList()
        waitFor { list.adapter?.itemCount == count && list.childCount == count }
        return list
    }

    /**
     * Collects every visible text under the window, which includes the Snackbars shown on the
     * activity's views.
     */
    private fun MainActivity.screen() = window.decorView.texts()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Fills the create-project dialog that the floating button opens, and confirms it. */
    private fun MainActivity.createProject(name: String, description: String) {
        findViewById<View>(R.id.fab).performClick()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.project_name_dialog)!!.setText(name)
        dialog.findViewById<EditText>(R.id.project_desc_dialog)!!.setText(description)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Swipes the card right, through the app's own swipe handler, and returns the confirmation dialog. */
    private fun swipe(list: RecyclerView, card: RecyclerView.ViewHolder): AlertDialog {
        // ItemTouchHelper registers itself as an item decoration, which is how it is found here.
        // Its callback is a private field, so reflection hands the swipe straight to the app's
        // handler.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(card, ItemTouchHelper.RIGHT)
        return latestDialog()
    }

    /**
     * Finds the card by one of its texts. The swipe then targets a project by name, because
     * positions shift as cards are removed.
     */
    private fun swipe(list: RecyclerView, title: String) =
        swipe(list, list.getChildViewHolder((0 until list.childCount).map { list.getChildAt(it) }.first { title in it.texts() }))

    private fun AlertDialog.confirm() = getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Runs the main thread's tasks one at a time until the server's projects match, and not one more. */
    private fun runUntilServerHas(done: (String) -> Boolean) {
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Each pass checks the server first and runs one main-thread task only if the check fails.
        // The loop therefore stops as soon as the deletion reaches the server, while the app's
        // handling of that answer is still queued.
        TestSupport.waitOffMain { done(get("projects")).also { if (!it) mainLooper.runOneTask() } }
    }

    /** Swipes card 0 and confirms the deletion. */
    private fun swipeAndConfirm(list: RecyclerView) = swipe(list, list.findViewHolderForAdapterPosition(0)!!).confirm()

    @Test
    fun startShowsTheTabsAndTheServersProjectsWithTheirStatus() {
        // Status 0 is expected to show as Brouillon and status 2 as Terminé. With at least one
        // card shown, the empty-list text must be hidden.
        val activity = start(project(1, "Cerisier", 0), project(2, "Tomates", 2))
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Projets", "Vidéos"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = activity.waitForCards(2)
        val cards = (0 until 2).map { list.getChildAt(it).texts() }
        assertEquals(listOf("Cerisier", "Description de Cerisier", "Brouillon"), cards[0])
        assertEquals(listOf("Tomates", "Description de Tomates", "Terminé"), cards[1])
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_projects_text).visibility)
    }

    @Test
    fun emptyProjectListShowsItsText() {
        val activity = start()
        activity.waitForCards(0)
        waitFor { activity.findViewById<View>(R.id.no_projects_text).visibility == View.VISIBLE }
    }

    @Test
    fun theButtonCreatesADraftProjectOnTheServer() {
        val activity = start()
        activity.createProject("Orchidée", "Floraison")

        // The success Snackbar shows the message from the server's reply. The server's list must
        // then hold the project with status 0, as the activity sent it.
        waitFor { "Projet créé" in activity.screen() }
        val created = get("projects")
        assertTrue(created, created.contains("\"name\":\"Orchidée\"") && created.contains("\"status\":0"))
    }

    @Test
    fun aBlankFieldIsRefusedAndNothingIsSent() {
        val activity = start()
        // A description of only a space fails the blank check. Nothing is posted, and GET projects
        // still answers an empty array.
        activity.createProject("Orchidée", " ")

        waitFor { "Les champs doivent être remplis" in activity.screen() }
        assertEquals("[]", get("projects"))
    }

    @Test
    fun swipingAFinishedProjectDeletesItOnTheServer() {
        // Card 0 is Tomates with status 2, which the test expects the screen to let the user
        // delete.
        val activity = start(project(1, "Tomates", 2), project(2, "Cerisier", 0))
        val list = activity.waitForCards(2)
        swipeAndConfirm(list)

        waitFor { "Tomates supprimé avec succès !" in activity.screen() }
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(get("projects").contains("Tomates"))
    }

    @Test
    fun deletionIsRefusedWhileCapturingAndOnAServerError() {
        // Status 1 is expected to be refused for deletion. The server keeps the project, and only
        // the refusal message appears.
        val activity = start(project(1, "Tomates", 1))
        val list = activity.waitForCards(1)
        swipeAndConfirm(list)
        waitFor { "On ne peut pas supprimer un projet dans un état intermédiaire" in activity.screen() }
        assertTrue(get("projects").contains("Tomates"))

        // The server no longer knows the project: its error is shown and the card stays.
        serve("""{"projects":[${project(2, "Cerisier", 0)}]}""")
        // A second activity is built while Cerisier is served, and then the data is emptied. The
        // card stays on screen, but the DELETE is answered 404, shown through deliver's Erreur
        // text with the project name.
        val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        serve("""{"projects":[]}""")
        val cards = other.waitForCards(1)
        swipeAndConfirm(cards)
        waitFor { "Error while trying to delete Cerisier : Erreur 404" in other.screen() }
        assertEquals(1, cards.adapter!!.itemCount)
    }

    @Test
    fun deletionsAnsweredWhileOthersAreSwipedActOnTheirOwnProjects() {
        // Poireau is dropped from the served data after the list already shows it, so its later
        // deletion is answered 404.
        val activity = start(project(1, "Tomates", 2), project(2, "Cerisier", 2), project(3, "Radis", 2), project(4, "Poireau", 2))
        val list = activity.waitForCards(4)
        serve("""{"projects":[${project(1, "Tomates", 2)},${project(2, "Cerisier", 2)},${project(3, "Radis", 2)}]}""") // Poireau is gone already
        // Each card is swiped before the previous deletion's answer has reached the list.
        swipe(list, "Tomates").confirm()
        // Tomates is gone on the server, but the app has not handled the answer yet. Cerisier is
        // therefore swiped while the list still holds Tomates.
        runUntilServerHas { !it.contains("Tomates") }
        val cerisier = swipe(list, "Cerisier")
        Thread.sleep(200) // the answer for Tomates waits in the main thread's queue
        cerisier.confirm()
        runUntilServerHas { !it.contains("Cerisier") }
        val poireau = swipe(list, "Poireau")
        Thread.sleep(200) // and so does the answer for Cerisier
        poireau.confirm()

        // Once every answer is handled, Tomates and Cerisier are removed and Poireau stays with
        // its error, leaving Radis then Poireau. Each answer must act on its own project, not on
        // whatever card now sits at the position it had when swiped.
        waitFor { "Error while trying to delete Poireau : Erreur 404" in activity.screen() && list.childCount == 2 }
        assertEquals(listOf("Radis", "Poireau"), (0 until 2).map {
            list.getChildAt(it).findViewById<TextView>(R.id.projectTitle).text.toString()
        })
        assertTrue(get("projects").contains("Radis"))
    }

    @Test
    fun tappingACardOpensThatProject() {
        val activity = start(project(1, "Cerisier", 0), project(2, "Tomates", 2))
        activity.waitForCards(2).getChildAt(1).performClick()

        // The shadow activity records started intents instead of launching them. The next one is
        // what the tap asked for, carrying the tapped project as a Parcelable extra.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProjectActivity::class.java.name, intent.component!!.className)
        val opened = intent.getParcelableExtra<Project>("PROJECT")!!
        assertEquals(2 to "Tomates", opened.id to opened.name)
    }

    @Test
    fun pullingFetchesTheProjectsAgain() {
        val activity = start(project(1, "Cerisier", 0))
        activity.waitForCards(1)
        serve("""{"projects":[${project(1, "Cerisier", 0)},${project(2, "Tomates", 1)}]}""")

        // The projects fragment's root view is the SwipeRefreshLayout. Calling its private
        // listener runs the app's refresh as a pull would, after the server has gained a second
        // project.
        val layout = activity.supportFragmentManager.fragments.first { it is ProjetsFrag }.requireView() as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue("Tomates" in activity.waitForCards(2).getChildAt(1).texts())
    }
}
