/*
 * Drives the app's ride screens in Robolectric tests and sets up the server side they show. home
 * picks a service tab on MainActivity, destination goes through SearchActivity and hands its
 * result back by hand, and call opens ForResponseActivity from the confirm screen; resume opens
 * that screen for an order already stored. ride, driveToEnd and orders talk to the server through
 * ask with JSON bodies. Screens are reached through the fragments' static insctence fields, so
 * home has to run first for form, destination and paymentPanel to find a view.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.adapter.PoiSearchEntry
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.*
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Steps the ride tests share: the home tab, the destination search, the orders and trips the server holds. */
abstract class RideBase : AppTest() {
    /**
     * home waits for the start field to show this text, and ride sends it as startAddress.
     */
    val start = "东方广场"
    val startPoint = "39.915,116.404"


    /**
     * Waits until some intent was started, then consumes the next one and asserts it targets cls;
     * a different activity fails the assertion rather than being skipped.
     */
    fun started(from: Activity, cls: Class<*>): Intent {
        waitFor("${cls.simpleName} started") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }
    }

    /**
     * Launches cls with the very intent the app started, so the extras it put there reach the new
     * activity.
     */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T = launch(cls, started(from, cls))

    /** The service tab as picking it on the home screen sets it, for screens opened from an order. */
    fun onTab(name: String, id: Int) {
        BaseApplication.tabTag = name
        BaseApplication.tabServiceTypeTag = id
    }

    fun home(tab: String): MainActivity {
        val main = launch(MainActivity::class.java)
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        waitFor("the service tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        // The safe call yields null while the fragment has no view, so the wait goes on until the
        // form shows the start.
        waitFor("the start at the current place") { TailoredFragment.insctence.view?.tv(R.id.start_tv) == start }
        return main
    }

    /**
     * view!! throws until home has shown TailoredFragment.
     */
    fun form() = TailoredFragment.insctence.view!!

    /** The destination typed into the search and the row of that place tapped: the confirm screen's child. */
    fun destination(main: MainActivity, keyword: String, place: String): Fragment {
        form().findViewById<View>(R.id.end_tv).performClick()
        // asked is kept so that SearchActivity's result can be handed back to main for this very
        // request.
        val asked = started(main, SearchActivity::class.java)
        val search = launch(SearchActivity::class.java, asked)
        val key = search.findViewById<AutoCompleteTextView>(R.id.searchkey)
        key.setText(keyword)
        // Re-evaluated on every call because the adapter fills after setText; null while no
        // entry's key equals place.
        fun row() = (0 until key.adapter.count).firstOrNull { (key.adapter.getItem(it) as PoiSearchEntry).key == place }
        waitFor("the suggestion $place") { row() != null }
        // Calls the listener directly with the row's view, as a tap would; the parent argument is
        // null.
        key.onItemClickListener.onItemClick(null, key.adapter.getView(row()!!, null, null), row()!!, 0)
        // Main receives the search's result code and intent as if the search had finished, and the
        // next wait expects the confirm screen to follow.
        shadowOf(main).receiveResult(asked, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val confirm = ConfirmTaxiFragment.insctence
        waitFor("the confirm screen") { confirm.isAdded && confirm.childFragmentManager.fragments.any { it.view != null } }
        return confirm.childFragmentManager.fragments.first()
    }

    /** The call button of the confirm screen: the order screen it opens. */
    fun call(main: MainActivity, child: Fragment, button: Int): ForResponseActivity {
        child.view!!.findViewById<View>(button).performClick()
        return next(main, ForResponseActivity::class.java)
    }

    /** A timely ride the member ordered (as /saveMemberOrde stores it). */
    fun ride(member: Long, type: Int, from: String = startPoint, to: String = "39.909,116.404") = ask("/saveMemberOrde",
            JSONObject().put("merberInfoId", member).put("serviceTypeId", type).put("startPoint", from).put("endPoint", to)
                    .put("startAddress", start).put("endAddress", "北京市天安门广场").put("transportWay", "timely")).getJSONObject("data")

    /** The driver's side: the server moves a trip on by one stage per poll, to its end. */
    fun driveToEnd(order: JSONObject) = repeat(4) { ask("/getActualPrice", JSONObject().put("orderNum", order["orderNum"])) }

    /**
     * status defaults to 0; the data array becomes a list in the server's order, empty when the
     * array is.
     */
    fun orders(member: Long, type: Int, status: Int = 0): List<JSONObject> {
        val rows = ask("/findMemberOrderList", JSONObject().put("memberInfoId", member).put("serviceTypeId", type).put("status", status)).getJSONArray("data")
        return (0 until rows.length()).map { rows.getJSONObject(it) }
    }

    /** The waiting screen of an order as the unfinished-order dialog opens it (tag 2003). */
    fun resume(order: JSONObject): ForResponseActivity = launch(ForResponseActivity::class.java,
            Intent(BaseApplication.context, ForResponseActivity::class.java).putExtras(Bundle().apply {
                putString("saveMemberOrdeJson", JSONObject().put("motorcycleType", order["motorcycleType"]).toString())
                putInt("ForResponseActivityTag", 2003)
                // getString and getLong throw JSONException when the order lacks orderNum or id.
                putString("orderNum", order.getString("orderNum"))
                putLong("memberOrderId", order.getLong("id"))
            }))

    fun paymentPanel(): View {
        // With no view, let yields null and == true turns it to false, so the wait goes on; the
        // panel counts only when zhifu_lv is visible and heji_tv has text.
        waitFor("the payment panel") { XingChengZhFragment.insctence.view?.let { it.findViewById<View>(R.id.zhifu_lv).visibility == View.VISIBLE && it.tv(R.id.heji_tv) != "" } == true }
        return XingChengZhFragment.insctence.view!!
    }

    /**
     * An id missing from the view makes these throw NullPointerException.
     */
    fun View.tv(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.tv(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.tagOf(id: Int) = findViewById<View>(id).tag
    fun Activity.tagOf(id: Int) = findViewById<View>(id).tag

    /**
     * Depth-first: root is tested before its children, children in index order; the first match is
     * returned, null if none.
     */
    fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    fun popup(): View? = shadowOf(BaseApplication.insctence).latestPopupWindow?.contentView

    /**
     * Searches the shown dialogs from the most recent back, keeping one still showing whose texts
     * contain text as a substring.
     */
    fun dialog(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains(text) } }

    /**
     * Covers the support and framework AlertDialog; any other Dialog throws ClassCastException.
     */
    fun Dialog.confirm() = (if (this is android.support.v7.app.AlertDialog) getButton(BUTTON_POSITIVE) else (this as android.app.AlertDialog).getButton(BUTTON_POSITIVE)).performClick()

    /**
     * null when no toast was shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
