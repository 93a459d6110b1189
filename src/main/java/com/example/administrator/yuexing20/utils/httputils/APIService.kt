/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava 1 Observable. Every
 * method takes its full target through @Url, which overrides the Retrofit base URL, and most add a
 * token and a param value as query parameters, leaving the POST body empty. The methods differ
 * mainly in the type the response is decoded into, usually HttpInEnty wrapped around one entity or
 * a list of them. The companion exposes address strings, two read from BaseApplication and one
 * fixed literal.
 */
package com.example.administrator.yuexing20.utils.httputils

import com.example.administrator.yuexing20.activity.User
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

import org.json.JSONObject

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

/**
 * Retrofit can build this interface only if an RxJava 1 call adapter is registered; each
 * Observable sends its request when subscribed, and subscribing again sends it again.
 */
interface APIService{
    /**
     * The companion is a separate class, so Retrofit never treats these values as endpoints or
     * request parameters.
     */
    companion object {

        /**
         * Copied from BaseApplication.IP once, when the companion is first used; it changes
         * afterwards only if this var itself is reassigned.
         */
        var https = BaseApplication.IP
        /**
         * A fixed literal, unlike its neighbours; being a var, any caller can replace it and every
         * later reader sees the new value.
         */
        var httpsGongXiang = "http://api.shared.example"
        /**
         * Read once from BaseApplication.webIP, under the same one-time initialization as https.
         */
        var webHttps = BaseApplication.webIP
    }
    //用 @POST 注解来声明POST请求，
    // 用@Query 注解来声明请求参数的名称，如果参数名称与变量名称不一致，可以在注解中指定如@Query("param")。
    //定义POST请求
    @POST
    fun httpReqPost(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<Data>>

    //定义POST请求
    @POST
    fun findMemberCarByMemberInfoEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>
    /**
     * Same token-and-param request as httpReqPost; only the decoded payload differs, so the URL
     * passed in must name an endpoint whose data fits findCarInfoEnty, or the converter's failure
     * reaches the subscriber as an error.
     */
    @POST
    fun httpReqPostfindCarInfoEnty(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<findCarInfoEnty>>
    /**
     * Decodes one FindMemberOrderListEnt object, whereas findMemberOrderList decodes a list of the
     * same type.
     */
    @POST
    fun findMemberOrderEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>
    /**
     * Single-object variant; zuCheBaseListEnt below decodes the same entity from an array.
     */
    @POST
    fun zuCheBaseEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<ZuCheBaseEnt>>

    /**
     * Expects the payload to be an array of ZuCheBaseEnt; an object in that place cannot become a
     * List.
     */
    @POST
    fun zuCheBaseListEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<List<ZuCheBaseEnt>>>
    /**
     * Overloaded with the next method: this one takes a JSONObject, which Retrofit's built-in
     * string conversion turns into its toString() text unless a registered converter supplies
     * another form.
     */
    @POST
    fun getEstimatedPrice(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<JinEeEnt>>
    /**
     * String overload: the caller supplies the param text ready-made and Retrofit only URL-encodes
     * it.
     */
    @POST
    fun getEstimatedPrice(@Url url:String, @Query("token") token: String,@Query("param") param: String): Observable<HttpInEnty<JinEeEnt>>
    /**
     * Decodes into getActualPriceEnt, a different type from the JinEeEnt returned by both estimate
     * calls.
     */
    @POST
    fun getActualPrice(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<getActualPriceEnt>>

    @Multipart
    @POST
    fun updateDriverInfoHead(@Url url:String, @Query("token") token: String, @Query("param") param: JSONObject, @Part partList: List<MultipartBody.Part>): Observable<HttpInEnty<Data>>


    //告警中心
    @POST
    fun saveAlarmCenter(@Url url:String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<SaveAlarmCenterEnt>>

    /**
     * The payload is read as a list of FindListEnt entries.
     */
    @POST
    fun findServiceTypeList(@Url url:String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindListEnt>>>


    /**
     * Skips the HttpInEnty wrapper: the whole response is decoded straight into User, with param
     * passed as text.
     */
    @POST
    fun reqPost1(@Url url:String, @Query("token") token: String, @Query("param") param: String): Observable<User>
    /**
     * The only call here that sends a real request body: requestBody goes out as is, and neither
     * token nor param is added to the URL.
     */
    @POST
    fun reqPost(@Url url:String, @Body requestBody: RequestBody): Observable<User>
    /**
     * Returns the raw ResponseBody, which no converter touches; as with any OkHttp body, the
     * subscriber must read and close it.
     */
    @POST
    fun reqPost(@Url url:String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<ResponseBody>

    //定义POST请求
    @POST
    fun tingCheEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<List<TingCheBaseEnt>>>
    /**
     * Single-object counterpart of tingCheEnt, which decodes a list of the same type.
     */
    @POST
    fun tingCheBaseEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<TingCheBaseEnt>>
    /**
     * Decodes into AddErrandsOrderEnt; otherwise it is the same token-and-param POST as its
     * neighbours.
     */
    @POST
    fun addErrandsOrderEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<AddErrandsOrderEnt>>
    //定义POST请求
    @POST
    fun aroundSearchCar(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<AroundSearchCar>>

    //公用接口
    @POST
    fun gongXiangBaseEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<GongXiangBaseEnt>>
    /**
     * Same request shape as gongXiangBaseEnt above, decoding into PaoTuiBaseEnt instead.
     */
    @POST
    fun paoTuiBaseEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<PaoTuiBaseEnt>>

    /**
     * Returns one FindMemberOrderListEnt, the same decoded type as findMemberOrderEnt, not a list.
     */
    @POST
    fun findCarRentalOrderList(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>

    //定义POST请求
    @POST
    fun findAroundSearch(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>>
    //优惠劵
    @POST
    fun couponListEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<couponListEnt>>

    //定义客服
    @POST
    fun findFeedEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindFeedEnts>>
    /**
     * Multipart like updateDriverInfoHead, but its reply decodes as FindFeedEnts, the same type
     * findFeedEnt returns.
     */
    @Multipart
    @POST
    fun saveFeedbackIcon(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject, @Part partList: List<MultipartBody.Part>): Observable<HttpInEnty<FindFeedEnts>>
    /**
     * The payload decodes into WeiChatPlayEnt; the request carries only the token and param query
     * values.
     */
    @POST
    fun weiChatPlayEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<WeiChatPlayEnt>>
    //跑腿专送信息
    @POST
    fun findItemInForMationEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindItemInForMationEnt>>
    //获取当前乘客价格规则
    @POST
    fun findPriceRule(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindPriceRuleEnt>>
    //设置乘客发票接口
    @POST
    fun memberReceiptEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<memberReceiptEnt>>

    //查询费用详情
    @POST
    fun findCostDetails(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt>>
    //查询乘客订单列表
    @POST
    fun findMemberOrderList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindMemberOrderListEnt>>>
    /**
     * List variant: the payload must be an array of FindReceiptInfoListEnt.
     */
    @POST
    fun findReceiptInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>>
    /**
     * This and receiptInfoOrderListEnt below decode into two distinct types whose names differ
     * only in letter case, so the caller's expected type decides which one to call.
     */
    @POST
    fun findReceiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findReceiptInfoOrderListEnt>>
    @POST
    fun receiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ReceiptInfoOrderListEnt>>
    /**
     * Decodes one findcomplainInfoListEnt object; the detail call below uses
     * FindcomplainInfoDetailEnt.
     */
    @POST
    fun findcomplainInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findcomplainInfoListEnt>>
    //投诉详情
    @POST
    fun findcomplainInfoDetails(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindcomplainInfoDetailEnt>>
    /**
     * Decodes the payload as a list, one FindCancellReasonList per element.
     */
    @POST
    fun findCancelReasonList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindCancellReasonList>>>
    /**
     * The payload is decoded as a list of PingJiaEnt.
     */
    @POST
    fun findEvaluationContentList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>>

    //获取乘客积分明细
    @POST
    fun memberIntegrationDetailListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<memberIntegrationDetailListEnt>>

    //修改乘客积分
    @POST
    fun UpdateMemberIntegrationEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>>

    /**
     * Decodes into FindMemberAccountEnt with the same token-and-param request as the rest.
     */
    @POST
    fun httpReqPostfindMemberAccountEnty(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberAccountEnt>>

    /**
     * Fits endpoints whose payload is a plain string; an object or array there does not map to
     * String.
     */
    @POST
    fun httpReqPostString(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<String>>

    /**
     * Decodes one HistoryDriverEntry; httpReqPostHistoryDriverEntry below decodes a list of the
     * same type from an identical request.
     */
    @POST
    fun historyDriverEntry(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<HistoryDriverEntry>>

    /**
     * List counterpart of historyDriverEntry.
     */
    @POST
    fun httpReqPostHistoryDriverEntry(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<HistoryDriverEntry>>>
    /**
     * Asks the converter for a bare JSONObject with no HttpInEnty wrapper; this works only if a
     * registered converter factory can produce org.json objects.
     */
    @POST
    fun httpReqJSON(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<JSONObject>

    /**
     * Single-object form; the next method decodes a list of FindCallContactEnt from the same
     * request.
     */
    @POST
    fun httpReqPostFindCallContactEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCallContactEnt>>
    /**
     * Expects the payload to be an array of FindCallContactEnt.
     */
    @POST
    fun httpReqPostFindCallContactEnts(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindCallContactEnt>>>

    /**
     * The only GET: it sends tdsourcetag and token as query values with no param, and decodes the
     * reply directly into User.
     */
    @GET
    fun reqget(@Url url: String,@Query("tdsourcetag") tdsourcetag: String, @Query("token") token: String): Observable<User>

    //定义POST请求
    @POST
    fun tingCheEnt2(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<List<TingCheBaseEnt2>>>

    /**
     * Decodes into the nested CostDetailsEnt type, while findCostDetails decodes the outer
     * FindCostDetailsEnt.
     */
    @POST
    fun costDetailsEnt(@Url url:String, @Query("token") token: String,@Query("param") param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt.CostDetailsEnt>>

}
