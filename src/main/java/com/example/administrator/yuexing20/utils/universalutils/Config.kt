package com.example.administrator.yuexing20.utils.universalutils

object Config {

    //即时用车 / 预约
    const val timely = "timely"
    const val appointment = "appointment"

    //类型
    const val Luxury = "luxury"//豪华型
    const val Comfort = "comfort"//舒适型
    const val Business = "business"//商务型

    //待接单 unreceive,待派单 unconfirmed,进行中 confirmed,已完成completed,已取消cancelled,已超时timedout,预约 appointment
    const val unreceive = "unreceive"//待接单
    const val unconfirmed = "unconfirmed"//待派单
    const val confirmed = "confirmed"//进行中
    const val Completed = "completed"//已完成
    const val Cancelled = "cancelled"//已取消
    const val timedout = "timedout"//已超时

    //Carpool = "carpool"拼车 noCarpool = "noCarpool"不拼车
    const val Carpool = "carpool"
    const val noCarpool = "noCarpool"

    //退款全部，退款中，已退款，退款失败, 待付款
    const val unpaid = "unpaid"//待付款
    const val refunding = "refunding"//退款中
    const val refunded = "refunded"//已退款
    const val refundfailure = "refundfailure"//退款失败

    //发票
    const val uninvoice = "uninvoice"//待开票
    const val invoice ="invoice"//开票中
    const val invoiced ="invoiced"//已开票
    const val fail ="fail"//开票失败
    //发票抬头-个人/非企业单位 Personage 	定制者/公司 Enterprise
    const val personage ="personage"//个人
    const val enterprise ="enterprise"//企业
    //发票开具方法
    const val electronicInvoice ="electronicInvoice"//电子
    const val paperInvoice ="paperInvoice"//纸质

    const val LONGITUDE = "longitude"
    const val LATITUDE = "latitude"
    const val TOKEN = "token"
    const val PRESET = "preset"

    /**
     * 登陆相关
     */
    const val isLogIn = "isLogIn"
    //获取的电话号码
    const val phone = "phone"
    //获取的id
    const val id = "id"
    //获取的账号密码
    const val phoneUser = "phoneUser"
    //定位城市
    const val CITY = "city"
    //目的地城市
    const val CITY1 = "city1"
    //城市编码
    const val District = "district"

    const val integral = "integral"
    const val memo = "memo"
    const val result = "result"
    const val resultStatus = "resultStatus"

    /**
     * 发票清单的通道
     */
    const val InvoiceTypeActivityTag = "InvoiceTypeActivityTag"

    /**
     * 返回填写页面的通道1
     */
    const val CODE_TAG1 = 1
    /**
     * 返回填写页面的通道2
     */
    const val CODE_TAG2 = 2
    /**
     * 返回填写页面的通道3
     */
    const val CODE_TAG3 = 3

    //昵称
    const val NiCheng = "NiCheng"
    const val Head = "Head"
    const val UserName = "UserName"
    const val passWord= "passWord"

    //设置
    const val SheZhi = "SheZhi"



    /**根据返回的类型，返回字符串
     * @param leixing
     * @return
     */
    fun leiXing(leixing: String): String {
        var leixing = leixing
        // Status, car type, carpool and payment codes share one lookup, so each code string must
        // stay unique across groups.
        when (leixing) {
            Luxury -> leixing = "豪华型"
            Comfort -> leixing = "舒适型"
            Business -> leixing = "商务型"
            unreceive -> leixing = "待接单"  //待接单 unreceive,进行中 confirmed,已完成completed,已取消cancelled,已超时timedout,预约 appointment
            unconfirmed -> leixing = "待派单"
            confirmed -> leixing = "进行中"
            Completed -> leixing = "已完成"
            Cancelled -> leixing = "已取消"
            timedout -> leixing = "已超时"
            appointment -> leixing = "预约"

            Carpool -> leixing = "拼车"
            noCarpool -> leixing = "不拼车"  //Carpool = "carpool"拼车 noCarpool = "noCarpool"不拼车

            unpaid -> leixing = "待付款"
            refunding -> leixing = "退款中"
            refunded -> leixing = "已退款"
            refundfailure -> leixing = "退款失败"  //退款全部，退款中，已退款，退款失败, 待付款

            timely -> leixing = "及时"
            else -> leixing = ""
        }
        return leixing
    }

    /**
     * 根据获取的发票状态，返回正确的汉字
     * @param billStatus
     * @return
     */
    fun getBillStatus(billStatus: String?): String {
        //发票状态 待开票 fail = "fail" 开票失败  Invoice = "invoice" 开票中  Invoiced = "invoiced" 已开票
        var billStatus = billStatus
        if (billStatus!=null){
        when (billStatus) {
            uninvoice -> billStatus = "待开票"
            fail -> billStatus = "开票失败"
            invoice -> billStatus = "开票中"
            invoiced -> billStatus = "已开票"
            else -> billStatus = ""
        }
        }
        // A null status also yields an empty string, never null.
        return billStatus ?: ""
    }

    /**
     * 根据获取的 发票抬头 是企业还是个人，状态，返回正确的汉字
     * @param receiptTitle
     * @return
     */
    fun getReceiptTitle(receiptTitle: String?):String{
        //发票抬头-个人/非企业单位 Personage = "personage" 	定制者/公司 Enterprise = "enterprise"
        var billStatus: String =receiptTitle ?: ""
        when (billStatus) {
            personage -> billStatus = "个人/非企业单位"
            enterprise -> billStatus = "企业单位"
            else -> billStatus = ""
        }
        return billStatus
    }

    /**
     * 根据评分级别返回对应的汉字
     * @param mark
     * @return
     */
    fun pingjia(mark: Float): String {
        // Scores of 1 or below, including zero and negatives, all give the lowest label;
        // boundaries belong to the lower band, so 2.0 gives the second label.
        if (mark <= 1f) {
            return "差"
        }
        if (mark > 1f && mark <= 2f) {
            return "一般"
        }
        if (mark > 2f && mark <= 3f) {
            return "满意"
        }
        if (mark > 3f && mark <= 4f) {
            return "非常满意"
        }
        if (mark > 4f && mark <= 5f) {
            return "无可挑剔"
        }
        // Reached only for scores above 5 or NaN.
        return ""
    }



}
