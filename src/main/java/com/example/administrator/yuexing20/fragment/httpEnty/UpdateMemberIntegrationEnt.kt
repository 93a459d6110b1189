package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Points taken for a payment.
 */
class UpdateMemberIntegrationEnt {
    /**
     * Text, not a number; null when the reply leaves it out.
     */
    var needIntegral: String? = null
}
