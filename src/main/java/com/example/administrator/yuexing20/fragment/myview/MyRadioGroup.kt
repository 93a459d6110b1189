/*
 * Extends RadioGroup so that RadioButtons placed one level down inside a LinearLayout child still
 * behave as one exclusive group. When a LinearLayout is added, each RadioButton directly inside it
 * gets a touch listener. A touch checks that button and calls checkRadioButton to clear all the
 * others. It then reports the button's id to the listener stored by setmOnCheckedChangeListener.
 * Buttons must already be inside the LinearLayout when it is added, because only its children at
 * that moment are wired.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

class MyRadioGroup : RadioGroup {
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    // RadioButtons wrapped in a LinearLayout are not grouped by RadioGroup, so they are checked by hand
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Only a LinearLayout's direct children are scanned, so a RadioButton nested two levels
        // deep gets no listener.
        if (child is LinearLayout) {
            val childCount = (child).childCount
            for (i in 0..childCount - 1) {
                val childView = (child).getChildAt(i)
                if (childView is RadioButton) {
                    // The listener runs on every touch event, including down, move and up, so one
                    // gesture can check the button and fire the callback several times. Returning
                    // true consumes the event, so the button's own click handling does not run.
                    childView.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            childView.isChecked = true
                            checkRadioButton(childView)
                            // This reports through the private field below, not through
                            // RadioGroup's own setOnCheckedChangeListener, so a listener set that
                            // way is not called for these buttons.
                            if (mOnCheckedChangeListener != null) {
                                mOnCheckedChangeListener?.onCheckedChanged(this@MyRadioGroup, childView.id)

                            }
                            return true
                        }

                    })
                }
            }
        }


        // The child is still added normally, so RadioGroup keeps its own handling for RadioButtons
        // that are its direct children.
        super.addView(child, index, params)

    }

    /**
     * Stays null until setmOnCheckedChangeListener is called; until then touches only change check
     * states.
     */
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    public fun setmOnCheckedChangeListener(mOnCheckedChangeListener: OnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener
    }

    // Unchecks every other RadioButton, including those one level down in a LinearLayout
    private fun checkRadioButton(button: RadioButton) {
        val childCount = getChildCount()

        for (i in 0..childCount - 1) {
            val childAt = getChildAt(i)
            if (childAt is RadioButton) {
                // Identity comparison keeps the touched button checked. For example, with A at the
                // top level and B and C inside a LinearLayout, touching C unchecks A and B.
                if (childAt !== button) {
                    childAt.isChecked = false
                }
            } else if (childAt is LinearLayout) {
                val childCount1: Int = childAt.getChildCount()
                for (i1 in 0..childCount1 - 1) {
                    val childAt1 = childAt.getChildAt(i1)
                    if (childAt1 is RadioButton) {
                        if (childAt1 !== button) {
                            childAt1.isChecked = false
                        }
                    }
                }
            }

        }
    }
}
