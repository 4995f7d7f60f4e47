/*
 * The start example: serves stubs/sample-data with the capture-server stand-in, launches MainActivity in
 * Robolectric, prints what the first screen shows and saves it as target/first-screen.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
package com.melnofen.timelapse.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melnofen.timelapse.MainActivity
import com.melnofen.timelapse.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStart {
    @Test
    fun start() {
        val server = Host.serve(File("stubs/sample-data"))
        println("Capture-server stand-in at ${server.baseUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        Host.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        Thread.sleep(1000) // lets the images arrive
        Host.waitFor { true }

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() })
        for (i in 0 until list.childCount) {
            val card = list.getChildAt(i)
            val text = { id: Int -> card.findViewById<TextView>(id).text }
            println("Project: ${text(R.id.projectTitle)} - ${text(R.id.projectDescription)} [${text(R.id.projectBadge)}]")
        }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/first-screen.png")
    }
}
