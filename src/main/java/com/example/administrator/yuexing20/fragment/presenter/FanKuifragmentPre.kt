/*
 * Runs four feedback requests, each the same way: read the request value from the view's
 * no-argument getter, pass it to the model with a callback, and on success hand the
 * HttpInEnty<FindFeedEnts> reply to the view's same-named overload. The callback keeps the iView
 * argument, so the reply goes to the view passed into that call. No view method is called on
 * failure.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.FanKuifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.FanKuifragmentMod
import org.json.JSONException

class FanKuifragmentPre : BasePresenter<FanKuifragmentCon.IView>(), FanKuifragmentCon.IPre {
    override fun saveFeedbackIcon(iView: FanKuifragmentCon.IView) {
        // Two view values go to the model here, the saveFeedbackIcon value first and then
        // getsaveFeedIcons.
        iModel.saveFeedbackIcon(iView.saveFeedbackIcon(), iView.getsaveFeedIcons(),object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView!!.saveFeedbackIcon(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findFeedback(iView: FanKuifragmentCon.IView) {
        iModel.findFeedback(iView.findFeedback(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView!!.findFeedback(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * Property initializers run in the constructor, so this model exists before any method above
     * uses it, even though it is declared after them.
     */
    private val iModel: FanKuifragmentCon.IModel = FanKuifragmentMod()
    override fun findFeedbackList(iView: FanKuifragmentCon.IView) {
        iModel.findFeedbackList(iView.findFeedbackList(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView!!.findFeedbackList(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }
    /**
     * The annotation declares JSONException for Java callers; the body itself only calls the
     * model.
     */
    @Throws(JSONException::class)
    override fun saveFeedback(iView: FanKuifragmentCon.IView) {
        iModel.saveFeedback(iView.saveFeedback(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView!!.saveFeedback(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }
}
