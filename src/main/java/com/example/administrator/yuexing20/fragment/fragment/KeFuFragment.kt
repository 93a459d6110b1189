/*
 * Fragment showing a vertical list from KeFuAdapter that dials the number of whichever item is
 * tapped. Taps go from the adapter to onItemClick and then to CallPhoneUtils.callPhone. initMyView
 * reads views from the layout named by initView, so it needs that layout inflated first.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.adapter.KeFuAdapter
import com.example.administrator.yuexing20.adapter.KeFuOnItemClickListner
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.KeFufragmentCon
import com.example.administrator.yuexing20.fragment.presenter.KeFufragmentPre
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import kotlinx.android.synthetic.main.fragment_ke_fu.*

class KeFuFragment:BaseFragment<KeFufragmentCon.IView,KeFufragmentPre>(),KeFuOnItemClickListner{


    companion object {
        /**
         * Created when the class loads, so every read returns the same fragment object until
         * reassigned.
         */
        var  insctence = KeFuFragment()
    }

    // The phone number to dial is kept in the tag of the item's text view
    override fun onItemClick(viewhodler: KeFuAdapter.ViewHodler, position: Int) {
        // Kotlin's toString on a nullable tag gives the text "null" instead of throwing, so an
        // untagged item passes "null" along.
        CallPhoneUtils.callPhone(mActivity,viewhodler.kefu_dianhua_tv.tag.toString())
    }

    override fun createPresenter(): KeFufragmentPre {
        return  KeFufragmentPre()
    }

    override fun onClick(v: View?) {
    }

    override fun initMyView(view: View) {
        kefu_dianhua_rlv.layoutManager = LinearLayoutManager(context)
        var  adapter = KeFuAdapter()
        kefu_dianhua_rlv.adapter = adapter
        // The fragment registers itself here, which is how a tap reaches onItemClick.
        adapter.setOnItmeClickListener(this)
    }

    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_ke_fu
    }
}
