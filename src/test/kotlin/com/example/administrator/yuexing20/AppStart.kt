/*
 * Launches MainActivity with native graphics against the in-process backend. It waits in turn for
 * the service tabs, a fragment and the version dialog, then dumps the screen's texts, its view
 * tree and a PNG. All waits go through AppTest.waitFor, which pumps the main looper.
 */
package com.example.administrator.yuexing20

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.base.BaseApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start (see README): the backend stand-in, then the app on Robolectric as Android starts it
 * (BaseApplication, then the launcher MainActivity from the manifest). Prints what the home screen
 * shows and writes target/home.png. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        println("Backend stand-in on http://127.0.0.1:${server.port()}/")
        // AppTest.startApp clears this flag before every test, so setting it again is what lets
        // the version dialog awaited below appear.
        BaseApplication.getVersionTag = true // a new process checks its version
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        waitFor("the service tabs") { tabs.tabCount > 0 }
        // The home map counts as shown once the fragment manager holds any fragment. The wait is 8
        // s instead of the default 15 s.
        waitFor("the home map", 8000) { main.supportFragmentManager.fragments.isNotEmpty() }
        val root = main.window.decorView
        println("Screen: ${main.javaClass.simpleName}, tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() })
        println("Texts: " + texts(main).joinToString(" | "))
        println("Views:")
        printViews(root, "  ")
        // The dialog is awaited only after the home screen has been printed, so its reply may
        // arrive late without holding up the dump.
        waitFor("the version check", 8000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        println("Dialog: " + texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString(" | "))
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home.png")
        // PNG is lossless, so the quality 100 has no effect. The relative path resolves against
        // the working directory, whose target folder must already exist.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    /**
     * Prints one line per visible view, depth first, indented two more spaces per level. An
     * invisible or gone view hides its whole subtree.
     */
    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Views without an id have -1. Ids that are not resource names make getResourceEntryName
        // throw, and those views print no name.
        val id = if (view.id > 0) try { "#" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        // A TextView with text adds it in quotes, and an ImageView adds its content description in
        // brackets.
        val text = when (view) {
            is TextView -> if (view.text.isNotEmpty()) " \"${view.text}\"" else ""
            is ImageView -> if (view.contentDescription != null) " (${view.contentDescription})" else ""
            else -> ""
        }
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
