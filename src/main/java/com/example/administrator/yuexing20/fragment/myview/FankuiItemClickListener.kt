/*
 * Callback FPXGfrgRLVAdapter invokes when a row's details view is tapped, with holder and index.
 */
package com.example.administrator.yuexing20.fragment.myview

interface FankuiItemClickListener {
    fun onItemeClick(viewHolder: FPXGfrgRLVAdapter.ViewHodler, position:Int)
 }
