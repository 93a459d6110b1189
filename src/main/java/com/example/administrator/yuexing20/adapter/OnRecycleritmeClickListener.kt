/*
 * PopReAdapter invokes this with the tapped row's view.
 */
package com.example.administrator.yuexing20.adapter

import android.view.View

interface OnRecycleritmeClickListener {
    fun onItemClickListener(view: View)
}
