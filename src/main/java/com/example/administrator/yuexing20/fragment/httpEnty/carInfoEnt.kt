package com.example.administrator.yuexing20.fragment.httpEnty

//"carInfo": {
//    "vehicleNo": "",
//    "plateColor": "",
//    "model": "",
//    "vehicleType": ""
//}
data class carInfoEnt (
        var vehicleNo :String?= "",
        var plateColor :String?= "",
        var model :String? = "",
        var vehicleType :String?= ""
)
