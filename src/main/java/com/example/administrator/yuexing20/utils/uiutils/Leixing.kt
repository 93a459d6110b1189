/*
 * Names the service, vehicle class, booking mode and driver preference strings used elsewhere, and
 * turns them into objects. getPianHaoEnt maps a stored preference key to a PianHaoEnt holding an
 * id, the key and a display name. getLeixingArray expands a service name into one LeiXingEnt per
 * booking mode and vehicle class, taking the numeric service id from the JSON held on
 * BaseApplication.
 */
package com.example.administrator.yuexing20.utils.uiutils

import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.uiutils.utilsent.PianHaoEnt

object Leixing {

    const val zhuanche = "专车"
    const val chuzuche = "出租车"
    const val daijia = "代驾"

    const val shunfengche = "顺风车"
    const val tingchechang = "停车场"
    const val zulin = "汽车租赁"
    const val paotui = "跑腿代购"
    const val gongjiao = "公交"
    const val guihua = "出行规划"
    const val Carpool = "carpool"
    const val Business = "business"
    const val Luxury = "luxury"
    const val Comfort = "comfort"


    const val timely = "timely"            //实时
    const val appointment = "appointment"     //预约

    const val noCarpool = "noCarpool"
    const val assignWomenDrivers = "assignWomenDrivers"
    const val priorityWomenDrivers = "priorityWomenDrivers"
    const val priorityManDrivers = "priorityManDrivers"
    const val assignManDrivers = "assignManDrivers"
    const val defaultDrivers = "defaultDrivers"

    const val gongxiang = "的盟共享"
    const val dianche = "的盟电单"
    const val toupiao = "投票"
    const val lvYou = "全城旅游"

    /**
     * 获取以前的专车出租车快车的偏好设置
     */
    fun getPianHaoEnt (pianhao : String):PianHaoEnt{
        // Ids as assigned below: defaultDrivers 1, assignWomenDrivers 2, priorityWomenDrivers 3,
        // assignManDrivers 4, priorityManDrivers 5.
        val ent = PianHaoEnt()
        when (pianhao) {
            "assignWomenDrivers" -> {
                ent.id=2
                ent.pianhao="assignWomenDrivers"
                ent.pianhaoName="指定女司机"
                return ent
            }
            "priorityWomenDrivers" -> {
                ent.id=3
                ent.pianhao="priorityWomenDrivers"
                ent.pianhaoName="优先女司机"
                return ent
            }
            "priorityManDrivers" -> {
                ent.id=5
                ent.pianhao="priorityManDrivers"
                ent.pianhaoName="优先男司机"
                return ent
            }
            "assignManDrivers" -> {
                ent.id=4
                ent.pianhao="assignManDrivers"
                ent.pianhaoName="指定男司机"
                return ent
            }
            "defaultDrivers" -> {
                ent.id=1
                ent.pianhao="defaultDrivers"
                ent.pianhaoName="系统推荐"
                return ent
            }
            else ->{
                ent.id=1
                ent.pianhao="defaultDrivers"
                ent.pianhaoName="系统推荐"
                return ent
            }
        }

    }


    /**
     * 根据不同的类型设置所有的实时和预约以及舒适商务奢华类型
     */
    fun getLeixingArray(leixing: String): List<LeiXingEnt> {
        // Any name other than the three handled below returns this list empty.
        var list = mutableListOf<LeiXingEnt>()
        when (leixing) {
            // 专车 crosses 2 modes with 3 classes into 6 entries: timely comfort, timely business,
            // timely luxury, then appointment comfort, business and luxury. 出租车 and 代驾 cross 2
            // modes with comfort only, giving 2 entries each.
            zhuanche -> {
                val Luxuries = arrayOf(Comfort, Business, Luxury)
                list = getleixing(zhuanche, arrayOf(timely, appointment), Luxuries, list)
                return list
            }
            chuzuche -> {
                val Luxuries = arrayOf(Comfort)
                list = getleixing(chuzuche, arrayOf(timely, appointment), Luxuries, list)
                return list
            }
            daijia -> {
                val Luxuries = arrayOf(Comfort)
                list = getleixing(daijia, arrayOf(timely, appointment), Luxuries, list)
                return list
            }
        }
        return list
    }

    /**
     * Appends to the list passed in and returns that same list; the outer loop runs over array0
     * (modes) and the inner over array1 (classes), so entries come out grouped by mode.
     */
    private fun getleixing(leixing: String, array0: Array<String>, array1: Array<String>, mutableList: MutableList<LeiXingEnt>): MutableList<LeiXingEnt> {
        for (s in array0) {
            for (s1 in array1) {
                val ent = LeiXingEnt()
                try {
                    // If findListJson is null, the !! throws; a failing getInt also throws. In
                    // both cases the catch sets the id to -1, while serviceName is set either way.
                    ent.servceTypeId  = BaseApplication.findListJson?.getInt(leixing)!!
                    ent.serviceName = leixing
                } catch (e: Exception) {
                    ent.serviceName = leixing
                    ent.servceTypeId = -1
                }

                ent.transportWay = s
                ent.motorcycleType = s1
                mutableList.add(ent)
            }
        }
        return mutableList

    }


}
