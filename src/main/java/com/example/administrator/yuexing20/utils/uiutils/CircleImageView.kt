/*
 * Clips an ImageView's drawing to a circle centred in the view.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image view that shows its picture in a circle (头像).
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    /**
     * One path is reused and rebuilt on every draw, so it follows size changes.
     */
    private val circle = Path()

    override fun onDraw(canvas: Canvas) {
        circle.reset()
        // The radius is half the shorter side: a 200×100 view gets a circle of radius 50 centred
        // at (100, 50).
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        // The save and restore pair keeps the clip from outlasting this draw.
        canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restore()
    }
}
