/*
 * Binds a list of FindReceiptInfoListEnt records into RecyclerView rows, one
 * history_invoice_rlv_itme layout per record, showing amount, modify date, service name and a
 * status text from Config.getBillStatus. Callers pass the list with setData and register an
 * RlvItemClickListener. Taps on the status text are forwarded with the row's holder and position.
 * setData keeps the caller's list by reference and does not notify the RecyclerView, so the caller
 * must trigger a refresh.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.utils.universalutils.Config

class HistoryInvoiceFragmentRLVAdapter(context:Context):RecyclerView.Adapter<HistoryInvoiceFragmentRLVAdapter.ViewHodler>(){
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private var mT: List<FindReceiptInfoListEnt> = mutableListOf()
    private var mContext:Context = context
    private var itemClickListener: RlvItemClickListener<ViewHodler>? =null
    private var position:Int = -1
    /*是否显示复选框*/
    private var isShowCheked = false
    /**
     * Swaps in the caller's list without copying it, so later changes to that list appear on the
     * next bind.
     */
    fun setData(t:List<FindReceiptInfoListEnt>){
        mT = t
    }

    fun setPosstion(position: Int){
        this.position = position
    }
    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked  = isShowCheked
    }
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHodler>){
        this.itemClickListener = itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with attachToRoot false so the row gets the RecyclerView's layout params
        // without being attached twice.
        val view = LayoutInflater.from(mContext).inflate(R.layout.history_invoice_rlv_itme,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
       return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.kaipiao_list_jine_tv.text = mT[position].amountMoney.toString()
        holder.kaipiao_list_shijian_tv.text = mT[position].modifyDate.toString()
        // When serviceType is null the safe call yields null, and toString renders that as the
        // text "null".
        holder.kaipiao_list_leixing_tv.text = mT[position].serviceType?.serviceName.toString()
        // Keeps the record id on the status view so a click handler can read it back from the
        // view's tag.
        holder.his_invoice_yikaipiao_tv.tag = mT[position].id

        // billStatus must be non-null, because the !! assertion throws a NullPointerException
        // otherwise.
        holder.his_invoice_yikaipiao_tv.text = Config.getBillStatus(mT[position].billStatus!!)

        // A new listener is set on every bind and replaces the one from the view's previous
        // record.
        holder.his_invoice_yikaipiao_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(itemClickListener!=null){
                    itemClickListener?.onItemeClick(holder, position)
                }
            }
        })
    }

    /**
     * Looks up the four TextViews once per inflated row so each bind reuses them.
     */
    class ViewHodler(itemView: View):RecyclerView.ViewHolder(itemView){
        var kaipiao_list_jine_tv = itemView.findViewById<TextView>(R.id.kaipiao_list_jine_tv)
        var kaipiao_list_shijian_tv = itemView.findViewById<TextView>(R.id.kaipiao_list_shijian_tv)
        var kaipiao_list_leixing_tv = itemView.findViewById<TextView>(R.id.kaipiao_list_leixing_tv)
        var his_invoice_yikaipiao_tv = itemView.findViewById<TextView>(R.id.his_invoice_yikaipiao_tv)
    }
}
