package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Loads pictures through Glide, sized to the view's width and height.
 */
object GlideUtils {
    /**
     * A network picture; placeholderId shows while it loads and when it fails or url is empty.
     */
    fun uplodeImage1(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, placeholderId: Int) {
        // override makes Glide decode at width by height pixels instead of the view's measured
        // size; a null url shows the error picture.
        Glide.with(context).load(url)
                .apply(RequestOptions().override(width, height).placeholder(placeholderId).error(placeholderId))
                .into(imageView)
    }

    /**
     * A local file, with no placeholder or error picture.
     */
    fun uplodeLocalImage1(context: Context, file: File, imageView: ImageView, width: Int, height: Int) {
        Glide.with(context).load(file).apply(RequestOptions().override(width, height)).into(imageView)
    }
}
