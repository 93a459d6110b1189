/*
 * Builds a row of single-character EditText boxes for typing a verification code, and moves focus
 * from box to box as characters are typed or deleted. The init block reads the box count, input
 * type, size, colours, background and cursor from XML attributes, then creates the boxes. The view
 * is itself the text, key and focus listener for every box. Typing or gaining focus runs focus(),
 * which moves to the first empty box, or reports the code once all boxes are filled. The delete
 * key runs backFocus(), which clears the last filled box, and then getResult() reports the text
 * that is left.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R

/**
 * Description:验证码输入自定义视图
 */

class VerificationCodeView(mContext: Context, attrs: AttributeSet) : LinearLayout(mContext, attrs), TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Time in ms at which backFocus last cleared a box.
     */
    private var endTime: Long = 0
    // 输入框个数
    private var mEtNumber: Int = 0

    private var mContext: Context = mContext
    //输入框类型
    private var mEtInputType: VCInputType? = null
    //输入框宽度
    private var mEtWidth: Int = 0
    //输入字体大小
    private var mEtTextSize: Float = 0.toFloat()
    //输入字体颜色
    private var mEtTextColor: Int = 0
    //输入背景
    private var mEtTextBg: Int = 0
    //光标样式
    private var mCursorDrawable: Int = 0
    private var onCodeFinishListener: OnCodeFinishListener? = null

    enum class VCInputType {
        NUMBER, NUMBERPASSWORD, TEXT, TEXTPASSWORD
    }

    init {

        val typedArray = this.mContext.obtainStyledAttributes(attrs, R.styleable.vericationCodeView)
        // The indices are positions in the vericationCodeView styleable. The defaults are 4 boxes,
        // NUMBER, a width of 120 px, black text and a text size of 12.
        mEtNumber = typedArray.getInteger(3, 4)
        val etInputType = typedArray.getInt(2, VCInputType.NUMBER.ordinal)
        // The attribute is used as an enum ordinal, so it must be 0 to 3 or the array lookup
        // throws.
        mEtInputType = VCInputType.values()[etInputType]
        mEtWidth = typedArray.getDimensionPixelSize(6, 120)
        mEtTextColor = typedArray.getColor(4, Color.BLACK)
        mEtTextSize = typedArray.getDimensionPixelSize(5, 12).toFloat()
        mEtTextBg = typedArray.getResourceId(0, R.drawable.et_login_code)
        mCursorDrawable = typedArray.getResourceId(1, R.color.f388e3c)
        typedArray.recycle()
        invalidate()
        // Boxes are built here and again by the count setter; later setters for width, colour or
        // size do not change boxes that already exist.
        initView()
    }

    fun setOnCodeFinishListener(onCodeFinishListener: OnCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener
    }

    fun getmEtNumber(): Int {
        return mEtNumber
    }

    /**
     * Rebuilds every box from the current settings, so any typed characters are lost.
     */
    fun setmEtNumber(mEtNumber: Int) {
        this.mEtNumber = mEtNumber
        removeAllViews()
        initView()
        invalidate()
    }

    fun getmEtInputType(): VCInputType? {
        return mEtInputType
    }

    /**
     * This setter and the ones below only store the value. Existing boxes keep their look until
     * setmEtNumber rebuilds them.
     */
    fun setmEtInputType(mEtInputType: VCInputType) {
        this.mEtInputType = mEtInputType
    }

    fun getmEtWidth(): Int {
        return mEtWidth
    }

    fun setmEtWidth(mEtWidth: Int) {
        this.mEtWidth = mEtWidth
    }

    fun getmEtTextColor(): Int {
        return mEtTextColor
    }

    fun setmEtTextColor(mEtTextColor: Int) {
        this.mEtTextColor = mEtTextColor
    }

    fun getmEtTextSize(): Float {
        return mEtTextSize
    }

    fun setmEtTextSize(mEtTextSize: Float) {
        this.mEtTextSize = mEtTextSize
    }

    fun getmEtTextBg(): Int {
        return mEtTextBg
    }

    fun setmEtTextBg(mEtTextBg: Int) {
        this.mEtTextBg = mEtTextBg
    }

    fun getmCursorDrawable(): Int {
        return mCursorDrawable
    }

    fun setmCursorDrawable(mCursorDrawable: Int) {
        this.mCursorDrawable = mCursorDrawable
    }

    private fun initView() {
        for (i in 0 until mEtNumber) {
            val editText = EditText(mContext)
            editText.setText("")
            initEditText(editText, i)
            addView(editText)
            if (i == 0) {
                editText.isFocusable = true
            }
        }
    }

    private fun initEditText(editText: EditText, i: Int) {
        // Each box is a square mEtWidth pixels on a side, with a 14 px margin all round.
        val params = LinearLayout.LayoutParams(mEtWidth, mEtWidth)
        params.bottomMargin = 14
        params.topMargin = 14
        params.leftMargin = 14
        params.rightMargin = 14
        params.gravity = Gravity.CENTER
        editText.layoutParams = params
        editText.gravity = Gravity.CENTER
        editText.id = i
        editText.isCursorVisible = true
        editText.maxEms = 1
        editText.setTextColor(mEtTextColor)
        editText.textSize = mEtTextSize
        editText.maxLines = 1
        // The one-character limit means afterTextChanged sees non-empty text as soon as a box is
        // filled.
        editText.filters = arrayOf(InputFilter.LengthFilter(1))
        if (mEtInputType != null) {
            when (mEtInputType) {
                VerificationCodeView.VCInputType.NUMBER -> editText.inputType = InputType.TYPE_CLASS_NUMBER
                VerificationCodeView.VCInputType.NUMBERPASSWORD -> editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                VerificationCodeView.VCInputType.TEXT -> editText.inputType = InputType.TYPE_CLASS_TEXT
                VerificationCodeView.VCInputType.TEXTPASSWORD -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                else -> editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }

        editText.setPadding(0, 0, 0, 0)
        editText.setOnKeyListener(this)
        editText.setBackgroundResource(mEtTextBg)

        // 通过反射设置光标样式
        try {
            // Sets TextView's private cursor field by reflection. If that fails the error is
            // ignored and the default cursor stays.
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(editText, mCursorDrawable)
        } catch (ignored: Exception) {
        }

        //输入监听
        editText.addTextChangedListener(this)
        // When any box gains focus, focus() runs and moves focus to the first empty box. Tapping a
        // later box therefore jumps back to the first gap.
        editText.onFocusChangeListener = this
        //按键监听
        editText.setOnKeyListener(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty()) {
            focus()
        }
    }

    /**
     * Returns false for every key, so the EditText still handles delete itself after backFocus.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            backFocus()
            getResult()
            return false
        }
        return false
    }

    /**
     * Only the child boxes are enabled or disabled. The layout's own state is left untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = enabled
        }
    }

    private fun focus() {

        // Boxes before the first empty one have their cursor hidden. For example, with "1", "2",
        // "", "" boxes 0 and 1 lose their cursor and box 2 gets focus.
        for (i in 0 until childCount) {
            val et = getChildAt(i) as EditText
            val str = et.text
            if (str.isEmpty()) {
                et.isCursorVisible = true
                et.requestFocus()
                return
            }
            et.isCursorVisible = false
        }
        // This is reached only when no box is empty. The last box keeps focus and the full code is
        // reported.
        val etLast = getChildAt(mEtNumber - 1) as EditText
        val str = etLast.text
        if (str.isNotEmpty()) {
            etLast.requestFocus()
            getResult()
        }
    }

    private fun backFocus() {
        val time = System.currentTimeMillis()
        // Scans from the last box back to the first and clears only the highest filled box. For
        // example, "1", "2", "3", "" clears box 2 and focuses it. Key events within 100 ms of the
        // last clear, such as the up after the down of one press, clear nothing.
        for (i in mEtNumber - 1 downTo 0) {
            val et = getChildAt(i) as EditText
            val str = et.text
            if (str.isNotEmpty() && time - endTime > 100) {
                et.setText("")
                et.isCursorVisible = true
                et.requestFocus()
                endTime = time
                return
            }
        }
    }

    /**
     * Clears every box from last to first, so the last focus request goes to box 0.
     */
    fun delete() {
        for (i in mEtNumber - 1 downTo 0) {
            val et = getChildAt(i) as EditText
            et.setText("")
            et.isCursorVisible = true
            et.requestFocus()
        }
    }

    /**
     * Joins the boxes in order. This also runs after each delete, so the listener receives partial
     * codes: deleting from "1234" reports "123", possibly twice for one press.
     */
    private fun getResult() {
        val stringBuffer = StringBuffer()
        for (i in 0 until mEtNumber) {
            val et = getChildAt(i) as EditText
            stringBuffer.append(et.text)
        }

        onCodeFinishListener?.onComplete(stringBuffer.toString())
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            focus()
        }

    }

    interface OnCodeFinishListener {
        fun onComplete(content: String)
    }

}
