/*
 * Compresses a bitmap to JPEG, lowering quality until the bytes fit in 500 KB, then writes them to
 * a file in external storage named by timestamp; a second helper recycles bitmaps.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.graphics.Bitmap
import android.os.Environment

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object BitmapUtils {

    fun compressImage(bitmap: Bitmap): File {
        val baos = ByteArrayOutputStream()
        // Quality starts at 100 and drops by 10 each pass; the size check divides by 1024 and
        // truncates, so 512,500 bytes counts as 500 KB and ends the loop.
        var options = 100
        //大小不能超过500kb
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
        while (baos.toByteArray().size / 1024 > 500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset()//重置baos即让下一次写入的数据覆盖之前的数据
            options -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里压缩options%，把压缩后的数据存放到baos中
            baos.toByteArray().size
        }
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date(System.currentTimeMillis())
        val filePath = simpleDateFormat.format(date)

        //在手机存储上创建图片
        val file = File(Environment.getExternalStorageDirectory(), "$filePath.png")
        try {
            val fos = FileOutputStream(file)
            try {
                fos.write(baos.toByteArray())
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // When the write or flush fails, the partly written file is deleted before the
                // exception goes back to the caller.
                file.delete()
                throw e
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            throw e
        }
        // The File is returned only when it was opened and written; failures are thrown to the
        // caller.
        return file
    }

    /**
     * Null entries and bitmaps that are already recycled are skipped, so the same bitmap may be
     * passed more than once.
     */
    fun recycleBitmap(vararg bitmaps: Bitmap?) {
        for (bitmap in bitmaps) {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
