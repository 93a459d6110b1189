/*
 * Holds car details as mutable non-null strings, each starting empty until a caller assigns it.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class findCarInfoEnty {


    var address              = ""
    var vehicleNo            = ""

    var plateColor                     = ""
    var seats                          = ""
    var brand                          = ""
    var model                          = ""
    var vehicleType                    = ""

}
