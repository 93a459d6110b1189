/*
 * Checks user-entered strings against anchored patterns and turns a text into 16 hex characters
 * taken from its MD5 digest; the methods share no state.
 */
package com.example.administrator.yuexing20.utils.universalutils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object StringUtils {


    /**
     * 非空判断
     * @param str 字符串
     * @return true为空 false非空
     */
    fun isEmpty(str: String?): Boolean {
        // Trimming drops every character up to the space code, so null, "" and "   " all count as
        // empty.
        if (str != null && "" != str.trim { it <= ' ' }) {
            return false
        }
        return true
    }


    /**
     * 验证手机号码或固定电话号码
     * @param phoneNumber
     * @return
     */
    fun isPhoneNumber(phoneNumber: String): Boolean {
        // Accepts 11-digit mobiles starting 13, 14, 15, 17 or 18, or landlines like
        // 0571-88888888-12: area code, optional dash, 7 or 8 digits, then an optional dash and a 1
        // to 4 digit extension.
        return phoneNumber.matches(Regex("((^(13|14|15|17|18)[0-9]{9}\$)|(^0[1,2]{1}\\d{1}-?\\d{8}\$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}\$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})\$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})\$))"))
    }


    /**
     * 必须为六位数字
     */
    fun isCode(Number: String): Boolean {
        return Number.matches(Regex("[0-9]{6}"))
    }

    /**
     * 密码必须为6-20位字母、数字或下划线
     */
    fun isPsd(psd: String): Boolean {
        return psd.matches(Regex("\\w{6,20}"))
    }

    /**
     * 银行卡必须为自然数19位
     */
    fun isBankNumber(psd: String): Boolean {
        // Needs 19 characters: a first one other than '0', then 18 digits.
        return psd.matches(Regex("[^0][0-9]{18}"))
    }


    //定义一个MD5的加密方式叫做getMd5Value 加密类型是hex，返回32位结果中间的16位
    fun getMd5Value(text: String): String? {
        try {
            val bytes = text.toByteArray()
            //使用MD5的加密方式，
            val md = MessageDigest.getInstance("md5")
            //将明文生成的字节数组写入到摘要中
            md.update(bytes)
            //计算加密，返回一个字节数组
            val bytes2 = md.digest()
            var sign = StringBuffer("")
            for (i in 0..bytes2.size - 1) {
                var b = bytes2[i].toInt()
                if (b < 0) {
                    // Turns the signed byte into 0 to 255, so -1 becomes 255 and then "ff"; the
                    // leading 0 keeps each byte at two hex chars, 32 in all.
                    b = b + 256
                }
                if (b < 16) {
                    sign.append("0")
                }
                sign.append(Integer.toHexString(b))
            }
            // Keeps the middle 16 of the 32 hex chars.
            return sign.toString().substring(8, 24)
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
            return null
        }

    }


}
