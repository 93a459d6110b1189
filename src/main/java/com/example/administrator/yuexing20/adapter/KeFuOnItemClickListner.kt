/*
 * Receives taps on KeFuAdapter's kefu_lianxi_tv, with the row's holder and position.
 */
package com.example.administrator.yuexing20.adapter

interface KeFuOnItemClickListner {
    fun onItemClick(viewhodler: KeFuAdapter.ViewHodler,position:Int);
}
