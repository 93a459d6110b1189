package com.example.administrator.yuexing20

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** The steps ErrandTest and ParkingTest share: opening screens as the app does, tapping what is on top. */
abstract class ErrandParkingBase : AppTest() {


    /** The activity the screen started, opened. */
    fun next(from: Activity): Activity {
        // Peeking leaves the intent queued. The next line then takes it off, so a second call sees
        // the following start and not this one.
        waitFor("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The home screen on a service tab. */
    fun homeOn(service: String): Activity {
        val main = launch(MainActivity::class.java)
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        waitFor("the service tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == service }.select()
        return main
    }

    /** The view with the id in the newest window (activity, popup, dialog) having one: what the user sees on top. */
    fun <T : View> onTop(id: Int): T {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // WindowManagerGlobal is reached by reflection. getInstance is static, so it is invoked
        // with a null receiver, and mViews holds the root view of every window added.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        // The list is reversed so the window added last is searched first. first() throws when no
        // window has the id.
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).reversed().mapNotNull { it.findViewById<T>(id) }.first()
    }

    fun tap(root: View, id: Int) = root.findViewById<View>(id).performClick()
    fun tap(a: Activity, id: Int) = tap(a.window.decorView, id)
    fun tap(id: Int) = onTop<View>(id).performClick()
    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    fun text(a: Activity, id: Int) = text(a.window.decorView, id)
    /** The text of the view, null while the screen has none. */
    fun shown(a: Activity, id: Int) = a.findViewById<TextView>(id)?.text?.toString()
    fun type(root: View, id: Int, s: String) = root.findViewById<EditText>(id).setText(s)
    fun JSONObject.strings(vararg keys: String) = keys.map { getString(it) }

    /** Taps the first clickable view of the list's row showing the text (exactly, or within a text if [part]). */
    fun tapRow(list: RecyclerView, text: String, part: Boolean = true) {
        // Rows are read again on each call because the list may lay them out later. Only attached
        // children are searched, so a row scrolled out of view is never found.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { texts(it).any { t -> if (part) t.contains(text) else t == text } }
        waitFor("a row $text") { rows().isNotEmpty() }
        // Depth-first: the row itself if it has a click listener, otherwise its first clickable
        // descendant in child order.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { clickable(g.getChildAt(it)) }.firstOrNull() }
        // The !! fails when the matching row has nothing clickable.
        clickable(rows()[0])!!.performClick()
    }
}
