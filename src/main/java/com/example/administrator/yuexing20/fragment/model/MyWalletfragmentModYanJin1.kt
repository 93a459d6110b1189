package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack

/**
 * Gives the deposit list: no backend path lists deposits, so it is empty, as in YaJinMXfragmentMod.
 */
class MyWalletfragmentModYanJin1(private val onHttpCallBack: OnHttpCallBack<List<String>>) : Runnable {
    override fun run() {
        // Reports an empty list on whichever thread runs this.
        onHttpCallBack.onSuccessful(ArrayList())
    }
}
