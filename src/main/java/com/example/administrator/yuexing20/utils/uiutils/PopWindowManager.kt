/*
 * Wraps a PopupWindow built from a Builder's settings: layout id, size, focus, outside-touch
 * dismissal and animation. Each Builder stores its context in a companion field shared by all
 * instances, and the constructor inflates from that field. So the most recent Builder's context is
 * used for inflation and by the activity-based show methods. Callers chain the setters, call
 * builder(), may register an IsShowManagerListenner, then show and dismiss. The listener hears
 * true from the one-argument show and false whenever the window is dismissed.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

class PopWindowManager(builder: Builder) {

    private var isShowManagerListenner: IsShowManagerListenner? = null
    private var contentview: View? = null
    private var mPopupWindow: PopupWindow? = null

    init {
        contentview = LayoutInflater.from(mContext).inflate(builder.contentviewid, null)
        mPopupWindow = PopupWindow(contentview, builder.width, builder.height, builder.fouse)
        mPopupWindow!!.setOutsideTouchable(builder.outsidecancel)
        // Sets a fully transparent background (colour 0), so only the inflated layout is visible.
        mPopupWindow!!.setBackgroundDrawable(ColorDrawable(0))
        mPopupWindow!!.animationStyle = builder.animstyle
        // Runs on every dismissal, including outside touches, so the listener hears false even
        // when dismiss() here was not called.
        mPopupWindow!!.setOnDismissListener(object :PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (isShowManagerListenner != null) {
                    isShowManagerListenner!!.isShow(false)
                }
            }
        })
    }


    class Builder(context: Context) {
        /**
         * Each field keeps its default until the matching setter runs.
         */
        var contentviewid: Int = 0
        var width: Int = 0
        var height: Int = 0
        var fouse: Boolean = false
        var outsidecancel: Boolean = false
        var animstyle: Int = 0

        init {
            // the context is shared by every manager built afterwards
            PopWindowManager.mContext = context
        }

        fun setContentView(contentviewid: Int): Builder {
            this.contentviewid = contentviewid
            return this
        }

        fun setwidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setheight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setFouse_2(fouse: Boolean): Builder {
            this.fouse = fouse
            return this
        }

        fun setOutSideCancel(outsidecancel: Boolean): Builder {
            this.outsidecancel = outsidecancel
            return this
        }

        fun setAnimationStyle(animstyle: Int): Builder {
            this.animstyle = animstyle
            return this
        }


        /**
         * Each call makes a new manager with its own PopupWindow and a newly inflated layout.
         */
        fun builder() = PopWindowManager(this)

    }

    fun setShowManagerListenner(isShowManagerListenner: IsShowManagerListenner) {
        this.isShowManagerListenner = isShowManagerListenner
    }

    /**
     * Does nothing when the window is not showing.
     */
    fun dismiss() {
        if (mPopupWindow!!.isShowing) {
            mPopupWindow!!.dismiss()
            if (isShowManagerListenner != null) {
                isShowManagerListenner!!.isShow(false)
            }
        }
    }

    /**
     * Searches the inflated popup layout, not the activity, and returns null when no view there
     * has that id.
     */
    fun getItemView(viewid: Int): RecyclerView? {
        if (mPopupWindow != null) {
            return contentview!!.findViewById<RecyclerView>(viewid)
        }
        return null
    }

    /**
     * Places the popup relative to the activity's decor view, with the x and y offsets applied as
     * PopupWindow.showAtLocation defines for the gravity. The cast throws if the last Builder
     * received a context that is not an Activity.
     */
    fun showAtLocation(rootviewid: Int, gravity: Int, x: Int, y: Int): PopWindowManager {
        if (mPopupWindow != null) {
            // Anchors to the on-screen window of the stored activity context.
            val view = (mContext as Activity).window.decorView
            mPopupWindow!!.showAtLocation(view, gravity, x, y)
        }
        return this
    }

    /**
     * Finds the anchor by id in the stored activity and drops the popup below it, shifted by offx
     * and offy; gravity aligns it to an edge of the anchor.
     */
    fun showAsLaction(targetviewId: Int, gravity: Int, offx: Int, offy: Int): PopWindowManager {
        if (mPopupWindow != null) {
            val view = (mContext as Activity).findViewById<View>(targetviewId)
            mPopupWindow!!.showAsDropDown(view, gravity, offx, offy)
        }
        return this
    }

    fun showAsLaction(targetview: View, gravity: Int, offx: Int, offy: Int): PopWindowManager {
        if (mPopupWindow != null) {
            mPopupWindow!!.showAsDropDown(targetview, gravity, offx, offy)
        }
        return this
    }

    /**
     * Shows and reports true only when the window is not already open, so repeated calls while it
     * is open change nothing.
     */
    fun showAsLaction(targetview: View): PopWindowManager {
        if (!mPopupWindow!!.isShowing) {
            if (mPopupWindow != null) {
                mPopupWindow!!.showAsDropDown(targetview)
            }
            if (isShowManagerListenner != null) {
                isShowManagerListenner!!.isShow(true)
            }
        }

        return this
    }

    companion object {
        private var mContext: Context? = null
    }

}
