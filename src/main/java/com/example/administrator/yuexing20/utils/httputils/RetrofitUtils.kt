/*
 * Sends the app's requests through an APIService interface and hands each reply back as an RxJava
 * 1 Observable. Every helper follows one path. initRetrofit builds a fresh OkHttp client and
 * Retrofit for APIService.https or APIService.httpsGongXiang, and Retrofit creates the APIService
 * proxy. One interface method is then called with the caller's url, BaseApplication.token and
 * param, and the call runs on the IO scheduler with results delivered on the Android main thread.
 * Upload helpers first turn files or paths into multipart parts with a generateRequestBody
 * overload. Between calls the class keeps only the logging interceptor and the Retrofit that
 * create caches.
 */
package com.example.administrator.yuexing20.utils.httputils

import android.util.Log
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberAccountEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findCarInfoEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.google.gson.Gson
import okhttp3.ConnectionPool
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Instances carry no fields of their own; create works on the companion's mRetrofit, so all
 * instances share whatever Retrofit it holds.
 */
class RetrofitUtils {

    /**
     * Builds a service from the shared mRetrofit. If mRetrofit is null at the time of the call,
     * it is first built against APIService.https.
     */
    fun <T> create(clazz: Class<T>): T {
        // Only this line assigns mRetrofit, always with APIService.https; the companion helpers
        // build their own Retrofit on each call and never store it, so create never reuses theirs.
        if (mRetrofit == null) mRetrofit = initRetrofit(APIService.https)
        // The !! holds because nothing sets mRetrofit back to null; each call returns a new proxy
        // for clazz from the same Retrofit.
        return mRetrofit!!.create(clazz)
    }

    /**
     * Holds every request helper, so callers reach them as RetrofitUtils.name(...) without an
     * instance.
     */
    companion object {
        /**
         * A single interceptor is added to every client initRetrofit builds; its logger writes
         * each line at debug priority under the same mRetrofitLogUtils tag that initRetrofit
         * checks before choosing a level.
         */
        private var httpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.d("mRetrofitLogUtils", message) })
        /**
         * Stays null until create first runs and is written nowhere else.
         */
        private var mRetrofit: Retrofit? = null

        /**
         * 初始化 Retrofit 配置
         */
        @Synchronized
        private fun initRetrofit(url: String): Retrofit {
            // BODY level logs full request and response bodies, including headers such as the
            // token passed by every helper below, and is used only when the tag is enabled for
            // debug logging. The level is set again on each init, but all
            // clients share this one interceptor instance.
            httpLoggingInterceptor.setLevel(if (Log.isLoggable("mRetrofitLogUtils", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            // @Synchronized locks the companion only while the objects are built; the requests
            // themselves run later, outside the lock. Each call makes a new client with its own
            // pool, which keeps at most 5 idle connections for at most 5 seconds, so separate
            // helper calls share no sockets. A read, connect or write that stalls for 15 seconds
            // fails the call, and the failure reaches subscribers as onError.
            val client = OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectionPool(ConnectionPool(5, 5, TimeUnit.SECONDS))
                    .addInterceptor(httpLoggingInterceptor)
                    .build()
            // baseUrl throws IllegalArgumentException when the URL's path does not end in '/', a
            // check both base URLs pass through on every helper call. Gson maps replies onto the
            // types the APIService methods declare, and the RxJava adapter makes those methods
            // return cold Observables: no request is sent until subscription, and each further
            // subscription sends it again.
            val retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
            // Returned without being kept, so the next helper call builds another.
            return retrofit
        }

        /**
         * Wraps one file as a single form part named head with filename png, whatever the file's
         * real name and format; the returned list always has exactly one element. OkHttp reads the
         * file only when it writes the body on the IO thread, so a missing file fails the request
         * there, as onError, rather than here.
         */
        private fun generateRequestBody(file: File): List<MultipartBody.Part> {
            // From the next statement on, MultipartBody names this local builder rather than the
            // okhttp3 class; the initializer itself still resolves MultipartBody.FORM on the
            // class.
            val MultipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
            var requestBody: RequestBody? = null

            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            MultipartBody.addFormDataPart("head", "png", requestBody)

            // Only the parts are returned and the built body is dropped; build() cannot fail for
            // lack of parts because one was just added.
            val parts = MultipartBody.build().parts()
            return parts
        }

        /**
         * Each path becomes a part whose name and filename are both icon<i>, with i counting from
         * 0 in list order: ["/x/a.jpg", "/x/b.jpg"] gives parts icon0 and icon1, and neither real
         * file name is sent. As with the single-file overload, files are read only when the body
         * is written.
         */
        private fun generateRequestBody(mDatas: List<String>): List<MultipartBody.Part> {
            val MultipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
            var requestBody: RequestBody? = null
            // Index for the part names, advanced once per path so names stay unique within one
            // request.
            var i = 0
            for (ss in mDatas) {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), File(ss))
                MultipartBody.addFormDataPart("icon$i", "icon$i", requestBody)
                i++
            }
            // With an empty list no part is added and build() throws IllegalStateException; since
            // helpers build the parts while evaluating their arguments, the exception reaches
            // their caller directly, before any Observable exists.
            val parts = MultipartBody.build().parts()
            return parts
        }

        /**
         * Pairs the two lists by position: the i-th file becomes a part named fileNames[i] with
         * filename jpg. fileNames needs at least as many entries as mDatas or indexing throws
         * IndexOutOfBoundsException, and extra names are ignored; names ["front", "back"] with two
         * files give parts front and back, both with filename jpg.
         */
        private fun generateRequestBody(fileNames: List<String>, mDatas: List<File>): List<MultipartBody.Part> {
            val MultipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
            var requestBody: RequestBody? = null
            var i = 0
            for (ss in mDatas) {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), ss)
                MultipartBody.addFormDataPart(fileNames[i], "jpg", requestBody)
                i++
            }
            // An empty mDatas leaves the builder without parts, so build() throws
            // IllegalStateException here, synchronously in the calling helper.
            val parts = MultipartBody.build().parts()
            return parts
        }

        /**
         * Labels the text of jsonObject.toString() as application/json with UTF-8; whatever that
         * method produces, including its escaping, is sent as is.
         */
        private fun getRequstBoyd(jsonObject: JSONObject): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        }

        /**
         * Every helper below repeats this chain and differs only in base URL, APIService method,
         * declared result type and, for uploads, the parts list. BaseApplication.token is read
         * when the helper runs, not at subscription, so a token that changes in between is not
         * picked up. Because observeOn comes last, subscriber callbacks and any operators the
         * caller chains on run on the Android main thread.
         */
        fun retrofitUtils(url: String, param: JSONObject): Observable<HttpInEnty<Data>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPost(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        /**
         * Identical to retrofitUtils except for the APIService method and the type Gson is asked
         * to fill, HttpInEnty<findCarInfoEnty>.
         */
        fun retrofitUtilsfindCarInfoEnty(url: String, param: JSONObject): Observable<HttpInEnty<findCarInfoEnty>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPostfindCarInfoEnty(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }

        /**
         * No HttpInEnty wrapper here: the declared result is a plain JSONObject, converted by the
         * same Gson converter as the other helpers.
         */
        fun retrofitUtilsJSON(url: String, param: JSONObject): Observable<JSONObject>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqJSON(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun retrofitUtilsString(url: String, param: JSONObject): Observable<HttpInEnty<String>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPostString(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        /**
         * This and zuCheBaseListEnt below differ only in asking Gson for one ZuCheBaseEnt or a
         * List of them; a reply of the other shape makes Gson fail, which reaches subscribers as
         * onError. The same single and list pairing recurs for HistoryDriverEntry and
         * FindCallContactEnt.
         */
        fun zuCheBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<ZuCheBaseEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .zuCheBaseEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        fun zuCheBaseListEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<ZuCheBaseEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .zuCheBaseListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The declared type here is one findReceiptInfoOrderListEnt object, not a List.
         */
        fun findReceiptInfoOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<findReceiptInfoOrderListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findReceiptInfoOrderListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun retrofitUtilsFindMemberAccountEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberAccountEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPostfindMemberAccountEnty(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        /**
         * Asks for a List of HistoryDriverEntry; historyDriverEntry below asks for a single one
         * through a different APIService method.
         */
        fun retrofitUtilsHistoryDriverEntry(url: String, param: JSONObject): Observable<HttpInEnty<List<HistoryDriverEntry>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPostHistoryDriverEntry(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun historyDriverEntry(url: String, param: JSONObject): Observable<HttpInEnty<HistoryDriverEntry>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .historyDriverEntry(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun memberReceiptEnt(url: String, param: JSONObject): Observable<HttpInEnty<memberReceiptEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .memberReceiptEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        /**
         * Plural form: a List of FindCallContactEnt, where the helper below expects one.
         */
        fun retrofitUtilsFindCallContactEnts(url: String, param: JSONObject): Observable<HttpInEnty<List<FindCallContactEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPostFindCallContactEnts(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        fun retrofitUtilsFindCallContactEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindCallContactEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .httpReqPostFindCallContactEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }

        fun aroundSearchCar(url: String, param: JSONObject): Observable<HttpInEnty<AroundSearchCar>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .aroundSearchCar(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Two overloads share this name: this one hands the JSONObject on, and the next passes
         * ready-made text to the APIService overload taking a String. Kotlin picks between them by
         * the static type of param at the call site.
         */
        fun getEstimatedPrice(url: String, param: JSONObject): Observable<HttpInEnty<JinEeEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .getEstimatedPrice(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * For callers that already hold serialized text, such as the result of
         * JSONObject.toString(); the string is passed through unchanged.
         */
        fun getEstimatedPrice(url: String, param: String): Observable<HttpInEnty<JinEeEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .getEstimatedPrice(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * The reply is mapped into getActualPriceEnt, a different type from the JinEeEnt that
         * getEstimatedPrice uses.
         */
        fun getActualPrice(url: String, param: JSONObject): Observable<HttpInEnty<getActualPriceEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .getActualPrice(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun saveAlarmCenter(url: String, param: JSONObject): Observable<HttpInEnty<SaveAlarmCenterEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .saveAlarmCenter(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun findServiceTypeList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindListEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findServiceTypeList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findCancelReasonList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindCancellReasonList>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findCancelReasonList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The function shares its name with the imported UpdateMemberIntegrationEnt type; Kotlin
         * keeps them apart because the name is used as a call in one place and as a type argument
         * in the other.
         */
        fun UpdateMemberIntegrationEnt(url: String, param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .UpdateMemberIntegrationEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun weiChatPlayEnt(url: String, param: JSONObject): Observable<HttpInEnty<WeiChatPlayEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .weiChatPlayEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Order helpers split by shape: this one asks for a List of FindMemberOrderListEnt, while
         * findCarRentalOrderList and findMemberOrderEnt below each ask for a single
         * FindMemberOrderListEnt.
         */
        fun findMemberOrderList(url: String, param: JSONObject): Observable<HttpInEnty<List<FindMemberOrderListEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findMemberOrderList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findCarRentalOrderList(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findCarRentalOrderList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findAroundSearch(url: String, param: JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findAroundSearch(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findMemberOrderEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findMemberOrderEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun memberIntegrationDetailListEnt(url: String, param: JSONObject): Observable<HttpInEnty<memberIntegrationDetailListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .memberIntegrationDetailListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun couponListEnt(url: String, param: JSONObject): Observable<HttpInEnty<couponListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .couponListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Asks Gson for the nested FindCostDetailsEnt.CostDetailsEnt, while findCostDetails
         * further down asks for the enclosing FindCostDetailsEnt through a different APIService
         * method.
         */
        fun costDetailsEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt.CostDetailsEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .costDetailsEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * The raw ResponseBody skips Gson, so the subscriber reads and parses it; OkHttp expects
         * each ResponseBody to be closed once read, which here falls to the subscriber.
         */
        fun requstBody(url: String, param: JSONObject): Observable<ResponseBody>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .reqPost(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findCostDetails(url: String, param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findCostDetails(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findItemInForMationEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindItemInForMationEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findItemInForMationEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        //跑腿业务base
        fun paoTuiBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<PaoTuiBaseEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .paoTuiBaseEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //下跑腿订单
        fun addErrandsOrderEnt(url: String, param: JSONObject): Observable<HttpInEnty<AddErrandsOrderEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .addErrandsOrderEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findMemberCarByMemberInfoEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findMemberCarByMemberInfoEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //       停车场基础接口
        fun tingCheBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<TingCheBaseEnt>>{
            // tingCheBaseEnt returns one TingCheBaseEnt; tingCheEnt and tingCheEnt2 below return
            // lists, the latter of the separate TingCheBaseEnt2 type.
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .tingCheBaseEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //停车列表
        fun tingCheEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<TingCheBaseEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .tingCheEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //停车推荐列表
        fun tingCheEnt2(url: String, param: JSONObject): Observable<HttpInEnty<List<TingCheBaseEnt2>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .tingCheEnt2(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //投诉建议详情
        fun findcomplainInfoDetails(url: String, param: JSONObject): Observable<HttpInEnty<FindcomplainInfoDetailEnt>>{
            // The detail helper asks for FindcomplainInfoDetailEnt, and the list helper below asks
            // for one findcomplainInfoListEnt object rather than a List.
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findcomplainInfoDetails(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        //投诉建议列表
        fun findcomplainInfoListEnt(url: String, param: JSONObject): Observable<HttpInEnty<findcomplainInfoListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findcomplainInfoListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //定价规则
        fun findPriceRule(url: String, param: JSONObject): Observable<HttpInEnty<FindPriceRuleEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findPriceRule(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun findFeedEnt(url: String, param: JSONObject): Observable<HttpInEnty<FindFeedEnts>>{
            // Declares the same FindFeedEnts result that saveFeedbackIcon uses for its upload
            // reply.
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findFeedEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Feedback pictures, one icon<i> part per path, like updatecomplainInfoIcon.
         */
        fun saveFeedbackIcon(url: String, param: JSONObject, files: List<String>): Observable<HttpInEnty<FindFeedEnts>>{
            // generateRequestBody(files) runs before the request is built, so an empty files list
            // throws IllegalStateException to the caller here; each path is read only later, when
            // the body is written on the IO thread.
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .saveFeedbackIcon(url, BaseApplication.token,param, generateRequestBody(files))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun receiptInfoOrderListEnt(url: String, param: JSONObject): Observable<HttpInEnty<ReceiptInfoOrderListEnt>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .receiptInfoOrderListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Sends param with one part named head built from file; the same APIService method also
         * carries the icon uploads below, so only the parts and url differ between them.
         */
        fun updateDriverInfoHead(url: String, param: JSONObject, file: File): Observable<HttpInEnty<Data>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .updateDriverInfoHead(url, BaseApplication.token,param, generateRequestBody(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        /**
         * Reuses APIService.updateDriverInfoHead with icon0, icon1, ... parts instead of head, so
         * its result is HttpInEnty<Data>; the four-argument overload near the end sends named
         * parts to the other base URL.
         */
        fun updatecomplainInfoIcon(url: String, param: JSONObject, files: List<String>): Observable<HttpInEnty<Data>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .updateDriverInfoHead(url, BaseApplication.token,param, generateRequestBody(files))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //评价多选按钮
        fun findEvaluationContentList(url: String, param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>>{
            // List of PingJiaEnt, also requested from the other base URL by
            // findEvaluationContentList1.
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findEvaluationContentList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findReceiptInfoListEnt(url: String, param: JSONObject): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>>{
            return initRetrofit(APIService.https)
                    .create(APIService::class.java)
                    .findReceiptInfoListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        //公用车地址获取
        fun findAroundSearch1(url: String, param: JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>>{
            // From here to the end every helper builds against APIService.httpsGongXiang instead
            // of APIService.https, still sending BaseApplication.token. Most reuse an APIService
            // method already called above, so a changed method signature affects both groups. This
            // one calls the same findAroundSearch as the https helper.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .findAroundSearch(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun gongXiangBaseEnt(url: String, param: JSONObject): Observable<HttpInEnty<GongXiangBaseEnt>>{
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .gongXiangBaseEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun retrofitUtils1(url: String, param: JSONObject): Observable<HttpInEnty<Data>>{
            // The httpsGongXiang twin of retrofitUtils: same httpReqPost method and
            // HttpInEnty<Data> result.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .httpReqPost(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findCancelReasonLis1(url: String, param: JSONObject): Observable<HttpInEnty<GongXiangBaseEnt>>{
            // Calls the same gongXiangBaseEnt method with the same result type as gongXiangBaseEnt
            // above, so the two send identical requests for identical arguments.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .gongXiangBaseEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun UpdateMemberIntegrationEnt1(url: String, param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>>{
            // Twin of UpdateMemberIntegrationEnt above, differing only in base URL.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .UpdateMemberIntegrationEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findMemberOrderList1(url: String, param: JSONObject): Observable<HttpInEnty<List<FindMemberOrderListEnt>>>{
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .findMemberOrderList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun findEvaluationContentList1(url: String, param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>>{
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .findEvaluationContentList(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun retrofitUtilsString1(url: String, param: JSONObject): Observable<HttpInEnty<String>>{
            // Twin of retrofitUtilsString on the httpsGongXiang base.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .httpReqPostString(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun updatecomplainInfoIcon(url: String, param: JSONObject, fileName: List<String>, files: List<File>): Observable<HttpInEnty<Data>>{
            // Overloads updatecomplainInfoIcon by taking names and File objects; the parts come
            // from the paired generateRequestBody, so fileName must be at least as long as files,
            // and an empty files list throws before any request.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .updateDriverInfoHead(url, BaseApplication.token,param, generateRequestBody(fileName,files))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        fun couponListEnt1(url: String, param: JSONObject): Observable<HttpInEnty<couponListEnt>>{
            // Twin of couponListEnt, differing only in base URL.
            return initRetrofit(APIService.httpsGongXiang)
                    .create(APIService::class.java)
                    .couponListEnt(url, BaseApplication.token,param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

}
