/*
 * Generic callback that receives either a typed success value or an error message.
 */
package com.example.administrator.yuexing20.activity

interface OnHttpCallBack<T> {
    fun onSuccessful(t: T)

    fun onFaild(errorMsg: String)
}
