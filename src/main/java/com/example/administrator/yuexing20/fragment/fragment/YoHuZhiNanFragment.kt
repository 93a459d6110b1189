/*
 * Shows guide and voting web pages in a WebView and lets those pages upload an image picked from
 * the device. initMyView registers the fragment with MainActivity, configures the WebView and
 * picks a URL from the fragment arguments. When a page asks for a file, the chrome client keeps
 * the page's callback and launches a picker through the host activity. The picker's result comes
 * back through addYongHuZhiNanLisner(data, requestCode, resultCode), which hands the chosen Uris
 * to the stored callback and clears it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.YongHuZhiNanLisner
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZhiNanfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.ZhiNanfragmentPre
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

class YoHuZhiNanFragment : BaseFragment<ZhiNanfragmentCon.IView, ZhiNanfragmentPre>(), YongHuZhiNanLisner {


    /**
     * Single-Uri upload callback; it is only ever cleared in this code, so on these paths it stays
     * null unless something else sets it.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser, waiting for the picker result; it must receive
     * exactly one value and is then set to null.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    private var orderType: String? = null
    /**
     * Chooses which page initMyView loads. It keeps -1 until the arguments are read; a value that
     * matches no case loads no page.
     */
    private var YoHuZhiNanFragmentTag: Int? = -1
    /**
     * Request code used when the picker is launched and checked again when its result is routed
     * back.
     */
    private var FILECHOOSER_RESULTCODE: Int = 102


    /**
     * Both objects are created once and shared. createPresenter returns the same presenter object
     * for every instance of this fragment.
     */
    companion object {
        var insctence = YoHuZhiNanFragment()
        var zhiNanfragmentPre = ZhiNanfragmentPre()
    }

    /**
     * Saves the voting URL with the stored "phone" preference appended to BaseApplication.webUrl,
     * then loads that same URL into the WebView.
     */
    override fun addYongHuZhiNanLisner() {
        BaseApplication.webUrl =
                "http://v.host.example/competition/list/5.jhtml?userPhone=${SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")}"
        view!!.findViewById<WebView>(R.id.zhinan_web_view)
                .loadUrl("http://v.host.example/competition/list/5.jhtml?userPhone=${SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")}")
    }

    /**
     * Receives the picker result, which reaches the activity because the picker is started with
     * mActivity. Results with another request code, or arriving when no callback is waiting, are
     * dropped.
     */
    override fun addYongHuZhiNanLisner(data: Intent, requestCode: Int, resultCode: Int) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && mUploadCallbackAboveL == null) return

            val result = data?.data

            // The array callback set by onShowFileChooser takes priority over the single-Uri
            // callback.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
        }
    }

    override fun createPresenter(): ZhiNanfragmentPre {
        return zhiNanfragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_yo_hu_zhi_nan
    }


    override fun initMyView(view: View) {
        // Registering this fragment lets MainActivity call back into it. onDestroyView clears the
        // registration again.
        MainActivity.setYongHuZhiNanLisner(this)
        getView()!!.findViewById<WebView>(R.id.zhinan_web_view).run {

            with(settings) {
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
                setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                setSupportZoom(true)
                javaScriptEnabled = true
                setLoadWithOverviewMode(true)
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                allowFileAccess = false
            }


            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                    .setWebChromeClient(object : WebChromeClient() {
                        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<out Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                            // Keeps the page's callback until the picker returns. Returning true
                            // below tells the WebView that the app has taken over the file
                            // request.
                            mUploadCallbackAboveL = filePathCallback as ValueCallback<Array<Uri>>?

                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE) //筛选，只接收将要被打开的
                            intent.type = "image/*"
                            mActivity.startActivityForResult(
                                    Intent.createChooser(intent, "投票"),
                                    FILECHOOSER_RESULTCODE)//跳转到系统文件管理系统中进行文件的选择
                            return true
                        }
                    })

            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                    .setWebViewClient(object : WebViewClient() {
                        // On API 21 and above, records the requested URL in BaseApplication.webUrl
                        // and loads it in this same WebView. Returning true stops the WebView from
                        // handling the navigation itself.
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {//为了在webview内打开网页
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                BaseApplication.webUrl = (request?.url ?: null).toString()
                                view?.loadUrl((request?.url ?: null).toString())
                            }
                            return true
                        }


                    })

            settings.setSavePassword(false)


            orderType = arguments?.getString("orderType")
            // Bundle.getInt returns 0 when the key is missing, so a bundle without this key falls
            // into case 0. Null arguments give null, which matches no case.
            YoHuZhiNanFragmentTag = arguments?.getInt("YoHuZhiNanFragmentTag")
            // Case 0 chooses the page from orderType. Cases 2 to 5 load fixed article pages, and
            // cases 2 and 4 load the same one.
            when (YoHuZhiNanFragmentTag) {
                0 -> {
                    when (orderType) {

                        "顺风车" -> {

                            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                                    .loadUrl(APIService.webHttps + "/article/content/201903/46/1.html")
                        }

                        "出租车" -> {

                            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                                    .loadUrl(APIService.webHttps + "/article/content/201903/44/1.html")
                        }

                        "专车" -> {
                            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                                    .loadUrl(APIService.webHttps + "/article/content/201903/47/1.html")
                        }

                        "代驾" -> {
                            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                                    .loadUrl(APIService.webHttps + "/article/content/201903/45/1.html")
                        }

                        "投票" -> {
                            getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                                    .loadUrl("http://v.host.example/competition/list/5.jhtml?userPhone=${SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")}")
                        }
                        else -> {
                            // An orderType that matches none of the named types shows a toast and
                            // leaves the WebView empty.
                            ToastUtils.showShortToast(this@YoHuZhiNanFragment.context!!, "暂无服务")
                        }
                    }

                }

                2 -> {
                    getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                            .loadUrl(APIService.webHttps + "/article/content/201903/51/1.html")
                }

                3 -> {

                    getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                            .loadUrl(APIService.webHttps + "/article/content/201903/52/1.html")
                }

                4 -> {

                    getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                            .loadUrl(APIService.webHttps + "/article/content/201903/51/1.html")
                }

                5 -> {
                    getView()!!.findViewById<WebView>(R.id.zhinan_web_view)
                            .loadUrl(APIService.webHttps + "/article/content/201903/49/1.html")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the fragment's resume on to the WebView so the page picks up the work that
        // onPause suspended.
        view!!.findViewById<WebView>(R.id.zhinan_web_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<WebView>(R.id.zhinan_web_view).onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears MainActivity's static reference so it no longer points at this fragment once its
        // view is gone.
        MainActivity.yongHuZhiNanLisners = null
    }

    /**
     * Turns the picker result into the array the page expects. A cancelled pick, or one with no
     * Intent, passes null, which still completes the page's pending request.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return
        }

        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // With a multi-select of 3 items, each placeholder slot is overwritten, giving 3
                // Uris.
                if (clipData != null) {
                    results = Array<Uri>(clipData.itemCount) { Uri.parse("") }
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                // A single pick sets dataString, giving a one-element array. If both clipData and
                // dataString are present, this single Uri replaces the clipData array.
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        mUploadCallbackAboveL!!.onReceiveValue(results)
        // Clearing the callback makes a later result for the same request return early instead of
        // answering the page twice.
        mUploadCallbackAboveL = null
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }
}
