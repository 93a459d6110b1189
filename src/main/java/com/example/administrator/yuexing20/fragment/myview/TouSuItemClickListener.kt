/*
 * Click callback receiving a TouSuWcRlvAdapter holder and its position.
 */
package com.example.administrator.yuexing20.fragment.myview

//投诉item监听
interface TouSuItemClickListener {
    fun onItemeClick(viewHolder: TouSuWcRlvAdapter.ViewHoder, position: Int)
}
