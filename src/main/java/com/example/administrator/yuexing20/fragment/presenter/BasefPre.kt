/*
 * A presenter with no members of its own, typed to BasefCon.IView views.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.BasefCon

class BasefPre : BasePresenter<BasefCon.IView>()
