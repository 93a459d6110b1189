/*
 * Receives a tapped list item's holder and position; T is contravariant.
 */
package com.example.administrator.yuexing20.fragment.myview.adapter_listener

interface RlvItemClickListener<in T> {
    /**
     * 列表item的点击方法
     *
     */
    fun onItemeClick(viewHolder: T, position: Int)
}
