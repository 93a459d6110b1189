/*
 * Click callback with a generic tag and two positions; both type parameters are `in`, so handlers
 * can accept supertypes.
 */
package com.example.administrator.yuexing20.fragment.myview.adapter_listener

interface RlvItemClickListener2<in T, in U> {

    fun onItemeClick(viewHolder: T, tag: U, position: Int, position1: Int)
}
