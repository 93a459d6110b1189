/*
 * Binds member order records to RecyclerView rows, choosing one of four row layouts from the
 * service name given at construction. That name never changes, and it decides three things: which
 * layout onCreateViewHolder inflates, which list getItemCount counts (the car rental list for
 * "汽车租赁", the general list otherwise), and which branch of initViewData fills the row. Callers
 * pass data in through setData or setCarData, and setting a list does not itself notify the
 * RecyclerView. Tapping a row's status text either calls the registered item click listener or
 * opens a detail activity through the fragment's openActivity, with a Bundle that describes the
 * order.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.activity.activity.ZuCheBaseActivity
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import java.util.ArrayList

/**
 * 包含 出门 , 跑腿 , 代购 , 停车场 ,租车 各种状态的适配器
 */
class OTypeFRlvAdapter(mActivity: OderTypeFragment, serviceName: String) : RecyclerView.Adapter<OTypeFRlvAdapter.ViewHoder>() {

    /**
     * The fragment gives the Context used for inflation and the openActivity method used by every
     * click handler. It is nullable, so those ?. calls simply do nothing when it is null.
     */
    private var mActivity: OderTypeFragment? = mActivity

    /**
     * Compared against exact Chinese strings in three places. Any other value, null included, gets
     * the default layout and the default binding branch.
     */
    private var serviceName: String? = serviceName

    /**
     * Both lists start empty, so getItemCount returns 0 before any data arrives. Only one of the
     * two is read, depending on serviceName.
     */
    private var mT: List<FindMemberOrderListEnt>? = ArrayList()
    private var mTCar: List<FindMemberOrderListEnt.CarRentalOrder>? = ArrayList()

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next bind.
     */
    fun setData(t: List<FindMemberOrderListEnt>) {
        mT = t
    }

    fun setCarData(t: List<FindMemberOrderListEnt.CarRentalOrder>) {
        mTCar = t
    }

    /**
     * Used only by the 跑腿代购 branch, and only for its pending statuses.
     */
    private var onitemClick: RlvItemClickListener<ViewHoder>? = null

    fun setOnItemClickListener(onitemClick: RlvItemClickListener<ViewHoder>) {
        this.onitemClick = onitemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // For example, "停车场" inflates otype_tingche_adapter_itme, and an unrecognised name such as
        // "出门" falls to otype_adapter_itme.
        val layout = when (serviceName) {
            "跑腿代购" -> R.layout.otype_paotui_adapter_itme
            "汽车租赁" -> R.layout.ottype_zulin_adapter_item
            "停车场" -> R.layout.otype_tingche_adapter_itme
            else -> R.layout.otype_adapter_itme
        }
        // With a null parent the row is inflated without being attached, and the RecyclerView
        // attaches it later.
        val view = View.inflate(mActivity?.context, layout, null)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        // The String?.equals extension is false for a null receiver, so a null serviceName counts
        // mT, which matches the default branch that binds from mT.
        return if (serviceName.equals("汽车租赁", ignoreCase = false)) {
            mTCar!!.size
        } else {
            mT!!.size
        }
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        // Passes the field, so layout choice and binding always agree for the same adapter.
        initViewData(viewHoder, position, serviceName)
    }

    private fun initViewData(viewHoder: ViewHoder, position: Int, serviceName: String?) {
        when (serviceName) {
            "跑腿代购" -> {
                // orderStatus is unwrapped with !!, so a record lacking memberOrder or orderStatus
                // throws during binding.
                viewHoder.otype_paotui_zhuangtai_tv.text = "${Config.leiXing(mT!![position].memberOrder?.orderStatus!!)}"

                // Statuses not listed here set neither a colour nor a listener.
                when (mT!![position].memberOrder?.orderStatus) {
                    "cancelled" -> {
                        viewHoder.otype_paotui_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.color_bd))
                        // No listener is set in this case, and turning off clickable stops the
                        // status text from reacting to taps.
                        viewHoder.otype_paotui_zhuangtai_tv.isClickable = false
                    }
                    "unreceive", "unpaid", "confirmed", "unconfirmed" -> {
                        viewHoder.otype_paotui_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.f388e3c))
                        viewHoder.otype_paotui_zhuangtai_tv.isClickable = true
                        viewHoder.otype_paotui_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // Without a registered listener, a tap on a pending order does
                                // nothing.
                                if (onitemClick != null) {
                                    val mlist = mT!![position]
                                    // The record goes into the status view's tag before the
                                    // callback, so the listener can read it back from the holder
                                    // it receives.
                                    viewHoder.otype_paotui_zhuangtai_tv.tag = mlist
                                    // position is the one captured when this row was bound.
                                    onitemClick!!.onItemeClick(viewHoder, position)
                                }
                            }
                        })
                    }
                    "completed" -> {
                        viewHoder.otype_paotui_zhuangtai_tv.isClickable = true
                        viewHoder.otype_paotui_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val bundle = Bundle()
                                // openTag 0 together with the whole record as a Parcelable is the
                                // same payload the default branch sends, while the parking branch
                                // sends 1.
                                bundle.putInt("openTag", 0)
                                bundle.putParcelable("FindMemberOrderListEnt", mT!![position])
                                mActivity?.openActivity(EndOfAccomplisActivity::class.java, false, bundle)
                            }
                        })
                    }
                }

                // isErrands == 1 is shown as 代购 with the item description, and 2 as 跑腿 with the
                // start address. Any other value leaves these four views with whatever they held
                // before.
                if (mT!![position].memberOrder?.isErrands == 1) {
                    viewHoder.otype_paotui_item_shijian_tv.text = "代购 (${mT!![position].memberOrder?.orderTime})"
                    viewHoder.otype_paotui_tubiao_iv.setImageDrawable(UiUtils.getDrawable(R.mipmap.goumai))
                    viewHoder.otype_paotui_wupin_tv.text = mT!![position].memberOrder?.itemInformation
                    viewHoder.otype_paotui_zhongdian_tv.text = mT!![position].memberOrder?.endAddress
                }
                if (mT!![position].memberOrder?.isErrands == 2) {
                    viewHoder.otype_paotui_item_shijian_tv.text = "跑腿 (${mT!![position].memberOrder?.orderTime})"
                    viewHoder.otype_paotui_tubiao_iv.setImageDrawable(UiUtils.getDrawable(R.mipmap.qujian))
                    viewHoder.otype_paotui_wupin_tv.text = mT!![position].memberOrder?.startAddress
                    viewHoder.otype_paotui_zhongdian_tv.text = mT!![position].memberOrder?.endAddress
                }
                return
            }
            "汽车租赁" -> {
                viewHoder.otype_zulin_cheming_tv.text = mTCar!![position].carModel?.carModelName
                // For example, quantity 3, engine "1.6L" and seat 5 give "3厢车-1.6L-5座". A null
                // carModel field is printed as the text "null" by the string template.
                viewHoder.otype_zulin_chexing_tv.text = "${mTCar!![position].carModel?.quantity}厢车-${mTCar!![position].carModel?.engine}-${mTCar!![position].carModel?.seat}座"
                viewHoder.otype_zulin_item_quche_shijian_tv.text = mTCar!![position].carRentalOrder?.collectioTime

                // A null or empty door delivery address shows nothing. "A路1号" shows as
                // "（送车上门）A路1号".
                viewHoder.otype_zulin_item_quche_dizhi_tv.text =
                        if (mTCar!![position].carRentalOrder?.carDoorAddress.isNullOrEmpty()) {
                            ""
                        } else "（送车上门）${mTCar!![position].carRentalOrder?.carDoorAddress}"
                viewHoder.otype_zulin_item_huanche_shijian_tv.text = mTCar!![position].carRentalOrder?.returnTime
                // Same empty check as pickup, but the return address is shown without a prefix.
                viewHoder.otype_zulin_item_huanche_dizhi_tv.text =
                        if (mTCar!![position].carRentalOrder?.doorTakeCarAddress.isNullOrEmpty()) {
                            ""
                        } else "${mTCar!![position].carRentalOrder?.doorTakeCarAddress}"
                viewHoder.otype_zulin_shijian_tv.text = mTCar!![position].carRentalOrder?.createDate
                viewHoder.otype_item_zulin_dingdanhao_tv.text = "订单号：${mTCar!![position].carRentalOrder?.orderNum}"
                // haveOrder, awaitOrder and completed all open ZuCheBaseActivity with tag 2 and
                // the order id, and only the label differs. cancelled is grey and not clickable.
                // Other status values leave the status view as it was.
                when (mTCar!![position].carRentalOrder?.carRentalOrderStatus) {
                    "haveOrder" -> {
                        viewHoder.zuilin_item_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                        viewHoder.zuilin_item_zhuangtai_tv.text = "进程中"

                        viewHoder.zuilin_item_zhuangtai_tv.isClickable = true
                        viewHoder.zuilin_item_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val bundle = Bundle()
                                bundle.putInt("ZuCheBaseActivityTag", 2)
                                // The id is read with !! when the tap happens, not at bind time,
                                // so a missing id throws on click.
                                bundle.putLong("CarRentalOrderId", mTCar!![position].carRentalOrder?.id!!)
                                mActivity?.openActivity(ZuCheBaseActivity::class.java, false, bundle)
                            }
                        })
                    }
                    "awaitOrder" -> {
                        viewHoder.zuilin_item_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                        viewHoder.zuilin_item_zhuangtai_tv.text = "待付款"

                        viewHoder.zuilin_item_zhuangtai_tv.isClickable = true
                        viewHoder.zuilin_item_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val bundle = Bundle()
                                bundle.putInt("ZuCheBaseActivityTag", 2)
                                bundle.putLong("CarRentalOrderId", mTCar!![position].carRentalOrder?.id!!)
                                mActivity?.openActivity(ZuCheBaseActivity::class.java, false, bundle)
                            }
                        })
                    }
                    "cancelled" -> {
                        viewHoder.zuilin_item_zhuangtai_tv.text = "已取消"
                        viewHoder.zuilin_item_zhuangtai_tv.isClickable = false
                        viewHoder.zuilin_item_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.color_bd))
                    }
                    "completed" -> {
                        viewHoder.zuilin_item_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                        viewHoder.zuilin_item_zhuangtai_tv.text = "已完成"

                        viewHoder.zuilin_item_zhuangtai_tv.isClickable = true
                        viewHoder.zuilin_item_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val bundle = Bundle()
                                bundle.putInt("ZuCheBaseActivityTag", 2)
                                bundle.putLong("CarRentalOrderId", mTCar!![position].carRentalOrder?.id!!)
                                mActivity?.openActivity(ZuCheBaseActivity::class.java, false, bundle)
                            }
                        })
                    }
                }
            }
            "停车场" -> {
                // No record fields are bound for parking rows. Each tap opens
                // EndOfAccomplisActivity with openTag 1 and a newly built empty
                // FindMemberOrderListEnt, whatever the position.
                viewHoder.otype_tingche_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val bundle = Bundle()
                        bundle.putInt("openTag", 1)
                        bundle.putParcelable("FindMemberOrderListEnt", FindMemberOrderListEnt())
                        mActivity?.openActivity(EndOfAccomplisActivity::class.java, false, bundle)
                    }
                })
            }
            else -> {

                // The default branch needs orderStatus, transportWay, motorcycleType and
                // carpoolingState to be non-null, because each is unwrapped with !!.
                viewHoder.otype_zhuangtai_tv.text = "${Config.leiXing(mT!![position].memberOrder?.orderStatus!!)}"
                viewHoder.otype_qidian_tv.text = mT!![position].memberOrder?.startAddress
                viewHoder.otype_zhongdian_tv.text = mT!![position].memberOrder?.endAddress
                viewHoder.otype_shijian_tv.text = mT!![position].memberOrder?.orderTime
                // The three codes are each passed through Config.leiXing and joined with "." into
                // one line.
                viewHoder.otype_item_leixing_tv.text = "${Config.leiXing(mT!![position].memberOrder?.transportWay!!)}.${Config.leiXing(mT!![position].memberOrder?.motorcycleType!!)}.${Config.leiXing(mT!![position].memberOrder?.carpoolingState!!)}"
                // cancelled is the only status that turns grey and becomes unclickable. Every
                // other status opens the detail activity with the full record.
                if (mT!![position].memberOrder?.orderStatus!! == "cancelled") {
                    viewHoder.otype_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.color_bd))
                    viewHoder.otype_zhuangtai_tv.isClickable = false
                } else {
                    viewHoder.otype_zhuangtai_tv.isClickable = true
                    viewHoder.otype_zhuangtai_tv.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            val bundle = Bundle()
                            bundle.putInt("openTag", 0)
                            bundle.putParcelable("FindMemberOrderListEnt", mT!![position])
                            mActivity?.openActivity(EndOfAccomplisActivity::class.java, false, bundle)
                        }
                    })
                }


            }
        }
    }

    /**
     * Looks up the view ids of all four row layouts at once. findViewById returns null for ids
     * missing from the inflated layout, and these properties take the platform type, so only the
     * binding branch that matches the inflated layout may touch its views.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /*五种状态的都得找出来*/
        var otype_zhuangtai_tv = itemView.findViewById<TextView>(R.id.otype_zhuangtai_tv)
        var otype_qidian_tv = itemView.findViewById<TextView>(R.id.otype_qidian_tv)
        var otype_zhongdian_tv = itemView.findViewById<TextView>(R.id.otype_zhongdian_tv)
        var otype_shijian_tv = itemView.findViewById<TextView>(R.id.otype_shijian_tv)
        var otype_item_leixing_tv = itemView.findViewById<TextView>(R.id.otype_item_leixing_tv)

        var otype_tingche_zhuangtai_tv = itemView.findViewById<TextView>(R.id.otype_tingche_zhuangtai_tv)

        var otype_paotui_item_shijian_tv = itemView.findViewById<TextView>(R.id.otype_paotui_item_shijian_tv)
        var otype_paotui_zhuangtai_tv = itemView.findViewById<TextView>(R.id.otype_paotui_zhuangtai_tv)
        var otype_paotui_tubiao_iv = itemView.findViewById<ImageView>(R.id.otype_paotui_tubiao_iv)
        var otype_paotui_wupin_tv = itemView.findViewById<TextView>(R.id.otype_paotui_wupin_tv)
        var otype_paotui_tubiao2_iv = itemView.findViewById<ImageView>(R.id.otype_paotui_tubiao2_iv)
        var otype_paotui_zhongdian_tv = itemView.findViewById<TextView>(R.id.otype_paotui_zhongdian_tv)

        //租车
        var zuilin_item_zhuangtai_tv = itemView.findViewById<TextView>(R.id.zuilin_item_zhuangtai_tv)
        var otype_zulin_cheming_tv = itemView.findViewById<TextView>(R.id.otype_zulin_cheming_tv)
        var otype_zulin_chexing_tv = itemView.findViewById<TextView>(R.id.otype_zulin_chexing_tv)
        var otype_zulin_item_quche_shijian_tv = itemView.findViewById<TextView>(R.id.otype_zulin_item_quche_shijian_tv)
        var otype_zulin_item_quche_dizhi_tv = itemView.findViewById<TextView>(R.id.otype_zulin_item_quche_dizhi_tv)
        var otype_zulin_item_huanche_shijian_tv = itemView.findViewById<TextView>(R.id.otype_zulin_item_huanche_shijian_tv)
        var otype_zulin_item_huanche_dizhi_tv = itemView.findViewById<TextView>(R.id.otype_zulin_item_huanche_dizhi_tv)
        var otype_zulin_shijian_tv = itemView.findViewById<TextView>(R.id.otype_zulin_shijian_tv)
        var otype_item_zulin_dingdanhao_tv = itemView.findViewById<TextView>(R.id.otype_item_zulin_dingdanhao_tv)
    }
}
