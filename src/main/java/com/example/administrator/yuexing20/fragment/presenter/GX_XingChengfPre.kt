/*
 * A presenter bound to GX_XingChengfCon views through BasePresenter; its body adds no members of
 * its own.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GX_XingChengfCon

class GX_XingChengfPre : BasePresenter<GX_XingChengfCon.IView>(), GX_XingChengfCon.IPre {


}
