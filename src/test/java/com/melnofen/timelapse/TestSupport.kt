package com.melnofen.timelapse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnofen.timelapse.stubs.CaptureServer
import com.melnofen.timelapse.stubs.Host
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/**
 * Made-up server data for the tests, served by the capture-server stand-in, and what a screen shows.
 */
object TestSupport {
    lateinit var server: CaptureServer

    /** Serves a data folder made of this data.json text and these files (path relative to the folder). */
    fun serve(json: String, files: Map<String, ByteArray> = emptyMap()): CaptureServer {
        // A new folder on each call, so files of an earlier serve are never served again.
        val dir = Files.createTempDirectory("timelapse-data").toFile()
        File(dir, "data.json").writeText(json)
        // Parent folders are created for nested paths such as videos/a.mp4.
        files.forEach { (path, bytes) -> File(dir, path).apply { parentFile.mkdirs() }.writeBytes(bytes) }
        // Replaces server, so later get() calls reach the new one.
        server = Host.serve(dir)
        return server
    }

    /**
     * Every description is "Description de <name>", which the tests match on.
     */
    fun project(id: Int, name: String, status: Int) =
        """{"id":$id,"name":"$name","description":"Description de $name","start_date":"2026-11-02T08:00:00Z","status":$status}"""

    /** What the server answers to GET path now. */
    fun get(path: String): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        // For a 4xx or 5xx answer, inputStream throws instead of returning the body.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    fun waitFor(done: () -> Boolean) = Host.waitFor(done = done)

    /** Waits for done() without running the main looper, so that no answer has reached the app yet. */
    fun waitOffMain(done: () -> Boolean) = Host.waitFor(runLooper = false, done = done)
}

/** The texts of the shown TextViews under this view. */
fun View.texts(): List<String> = when {
    // A view that is not visible hides its whole subtree, so a gone empty-list text is not
    // counted.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
