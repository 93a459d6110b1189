/*
 * Presenter that ties ZuCheBaseContract.View to BasePresenter and adds no members of its own.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.ZuCheBaseContract
import com.example.administrator.yuexing20.base.BasePresenter

class ZuCheBasePresenter : BasePresenter<ZuCheBaseContract.View>(), ZuCheBaseContract.Presenter
{
}
