/*
 * One shared listener sends the Back key on a registered view to the last FragmentKeyBackListener
 * set; registering makes the view focusable in touch mode and focused so key events reach it.
 */
package com.example.administrator.yuexing20.fragment

import android.view.KeyEvent
import android.view.View

/**
 * 管理此typedfragment进行回退用的;
 */
object FragmentKeyBak :View.OnKeyListener {

    private var fragmentKeyBackListener:FragmentKeyBackListener?=null

    fun setFragmentKeyBackListener(view: View,fragmentKeyBackListener:FragmentKeyBackListener){
        this.fragmentKeyBackListener=fragmentKeyBackListener
        //fragment取到返回按钮，下面是三部曲
        view.isFocusableInTouchMode=true
        view.requestFocus()
        view.setOnKeyListener(this)
    }
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only Back ACTION_DOWN with a listener set is consumed; everything else returns false.
        if ((event?.action==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK)) {
            if (fragmentKeyBackListener!=null){
                fragmentKeyBackListener?.onkeyDown()
                return true
            }
        }
        return false
    }

}
