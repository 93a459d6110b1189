/*
 * Sends the feedback requests through RetrofitUtils: a query, a save, a save with photos and a
 * list. Every public method passes its Observable to the one private request helper, so success
 * and failure are handled the same way for all four. The helper subscribes at once, hands the
 * first reply to the callback and then unsubscribes. Which reply type comes back is fixed here as
 * FindFeedEnts for every path.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.FanKuifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscriber

/**
 * Model for feedback. Each method reports only success through onHttpCallBack; a failure reaches
 * onFaild with its message.
 */
class FanKuifragmentMod : FanKuifragmentCon.IModel {

    override fun findFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        // The save and list paths below use the same RetrofitUtils call and differ only in the
        // path string.
        request(RetrofitUtils.findFeedEnt("/findFeedback", user), onHttpCallBack)
    }

    override fun saveFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        request(RetrofitUtils.findFeedEnt("/saveFeedback", user), onHttpCallBack)
    }

    override fun saveFeedbackIcon(user: JSONObject, photoArray: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        // The photo list is passed along beside the JSON body, and the reply is handled like the
        // others.
        request(RetrofitUtils.saveFeedbackIcon("/saveFeedbackIcon", user, photoArray), onHttpCallBack)
    }

    override fun findFeedbackList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        request(RetrofitUtils.findFeedEnt("/findFeedbackList", user), onHttpCallBack)
    }

    private fun request(observable: Observable<HttpInEnty<FindFeedEnts>>, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<FindFeedEnts>>() {
            override fun onNext(t: HttpInEnty<FindFeedEnts>) {
                onHttpCallBack.onSuccessful(t)
                // Unsubscribes after the first reply, so the callback fires at most once for each
                // request.
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                // A null throwable or message becomes "", so onFaild always receives a non-null
                // string.
                onHttpCallBack.onFaild(e?.message ?: "")
                unsubscribe()
            }

            // Nothing happens on completion, because onNext or onError has already reported the
            // result.
            override fun onCompleted() {
            }
        })
    }
}
