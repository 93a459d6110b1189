package com.example.administrator.yuexing20.fragment.httpEnty

//历史进出司机信息
data class HistoryDriverEntry (
                     var driverInfo: DriverInfo? = DriverInfo(),//":{},  //":  //驾驶员信息
                     var driverTop: driverTopEnt? = driverTopEnt(),//": {},  //": {//停车信息
                     var carInfo: carInfoEnt? =carInfoEnt()//": {}  // 车辆信息
                     )
