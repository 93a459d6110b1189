/*
 * Draws five stars and fills them up to a mark from 0 to 5, and lets a touch set that mark. Every
 * mark, from code or from touch, goes through setStarMark, which rounds it up in integer mode,
 * clamps it to 0..5 and redraws. onDraw paints each star grey, then clips gold paint to the filled
 * fraction, so half stars are possible. onTouchEvent maps the touch x to a mark and reports it to
 * the listener.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Description:五星评分自定义视图, 0 to 5 stars; a touch sets the mark unless clicks are switched off.
 */
class MyBar(mContext: Context, attrs: AttributeSet?) : View(mContext, attrs) {

    interface OnStarChangeListener {
        fun onStarChange(mark: Float)
    }

    private var onStarChangeListener: OnStarChangeListener? = null
    //只取整数星
    private var mIntegerMark = false
    //是否可以点击
    private var mClickTag = true
    /**
     * Always kept within 0..5 by setStarMark.
     */
    private var mStarMark = 0f
    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFA000") }
    private val offPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFBDBDBD") }
    private val star = Path()

    fun setOnStarChangeListener(onStarChangeListener: OnStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener
    }

    fun setIntegerMark(integerMark: Boolean) {
        mIntegerMark = integerMark
    }

    fun setStarMark(starMark: Float) {
        // Integer mode rounds up: 3.2 becomes 4, while 3.0 stays 3.
        val mark = if (mIntegerMark) Math.ceil(starMark.toDouble()).toFloat() else starMark
        mStarMark = Math.max(0f, Math.min(5f, mark))
        invalidate()
    }

    fun setonClikeTag(clickTag: Boolean) {
        mClickTag = clickTag
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each star asks for 24dp square, so the view wants five stars wide and one star high.
        // resolveSize then applies the parent's limits.
        val size = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / 5f
        // The radius is half the smaller of cell width and height, so a star fits its cell in both
        // directions.
        val r = Math.min(cell, height.toFloat()) / 2f
        for (i in 0 until 5) {
            val cx = cell * i + cell / 2f
            star.reset()
            for (p in 0 until 10) {
                // Ten points alternate outer and inner radius (0.45r), which gives the star's five
                // tips and five inner corners.
                val radius = if (p % 2 == 0) r else r * 0.45f
                // Steps 36° at a time starting at -90°, so point 0 is the top tip.
                val angle = Math.PI / 5 * p - Math.PI / 2
                val x = (cx + radius * Math.cos(angle)).toFloat()
                val y = (height / 2f + radius * Math.sin(angle)).toFloat()
                if (p == 0) star.moveTo(x, y) else star.lineTo(x, y)
            }
            star.close()
            canvas.drawPath(star, offPaint)
            // For a mark of 3.5, star 3 gets fill 0.5 (left half gold) and star 4 gets -0.5, which
            // is clamped to 0 and left grey.
            val fill = Math.max(0f, Math.min(1f, mStarMark - i))
            if (fill > 0f) {
                canvas.save()
                // The clip starts at the star's left edge and covers 2r·fill of its width.
                canvas.clipRect(cx - r, 0f, cx - r + 2 * r * fill, height.toFloat())
                canvas.drawPath(star, onPaint)
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns without consuming the event, and a zero width would otherwise divide by zero
        // below.
        if (!mClickTag || width == 0) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // With a width of 500 each cell is 100, so x = 250 gives 2.5 (3 in integer mode).
                // An x past either edge is clamped to 0 or 5.
                setStarMark(event.x / (width / 5f))
                // Fires on down, on each move and on up, so a drag reports many marks, always the
                // clamped value.
                onStarChangeListener?.onStarChange(mStarMark)
            }
        }
        return true
    }
}
