package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * The estimated fare of a trip.
 */
class JinEeEnt {
    /**
     * Null when the reply carries no estimate.
     */
    var estAmount: Double? = null
}
