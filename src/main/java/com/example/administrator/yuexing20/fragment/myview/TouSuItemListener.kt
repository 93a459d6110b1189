/*
 * Callback TouSuAdapter invokes with holder and position on image taps.
 */
package com.example.administrator.yuexing20.fragment.myview

interface TouSuItemListener  {
    fun onItemeClick(viewHolder: TouSuAdapter.ViewHodelr, position: Int)
}
