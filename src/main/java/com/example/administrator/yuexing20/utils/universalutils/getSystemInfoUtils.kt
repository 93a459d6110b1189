/*
 * Reads a picked contact's name and first phone number through the ContentResolver: the given uri
 * yields the name and contact id, and that id filters a second query on the phone table.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

object getSystemInfoUtils {

    /**
     * 读取所选联系人的姓名和电话号码，返回 [姓名, 号码]
     */
    fun getPhoneContacts(cotext: Context, uri: Uri): Array<String> {
        // Stays ["", ""] when a cursor is null; any exception, such as reading an empty cursor, is
        // swallowed and whatever was filled so far is returned.
        val contact = arrayOf("", "")
        try {
            val resolver = cotext.contentResolver
            val cursor = resolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor!!.moveToFirst()
                val username = cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                contact[0] = username
                val contactId = cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts._ID))
                // Only the first matching number is read.
                val phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null)
                if (phone != null) {
                    phone!!.moveToFirst()
                    val number = phone!!.getString(phone!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    contact[1] = number
                }
                phone!!.close()
                cursor!!.close()
            }
        } catch (e: Exception) {

        }
        return contact
    }
}
