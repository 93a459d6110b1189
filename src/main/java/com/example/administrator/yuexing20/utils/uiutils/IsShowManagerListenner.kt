package com.example.administrator.yuexing20.utils.uiutils

/**
 * Told when a PopWindowManager popup shows (true) or is dismissed (false).
 */
interface IsShowManagerListenner {
    /**
     * By default only a dismissal (false) acts, by calling dismiss(); showing does nothing unless
     * overridden.
     */
    fun isShow(isShow: Boolean) {
        if (!isShow) dismiss()
    }

    fun dismiss()
}
