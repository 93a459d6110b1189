/*
 * Fetches a rental car's evaluation list by posting the caller's JSON to
 * /findcarRentalEvaluateList through RetrofitUtils.zuCheBaseEnt, the same request the details
 * model makes, and passes the parsed reply to the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZuCheXq1fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ZuCheXq1fMod : ZuCheXq1fCon.IModel {

    /**
     * 评价列表接口
     */
    override fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findcarRentalEvaluateList",user).subscribe(object: Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
            override fun onCompleted() {

            }

            // Null replies are skipped, and one item ends the subscription.
            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            // On error the subscription ends without any call to the callback.
            override fun onError(e: Throwable?) {
                unsubscribe()
            }
        })
    }
}
