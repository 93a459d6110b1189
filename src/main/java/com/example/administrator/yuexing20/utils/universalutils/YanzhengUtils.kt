package com.example.administrator.yuexing20.utils.universalutils

/**
 * Checks what a user typed; isPhone gives 2 for a valid mobile number, 1 otherwise.
 */
object YanzhengUtils {
    /**
     * The validity rule is StringUtils.isPhoneNumber's; this only maps its answer to 2 or 1.
     */
    fun isPhone(phone: String): Int = if (StringUtils.isPhoneNumber(phone)) 2 else 1
}
