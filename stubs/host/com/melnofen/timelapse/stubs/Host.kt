/*
 * The host's part of running the app on Robolectric (the stand-in for a phone) against the capture-server
 * stand-in: what a phone and a real server would give the app, and nothing of the app itself.
 */
package com.melnofen.timelapse.stubs

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

object Host {
    private var server: CaptureServer? = null

    /**
     * Serves the data folder (one server for the whole run, its data replaced at each call) and points the
     * app's setting timelapse.api at it.
     */
    fun serve(dataDir: File): CaptureServer {
        // Retrofit delivers its callbacks on the main looper only on "Dalvik", as it does on a phone; this
        // must be set before Retrofit is first loaded.
        System.setProperty("java.vm.name", "Dalvik")
        val running = server ?: CaptureServer(dataDir).start().also { server = it }
        running.load(dataDir)
        System.setProperty("timelapse.api", running.baseUrl)
        return running
    }

    /**
     * Runs the main looper, as a phone would (unless runLooper is false), until done() holds; fails after
     * timeoutMs.
     */
    fun waitFor(timeoutMs: Long = 10_000, runLooper: Boolean = true, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            if (runLooper) shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for the app" }
            Thread.sleep(20)
        }
    }
}
