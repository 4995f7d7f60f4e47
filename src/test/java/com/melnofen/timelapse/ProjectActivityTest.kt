/*
 * Robolectric tests of ProjectActivity for project 7. Each test serves a data.json with projects,
 * measurements and videos, and opens the screen with a Project parsed from the same JSON. It then
 * waits until both lists have adapters. The multiuse floating button is tapped and its dialog
 * filled to start or stop a capture or to request a render. Results are checked from the Snackbar
 * text and from what the server then answers for the project or its videos. The served data is
 * replaced partway through some tests, so a fresh fetch can be told apart from what the screen
 * already holds.
 */
package com.melnofen.timelapse

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melnofen.timelapse.TestSupport.waitFor
import com.melnofen.timelapse.data.Project
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * The project screen against the capture-server stand-in: header, images, graph, videos, capture and render.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectActivityTest {

    /**
     * Builds one measurement of project 7. order becomes order_id, which the tests expect to drive
     * both the graph's order and the image URL, while id only names the image path.
     */
    private fun m(id: Int, order: Int, t: Double, h: Double) =
        """{"id":$id,"project_id":7,"timestamp":"2026-11-02T08:00:00Z","path":"images/$id.png","temperature":$t,"humidity":$h,"order_id":$order}"""

    private fun v(id: Int) = """{"id":$id,"name":"Vidéo $id","project_id":7}"""

    /**
     * All three arrays are written on every call. A call that omits measurements or videos
     * therefore empties them on the server.
     */
    private fun serve(projects: List<String>, ms: List<String> = emptyList(), vs: List<String> = emptyList()) =
        TestSupport.serve("""{"projects":[${projects.joinToString(",")}],"measurements":[${ms.joinToString(",")}],"videos":[${vs.joinToString(",")}]}""")

    /** Serves project 7 (status [serverStatus]) and opens it as the app would with status [status]. */
    private fun open(status: Int, ms: List<String> = emptyList(), vs: List<String> = emptyList(), serverStatus: Int = status, served: Boolean = true): ProjectActivity {
        // served = false leaves project 7 out, so the server answers 404 for its routes.
        // serverStatus lets the server's status differ from the one the app is handed, as in the
        // 409 case.
        serve(if (served) listOf(TestSupport.project(7, "Serre", serverStatus)) else emptyList(), ms, vs)
        // The Project is parsed from the same JSON the server holds, so the header must show
        // exactly those fields, including the parsed start date.
        val project = Gson().fromJson(TestSupport.project(7, "Serre", status), Project::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProjectActivity::class.java).putExtra("PROJECT", project)
        val activity = Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().get()
        // When the project is not served, the lists may never get adapters, so the wait passes at
        // once.
        waitFor { !served || activity.images().adapter != null && activity.videos().adapter != null }
        return activity
    }

    private fun ProjectActivity.images() = findViewById<RecyclerView>(R.id.imagesList)
    private fun ProjectActivity.videos() = findViewById<RecyclerView>(R.id.videos_list)
    private fun ProjectActivity.refresher() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

    private fun serverProject(id: Int) = JsonParser.parseString(TestSupport.get("projects/$id")).asJsonObject
    private fun serverVideos() = JsonParser.parseString(TestSupport.get("videos")).asJsonArray.map { it.asJsonObject }

    /** Taps the multiuse button, fills the dialog it opens and confirms it. */
    private fun ProjectActivity.submit(vararg fields: Pair<Int, String>) {
        val dialog = tap()
        fields.forEach { (id, text) -> dialog.findViewById<EditText>(id)!!.setText(text) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun ProjectActivity.tap(): AlertDialog {
        waitFor { true } // the dialogs are built in a post
        findViewById<View>(R.id.multiusefloating).performClick()
        waitFor { true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Waits for the Snackbar [text], then lets it time out so the next one is told apart. */
    private fun ProjectActivity.snackbar(text: String) {
        // Idling the main looper for 5 seconds lets a long Snackbar expire. Waiting until it is
        // gone keeps the next check from matching the previous message when the same text is
        // expected twice in a row.
        waitFor { text in window.decorView.texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { text !in window.decorView.texts() }
    }

    @Test
    fun headerShowsProject() {
        val a = open(status = 3)
        val shown = listOf(R.id.project_name, R.id.project_description, R.id.project_start_date, R.id.project_status)
            .map { a.findViewById<TextView>(it).text.toString() }
        // Status 3 must read En cours d'arret. The date is compared through Date.toString, so the
        // expected text follows the test machine's time zone.
        assertEquals(listOf("Serre", "Description de Serre", Date.from(Instant.parse("2026-11-02T08:00:00Z")).toString(), "En cours d'arret"), shown)
    }

    @Test
    fun imagesOnePerMeasurement() {
        val a = open(1, listOf(m(1, 2, 20.0, 50.0), m(2, 5, 21.0, 51.0)))
        // imageUrls is private, so reflection reads it. One URL per measurement is expected, built
        // from the server base, the project id and each order_id (2 and 5), not from the
        // measurement ids or paths.
        val urls = ImageAdapter::class.java.getDeclaredField("imageUrls").apply { isAccessible = true }.get(a.images().adapter)
        assertEquals(listOf("images/7/2", "images/7/5").map { TestSupport.server.baseUrl + it }, urls)
    }

    @Test
    fun graphFollowsCaptureOrder() {
        // The measurements arrive with order_id 9, 2, 5. The chart must be sorted by order_id:
        // temperatures 25, 20, 15.5 and humidities 80, 60, 40 at x positions 0 to 2, labelled 2,
        // 5, 9.
        val a = open(2, listOf(m(1, 9, 15.5, 40.0), m(2, 2, 25.0, 80.0), m(3, 5, 20.0, 60.0)))
        val chart = a.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.temperature_humidity_chart)
        val series = chart.data.dataSets.map { set -> set.entries.map { it.y } }
        assertEquals(listOf(listOf(25f, 20f, 15.5f), listOf(80f, 60f, 40f)), series)
        assertEquals(listOf("2", "5", "9"), (0..2).map { chart.xAxis.valueFormatter.getFormattedValue(it.toFloat()) })
    }

    @Test
    fun videosListed() {
        val a = open(2, vs = listOf(v(1), v(2)))
        assertEquals(2, a.videos().adapter!!.itemCount)
    }

    @Test
    fun startCaptureRunsProject() {
        val a = open(0)
        // Status 0 opens the start dialog. After the capture starts, the server's status is 1, and
        // the next tap's dialog confirms with Stop.
        a.submit(R.id.interval to "5", R.id.nb_images to "3")
        a.snackbar("Capture started")
        assertEquals(1, serverProject(7)["status"].asInt)
        assertEquals("Stop", a.tap().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun startCaptureRejectsBadFields() {
        val a = open(0)
        val filled = "Les champs doivent être remplis"
        val numbers = "Les chiffres fournis doivent être superieurs à 1"
        // Each case gives the interval, the image count and the expected Snackbar. An empty field
        // gives the first message, while 0 and non-numeric text give the second.
        listOf(Triple("", "3", filled), Triple("5", "", filled), Triple("0", "3", numbers), Triple("5", "0", numbers), Triple("abc", "3", numbers)).forEach { (interval, count, message) ->
            a.submit(R.id.interval to interval, R.id.nb_images to count)
            a.snackbar(message)
        }
        // The sleep and a looper pass give any request that was sent time to reach the server. The
        // status is then checked to still be 0.
        Thread.sleep(200)
        waitFor { true }
        assertEquals(0, serverProject(7)["status"].asInt)
    }

    @Test
    fun stopCaptureEndsProject() {
        val a = open(1)
        // Status 1 opens the stop dialog, which has no fields to fill. The server then moves the
        // project to status 2.
        a.submit()
        a.snackbar("Capture stopping")
        assertEquals(2, serverProject(7)["status"].asInt)
    }

    @Test
    fun renderRequestsVideo() {
        val a = open(2, listOf(m(1, 1, 20.0, 50.0)))
        // a capture arrives after the screen was built: the render takes the measurements shown now
        serve(listOf(TestSupport.project(7, "Serre", 2)), listOf(m(1, 1, 20.0, 50.0), m(2, 2, 21.0, 51.0)))
        a.pull()
        waitFor { a.images().adapter!!.itemCount == 2 }
        a.submit(R.id.video_name_dialog to "Serre en accéléré", R.id.video_duration_dialog to "10")
        a.snackbar("Video render requested")
        // The single video must carry the two measurements shown after the pull, the typed name
        // and duration, and 1920x1080 as its resolution, which the dialog does not ask for.
        val video = serverVideos().single()
        assertEquals(listOf("Serre en accéléré", "7", "1920x1080", "10", "2"),
            listOf(video["name"].asString, video["project_id"].asString, video["resolution"].asString, video["duration"].asString, video["measures"].asJsonArray.size().toString()))
    }

    @Test
    fun renderRejectsBadFields() {
        val a = open(3)
        listOf("" to "10", "Serre" to "", "Serre" to "0", "Serre" to "abc").forEach { (name, duration) ->
            a.submit(R.id.video_name_dialog to name, R.id.video_duration_dialog to duration)
            // A blank name or duration gives one message. A duration of 0 or non-numeric text
            // gives Invalid duration.
            a.snackbar(if (name.isBlank() || duration.isBlank()) "All fields must be filled" else "Invalid duration")
        }
        Thread.sleep(200)
        waitFor { true }
        assertTrue(serverVideos().isEmpty())
    }

    @Test
    fun serverRefusalsShowErrorCode() {
        // start for a project the server does not know: 404
        open(0, served = false).apply { submit(R.id.interval to "5", R.id.nb_images to "3"); snackbar("Erreur 404") }
        // stop while the server runs no capture: 409
        open(1, serverStatus = 0).apply { submit(); snackbar("Erreur 409") }
        // render for a project the server does not know: 404
        val a = open(2, served = false)
        // Status 2 opens the render dialog. The 404 comes from the server not knowing project 7
        // and is shown through deliver's Erreur text.
        a.submit(R.id.video_name_dialog to "Serre", R.id.video_duration_dialog to "10")
        a.snackbar("Erreur 404")
    }

    /**
     * isRefreshing is set before the private listener is called, as a real pull would do. The
     * tests can then see whether the screen turns the spinner off itself.
     */
    private fun ProjectActivity.pull() {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresher()) as SwipeRefreshLayout.OnRefreshListener
        refresher().isRefreshing = true
        listener.onRefresh()
    }

    @Test
    fun refreshFetchesAgain() {
        val a = open(1, listOf(m(1, 1, 20.0, 50.0)))
        serve(listOf(TestSupport.project(7, "Serre", 1)), listOf(m(1, 1, 20.0, 50.0), m(2, 2, 21.0, 51.0)), listOf(v(1)))
        a.pull()
        // The pull must update both lists, to two images and one video, and end with the spinner
        // off.
        waitFor { a.images().adapter!!.itemCount == 2 && a.videos().adapter!!.itemCount == 1 && !a.refresher().isRefreshing }
    }

    @Test
    fun refreshFailureStopsSpinnerWithoutRetry() {
        val a = open(1, listOf(m(1, 1, 20.0, 50.0)))
        val (images, videos) = a.images().adapter to a.videos().adapter
        // An empty projects list makes the project fetch fail, so this refresh ends in an error.
        serve(emptyList())
        a.pull()
        waitFor { !a.refresher().isRefreshing }
        Thread.sleep(200)
        // the project is back: a retrying screen would now fetch it without a pull
        serve(listOf(TestSupport.project(7, "Serre", 1)), listOf(m(1, 1, 20.0, 50.0), m(2, 2, 21.0, 51.0)), listOf(v(1)))
        // Six looper passes, 50 ms apart, give any retry a chance to run. The same adapter
        // instances afterwards show that no later fetch rebuilt the lists.
        repeat(6) { Thread.sleep(50); waitFor { true } }
        assertSame(images, a.images().adapter)
        assertSame(videos, a.videos().adapter)
        assertTrue(!a.refresher().isRefreshing)
    }

    @Test
    fun backOpensMain() {
        val a = open(0)
        // Back must finish this screen and explicitly start MainActivity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
