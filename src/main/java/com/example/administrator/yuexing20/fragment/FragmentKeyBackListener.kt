package com.example.administrator.yuexing20.fragment

/**
 * Told by FragmentKeyBak when the back key goes down.
 */
interface FragmentKeyBackListener {
    /**
     * Returns nothing, so the listener cannot report whether it handled the key.
     */
    fun onkeyDown()
}
