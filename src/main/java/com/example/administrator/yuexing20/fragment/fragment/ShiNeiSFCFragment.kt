/*
 * Shows a list and a condition label that opens a full-screen popup of four radio options.
 * Choosing an option copies its label into the condition text and closes the popup. initMyView
 * builds the popup first and then pre-selects the first option, so the label starts with that
 * option's text.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ShiNeiSFCfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.ShiNeiSFCfragmentPre

class ShiNeiSFCFragment : BaseFragment<ShiNeiSFCfragmentCon.IView, ShiNeiSFCfragmentPre>(), RadioGroup.OnCheckedChangeListener {
    /**
     * Root of the inflated popup layout; the radio labels are read from here, not from the
     * fragment's own view.
     */
    var mView: View? = null
    var popupWindow: PopupWindow? = null

    override fun initView(): Int {
        return R.layout.fragment_shi_nei_sfc
    }

    override fun initData() {
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Each branch copies the chosen button's label into the condition text in the fragment
            // layout.
            R.id.shi_nei_rb1 -> this.view!!.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv).text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb1)?.text
            R.id.shi_nei_rb2 -> this.view!!.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv).text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb2)?.text
            R.id.shi_nei_rb3 -> this.view!!.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv).text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb3)?.text
            R.id.shi_nei_rb4 -> this.view!!.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv).text = mView?.findViewById<RadioButton>(R.id.shi_nei_rb4)?.text
        }
        // This runs on every selection change, including the programmatic check in initMyView.
        popupWindow!!.dismiss()
    }

    override fun initMyView(view: View) {
        this.view!!.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv).setOnClickListener(this)

        this.view!!.findViewById<RecyclerView>(R.id.shi_nei_rlv).layoutManager = LinearLayoutManager(context)


        // Inflated with no parent, because the PopupWindow below becomes its container.
        mView = View.inflate(context, R.layout.shinei_pop, null)

        mView?.findViewById<RadioGroup>(R.id.shi_nei_rg)?.setOnCheckedChangeListener(this)

        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // This must follow the PopupWindow creation: checking fires onCheckedChanged, which
        // dismisses popupWindow.
        mView?.findViewById<RadioGroup>(R.id.shi_nei_rg)?.check(R.id.shi_nei_rb1)

    }

    override fun createPresenter(): ShiNeiSFCfragmentPre {
        return ShiNeiSFCfragmentPre()
    }

    companion object {
        /**
         * Holds one instance created when the companion initialises; as a var it can be replaced.
         */
        var insctence = ShiNeiSFCFragment()
    }

    override fun onClick(v: View?) {
        when (v) {
            this.view!!.findViewById<TextView>(R.id.shi_nei_xuantiaojian_tv) -> {
                // The same label tap toggles the popup, closing it if open and opening it
                // otherwise.
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                } else {
                    // The popup drops down below shi_nei_rl with no offset.
                    popupWindow!!.showAsDropDown(this.view!!.findViewById<LinearLayout>(R.id.shi_nei_rl), 0, 0)
                }
            }
        }
    }
}
