/*
 * Callback for taps on JiShiJiFeiRLVAdapter rows, receiving the row's holder and position.
 */
package com.example.administrator.yuexing20.fragment.myview

interface JiShiItemClickListener {
    fun onItemeClick(viewHolder: JiShiJiFeiRLVAdapter.ViewHodler,position: Int)
}
