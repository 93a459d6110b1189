package com.example.administrator.yuexing20.fragment.myview

   /**
    * @faction 预约 计费规则  的item   的点击事件
    * @param viewHolder
    * @param position
    */
 interface  YuYueItemClickListener {
    /**
     * Gets the bound holder and its adapter position at bind time.
     */
    fun onItemeClick(viewHolder: YuYueJiFeiRLVAdapter.ViewHodler,position:Int);
}
