/*
 * Callback that receives the clicked PingjiaRlVAdapter holder and its bound index.
 */
package com.example.administrator.yuexing20.fragment.myview

public interface RLVItemClockListener{
    fun onItemeClick(viewHolder: PingjiaRlVAdapter.ViewHolder,position:Int)
}
