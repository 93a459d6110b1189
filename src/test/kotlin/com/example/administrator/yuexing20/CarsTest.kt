package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.*
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * What RentalTest and SharingTest share: screens opened from the intents the app starts and destroyed when finished,
 * as Android does, and a clean start for each test.
 */
abstract class CarsTest : AppTest() {


    /**
     * Builds the screen the intent names, passing the intent on as Android would.
     */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    /**
     * Throws for a screen that was not opened through launch.
     */
    fun ctl(a: Activity) = opened.first { it.get() === a }

    /** A screen that finished itself is destroyed. */
    fun gone(a: Activity) {
        assertTrue(a.isFinishing)
        // Destroys it and removes it from opened, so closeScreens does not close it again.
        leave(a)
    }

    /** The home screen, settled, with a service tab picked. */
    fun home(tab: String): Activity {
        val main = open(Intent(BaseApplication.context, MainActivity::class.java))
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        // Both the tabs and the shared TailoredFragment must be up before a tab is picked.
        waitFor("the home screen") { tabs.tabCount > 0 && TailoredFragment.insctence.isResumed }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        return main
    }

    /**
     * Depth first, the root included.
     */
    fun views(root: View, id: Int): List<View> = (if (root.id == id) listOf(root) else listOf<View>()) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), id) } else listOf()

    /** The view with the id whose texts include the text (a list row). */
    fun row(a: Activity, id: Int, text: String) = views(a.window.decorView, id).first { texts(it).any { t -> t.contains(text) } }

    /**
     * An empty string when the view is missing or is not a TextView.
     */
    fun text(a: Activity, id: Int) = runCatching { a.findViewById<TextView>(id).text.toString() }.getOrDefault("")

    /**
     * Unlike AccountTest's click, neither clears toasts nor asserts that a listener ran.
     */
    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /**
     * Takes the intent off the queue, so each call returns the next one; with none started the
     * non-null return type makes it throw.
     */
    fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity
}
