/*
 * Holds one nullable grade that defaults to 0.0.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class driverTopEnt (
        var grade :Double? = 0.0
)
