/*
 * Presenter bound to the BaoXiufCon view and contract, with no request methods of its own.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.BaoXiufCon

class BaoXiufPre:BasePresenter<BaoXiufCon.IView>(),BaoXiufCon.IPre{
}
