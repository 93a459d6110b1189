/*
 * Loads the parking-lot list for the TingCheChangfCon view. findParkList takes the query input
 * from the view, passes it to TingCheChangfMod, and on success gives the view the whole HttpInEnty
 * wrapping a List of TingCheBaseEnt.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.TingCheChangfMod

class TingCheChangfPre : BasePresenter<TingCheChangfCon.IView>(), TingCheChangfCon.IPre{
     /**
      * This field is declared as the concrete TingCheChangfMod, not the contract's IModel.
      * findParkList therefore resolves against that class.
      */
     private var iModel :TingCheChangfMod = TingCheChangfMod()

     override fun findParkList(iView: TingCheChangfCon.IView) {
          // The payload is a list, so one response carries every park entry. The view gets the
          // wrapper and does any unpacking itself.
          iModel.findParkList(iView.findParkList(),object :OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>{
               override fun onSuccessful(t: HttpInEnty<List<TingCheBaseEnt>>) {
                    iView.findParkList(t)
               }

               override fun onFaild(errorMsg: String) {
               }
          })
     }
}
