/*
 * Robolectric tests of the Vidéos tab and of VideoPlayerActivity, run against the server
 * TestSupport builds from a data.json plus one served video file. openVideos builds MainActivity,
 * moves the pager to its second page and waits for the video fragment's list. Rows are then
 * tapped, long-pressed for their popup menu, or scrolled. Results are read from the list's texts,
 * the latest toast, the started intents, the Downloads folder and GET videos. The popup menu is
 * found through reflection on the window manager's root views, so clicks reach the app's own menu
 * handler.
 */
package com.melnofen.timelapse

import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.melnofen.timelapse.TestSupport.project
import com.melnofen.timelapse.TestSupport.serve
import com.melnofen.timelapse.TestSupport.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Vidéos tab lists, plays, downloads and deletes the server's videos. */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /**
     * 5000 bytes in a repeating pattern, compared byte for byte after a download, so a truncated
     * or altered copy fails.
     */
    private val bytes = ByteArray(5000) { (it % 251).toByte() }
    private val projects = "${project(1, "Jardin", 2)},${project(2, "Balcon", 1)}"
    /**
     * Video 1 has a file served at videos/a.mp4. Video 2 has none, so downloading it gets a 404
     * from the server.
     */
    private val withFile = """{"id":1,"name":"Printemps","project_id":1,"resolution":"1080p","duration":10,"file":"videos/a.mp4"}"""
    private val noFile = """{"id":2,"name":"Nuit","project_id":2}"""
    private fun data(vararg videos: String) = """{"projects":[$projects],"videos":[${videos.joinToString(",")}]}"""

    /** Serves the data, starts the app, selects the Vidéos tab and returns its list once fetched. */
    private fun openVideos(json: String = data(withFile, noFile)): RecyclerView {
        serve(json, mapOf("videos/a.mp4" to bytes))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Vidéos page is index 1. Its fragment and list exist only after the pager creates
        // them, which is why the wait looks them up on every pass.
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        var list: RecyclerView? = null
        waitFor {
            list = activity.supportFragmentManager.fragments.firstOrNull { it is VideoFrag }?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter != null }
            list != null
        }
        return list!!
    }

    private fun RecyclerView.row(position: Int): View {
        // A row may not be laid out yet, so the wait for its holder comes before its view is used.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Long-presses the row and clicks the menu item in the shown popup's list, as a finger would. */
    private fun RecyclerView.choose(position: Int, itemId: Int) {
        assertTrue(row(position).performLongClick())
        // WindowManagerGlobal keeps every attached root view in mViews. The newest roots are
        // searched first, so the first ListView found is taken as the menu of the popup the long
        // press just opened.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val menu = roots.asReversed().firstNotNullOf { findList(it as View) }
        // The menu row is picked by item id rather than position, so the test does not depend on
        // the menu's order.
        val index = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == itemId }
        menu.performItemClick(menu.adapter.getView(index, null, menu), index, menu.adapter.getItemId(index))
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Only files named video_ followed by digits and .mp4 count. listFiles gives null for a
     * missing folder, and orEmpty turns that into an empty list.
     */
    private fun downloads() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .listFiles { f -> f.name.matches(Regex("video_\\d+\\.mp4")) }.orEmpty().toList()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun videosTabListsEveryVideoWithItsProjectName() {
        val list = openVideos()
        waitFor { list.texts().toSet() == setOf("Printemps (Jardin)", "Nuit (Balcon)") }
        assertEquals(View.GONE, (list.parent as View).findViewById<View>(R.id.noVideosText).visibility)
    }

    @Test
    fun aRecycledRowKeepsTheTitleOfItsNewVideo() {
        // Only the first video's project answers; the others belong to a project that is gone.
        val others = (3..20).map { """{"id":$it,"name":"Vidéo $it","project_id":9}""" }
        val list = openVideos(data(withFile, *others.toTypedArray()))
        waitFor { "Printemps (Jardin)" in list.texts() }
        // Scrolling away, back and away again binds the first row's holders to other videos while
        // the first video's project is still on its way.
        val rows = 4 * list.getChildAt(0).height
        list.scrollBy(0, rows)
        list.scrollBy(0, -rows)
        list.scrollBy(0, rows)
        // Once the lookups settle, position 0 is off screen and no visible row may end in Jardin.
        // A late answer for video 1 must not retitle the row now showing another video.
        repeat(10) { Thread.sleep(50); waitFor { true } }
        assertEquals(null, list.findViewHolderForAdapterPosition(0))
        assertEquals(emptyList<String>(), list.texts().filter { it.endsWith("(Jardin)") })
    }

    @Test
    fun noVideosShowsTheNoVideosText() {
        val list = openVideos(data())
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.noVideosText).visibility)
    }

    @Test
    fun tappingARowPlaysItsFileInThePlayer() {
        val list = openVideos()
        list.row(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The expected URL is the API base from the timelapse.api system property, followed by
        // videos/file/ and the video id, 1.
        val url = System.getProperty("timelapse.api") + "videos/file/1"
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("VIDEO_URL"))

        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val player = screen.get().findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The user leaves the screen and comes back: the player still answers the play button.
        screen.pause().stop().restart().start().resume()
        // Only the play call after the restart is recorded, so exactly one true shows the player
        // still answers after the lifecycle round trip.
        val played = mutableListOf<Boolean>()
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { played += playWhenReady }
        })
        player.play()
        assertEquals(listOf(true), played)
    }

    @Test
    fun playerWithoutUrlShowsInvalidUrl() {
        // Without a VIDEO_URL extra, the screen must show a toast and leave the PlayerView without
        // a player.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertEquals("Invalid video URL", toast())
        assertEquals(null, player.findViewById<PlayerView>(R.id.playerView).player)
    }

    @Test
    fun downloadSavesTheServedFileInDownloads() {
        val list = openVideos()
        list.choose(0, R.id.menu_download)
        val dialog = ShadowDialog.getLatestDialog()
        TestSupport.waitOffMain { downloads().isNotEmpty() } // the copy does not wait for the main thread
        waitFor { toast()?.startsWith("Téléchargé") == true }
        // Exactly one matching file is expected. The toast names it, and its content must equal
        // the served bytes.
        val file = downloads().single()
        assertEquals("Téléchargé : ${file.name}", toast())
        assertTrue(bytes.contentEquals(file.readBytes()))
        waitFor { !dialog.isShowing }
    }

    /** Downloads the row's video and expects this error, the progress dialog closed and nothing saved. */
    private fun RecyclerView.downloadFails(position: Int, message: String) {
        choose(position, R.id.menu_download)
        // The progress dialog is taken right after the menu click, so it can be checked as closed
        // once the error toast appears.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        waitFor { toast() != null }
        assertEquals(message, toast())
        waitFor { !dialog.isShowing }
        assertEquals(emptyList<File>(), downloads())
    }

    @Test
    fun downloadHttpErrorShowsTheCodeAndSavesNothing() {
        // Row 1 is Nuit, whose video has no served file. The server answers 404, and that code is
        // appended to the message.
        openVideos().downloadFails(1, "Une erreur s'est produite lors du téléchargement (Erreur 404)")
    }

    @Test
    fun downloadWriteFailureEndsTheDialogWithAnError() {
        val list = openVideos()
        // The test expects the download to be written under the app's external Movies folder.
        // Replacing that folder with a plain file makes the write fail.
        val movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        movies.deleteRecursively()
        movies.writeText("") // a file where the folder should be: the download cannot be written
        list.downloadFails(0, "Une erreur s'est produite lors du téléchargement")
    }

    @Test
    fun deleteRemovesTheVideoOnTheServerAndItsRow() {
        val list = openVideos()
        // Row 1 is Nuit, id 2. Only that id may leave the server, and the list must shrink to one
        // row.
        list.choose(1, R.id.menu_delete)
        waitFor { toast() != null }
        assertEquals("Video supprimée", toast())
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(!TestSupport.get("videos").contains("\"id\":2"))
        assertTrue(TestSupport.get("videos").contains("\"id\":1"))
        waitFor { list.texts() == listOf("Printemps (Jardin)") }
    }

    @Test
    fun deleteServerErrorShowsItAndKeepsTheRow() {
        val list = openVideos()
        // The data is replaced after the list was fetched. Row 1 is still shown, but the DELETE
        // for id 2 fails, so the list keeps both rows.
        serve(data(withFile)) // video 2 is already gone on the server
        list.choose(1, R.id.menu_delete)
        waitFor { toast() != null }
        assertTrue(toast(), toast().startsWith("Erreur lors de la suppression"))
        assertEquals(2, list.adapter!!.itemCount)
    }
}
