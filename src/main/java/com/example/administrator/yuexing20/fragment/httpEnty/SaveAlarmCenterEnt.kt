package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Holds a single non-null Long id, which stays -1 until set.
 */
class SaveAlarmCenterEnt {
    var id:Long=-1
}
