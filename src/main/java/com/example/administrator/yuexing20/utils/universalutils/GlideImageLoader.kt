/*
 * Adapts the image picker's ImageLoader to GlideUtils: it builds center-cropped image views and
 * binds each URI by passing its string form to GlideUtils.uplodeImage1.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.imnjh.imagepicker.ImageLoader

/**
 * 图片选择的 图片加载框架
 */
class GlideImageLoader : ImageLoader {
    override fun createImageView(context: Context?): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    /**
     * Both overloads ignore the requested width and height and pass a fixed 300 by 300 with
     * R.mipmap.head; a null imageView throws, and a null uri becomes the string "null".
     */
    override fun bindImage(imageView: ImageView?, uri: Uri?, width: Int, height: Int) {
        GlideUtils
                .uplodeImage1(BaseApplication.context, uri.toString(),
                        imageView!!, 300, 300, R.mipmap.head)
    }

    override fun bindImage(imageView: ImageView?, uri: Uri?) {
        GlideUtils
                .uplodeImage1(BaseApplication.context, uri.toString(),
                        imageView!!, 300, 300, R.mipmap.head)
    }

    override fun createFakeImageView(context: Context?): ImageView {
        return ImageView(context)
    }
}
