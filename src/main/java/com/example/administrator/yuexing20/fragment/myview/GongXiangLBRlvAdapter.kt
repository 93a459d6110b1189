/*
 * Binds a list of ShareCar entries into rows from gongxiang_lb_itme. Each row shows model, colour
 * and seats, the plate number, the price rule, a car photo and either battery or fuel level.
 * isShowCheked switches the distance line off. Taps on two areas of a row go to one
 * RlvItemClickListener1, with a code telling them apart. setData and isShowCheked only change
 * fields, so the caller refreshes the adapter after them.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import java.util.ArrayList

class GongXiangLBRlvAdapter(private var mContext: Context?
) : RecyclerView.Adapter<GongXiangLBRlvAdapter.ViewHoder>() {
    /**
     * Starts empty, so no rows show until setData is called.
     */
    private var mT:List<ShareCar> = ArrayList()
    private var position: Int=-1
    private var isShowCheked=false

    fun setData(t:List<ShareCar>){
        this.mT=t
    }
    fun setPosstion(position: Int){
        this.position=position
    }
    /**
     * When true, rows bound afterwards hide the distance text; when false they show it.
     */
    fun isShowCheked(isShowCheked:Boolean){
//        显示选择项
        this.isShowCheked=isShowCheked
    }
    //定义itme的内部监听器
    private var itemClickListener: RlvItemClickListener1<ViewHoder>?=null

    //设置item的监听器
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // Inflates with the parent's context; mContext is used only for the image load below.
        val view=LayoutInflater.from(parent.context).inflate(R.layout.gongxiang_lb_itme,parent,false);
        return ViewHoder(view);
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        if (isShowCheked){
//            显示选择项目
            viewHoder.gongxiang_lb_itme_juli_tv.visibility=View.GONE
        }else{
//         不让选择
            viewHoder.gongxiang_lb_itme_juli_tv.text="距离当前位置直线距离"+mT[position].distance+"km"
            viewHoder.gongxiang_lb_itme_juli_tv.visibility=View.VISIBLE
        }
//        车型-颜色-座位
        viewHoder.gongxiang_lb_item_chexing_tv.text=mT[position].shareCar?.carModelName+"-"+mT[position].shareCar?.vehicleColor+"-"+mT[position].shareCar?.seat+"座"
//        车辆详情
        viewHoder.gongxiang_lb_f_xiangqing_iv.tag=mT[position]
//        车牌号
        viewHoder.gongxiang_lb_item_chepaihao_tv.text=mT[position].shareCar?.vehicleNo
//        车辆计费-超时（分钟）+超出里程（公里） 元
        viewHoder.gongxiang_lb_f_jifei_iv.text=mT[position].shareCarPriceRule?.overTimePrice.toString()+"元/分钟"+"+"+mT[position].shareCarPriceRule?.excessMileagePrice.toString()+"元/公里"


        val carPhoneUrl = mT[position].carPhoneUrl

        // mContext must be non-null here, or the !! throws. The photo is requested at 100 by 40,
        // with R.mipmap.car_exp passed as the last argument.
        GlideUtils.uplodeImage1(mContext!!,carPhoneUrl,viewHoder.gongxiang_lb_item_tupian_tv,100,40,R.mipmap.car_exp)


//        显示电量还是油量
        if (mT[position].shareCar?.fuelType.equals("electric")) {

            // Example: power 80 gives "电量80%", and enduranceMileage 200 gives "约200km".
            viewHoder.gongxiang_lb_item_xuhang_tv.text = "电量" + mT[position].shareCar?.power + '%'

            viewHoder.gongxiang_lb_item_xuhangliang_tv.text = "约" + mT[position].shareCar?.enduranceMileage + "km"


        }

        if (mT[position].shareCar?.fuelType.equals("gasoline")) {

            viewHoder.gongxiang_lb_item_xuhang_tv.text = "油量" + mT[position].shareCar?.oilmass + 'L'

            viewHoder.gongxiang_lb_item_xuhangliang_tv.text = "约" + mT[position].shareCar?.enduranceMileage + "km"


        }




        // Code 0 marks a tap on the detail area and code 1 a tap on the whole row. Both pass the
        // position from this bind.
        viewHoder.gongxiang_lb_f_xiangqing_iv.setOnClickListener {
//                点击进入详情界面
            itemClickListener?.onItemeClick(viewHoder,position,0)
        }
        viewHoder.gongxiang_lb_item_ll.setOnClickListener {
            itemClickListener?.onItemeClick(viewHoder,position,1)
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so binding only sets values.
     */
    class ViewHoder(itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var gongxiang_lb_f_xiangqing_iv: LinearLayout
        var gongxiang_lb_itme_juli_tv: TextView
        var gongxiang_lb_item_chexing_tv:TextView
        var gongxiang_lb_item_xuhang_tv: TextView
        var gongxiang_lb_item_xuhangliang_tv: TextView
        var gongxiang_lb_item_tupian_tv: ImageView
        var gongxiang_lb_item_chepaihao_tv: TextView
        var gongxiang_lb_f_jifei_iv: TextView
        var gongxiang_lb_item_ll:LinearLayout

        init {
            this.gongxiang_lb_itme_juli_tv=itemView.findViewById<TextView>(R.id.gongxiang_lb_itme_juli_tv)
            this.gongxiang_lb_f_xiangqing_iv=itemView.findViewById<LinearLayout>(R.id.gongxiang_lb_f_xiangqing_iv)
            this.gongxiang_lb_item_chexing_tv=itemView.findViewById<TextView>(R.id.gongxiang_lb_item_chexing_tv)
            this.gongxiang_lb_item_xuhang_tv=itemView.findViewById<TextView>(R.id.gongxiang_lb_item_xuhang_tv)
            this.gongxiang_lb_item_xuhangliang_tv=itemView.findViewById<TextView>(R.id.gongxiang_lb_item_xuhangliang_tv)
            this.gongxiang_lb_item_tupian_tv=itemView.findViewById<ImageView>(R.id.gongxiang_lb_item_tupian_tv)
            this.gongxiang_lb_item_chepaihao_tv=itemView.findViewById<TextView>(R.id.gongxiang_lb_item_chepaihao_tv)
            this.gongxiang_lb_f_jifei_iv=itemView.findViewById<TextView>(R.id.gongxiang_lb_f_jifei_iv)
            this.gongxiang_lb_item_ll=itemView.findViewById<LinearLayout>(R.id.gongxiang_lb_item_ll)
        }
    }
}
