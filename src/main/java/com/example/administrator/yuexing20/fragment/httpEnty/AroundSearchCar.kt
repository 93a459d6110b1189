/*
 * Holders for a search-around result: two counts plus a nullable list of entities, each with its
 * create and modify times and one latest location, with every location value kept as a string.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class AroundSearchCar {
    var size: Int = -1                                  //返回结果集合的大小
    var total: Int = -1                                 //满足条件的结果集总数
    /**
     * Stays null until assigned, so readers must handle null apart from an empty list.
     */
    var carList: List<entitiesEnt>? = null



    class entitiesEnt {
        var entity_name= ""           //终端名
        var create_time=""        //终端创建时间的字符串表示
        var modify_time=""        //终端更新时间的字符串表示
        /**
         * Each entity gets its own empty location object, so this is never null by default.
         */
        var latest_location =latestLocationEnt()  //最新位置结果
    }

    class latestLocationEnt{
        var speed=""            //速度
        var longitude=""              //位置点经度
        var direction=""            //位置点方向
        var latitude=""
        var loc_time=""            //定位时间
        var distance=""         //距离
    }

}
