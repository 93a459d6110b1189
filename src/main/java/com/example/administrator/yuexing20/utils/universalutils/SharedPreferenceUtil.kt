/*
 * Wraps one private SharedPreferences file, named after the app's package, with typed write and
 * read helpers. Every write opens its own editor and commits synchronously, so each call is saved
 * on return, but separate calls are not atomic as a group. The nullable String, Int and Boolean
 * writers do nothing for null, and the readers fall back to a default when a key is absent.
 * writeInfoSp stores a login response through the single-value writers and copies the login flag
 * and token into BaseApplication; deletAll wipes the file and resets those same two fields.
 */
package com.example.administrator.yuexing20.utils.universalutils

import android.content.Context
import android.content.SharedPreferences

import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

object SharedPreferenceUtil{

    /**
     * Puts every map entry into one editor and commits once, so the whole map is saved together;
     * an empty map changes nothing.
     */
    fun write2preference(context: Context, content: HashMap<String, String>) {
        val editor = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        content.onEach {
            editor.putString(it.key, it.value)
        }
        editor.commit()
    }

    /**
     * The key argument is unused; the result holds every stored entry of the file, of any type.
     */
    fun read2MapPreference(context: Context, key: String): Map<String, *> {
        var sharedPreferences: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return sharedPreferences.all
    }

    fun write2preference(context: Context, key: String, value: String?) {
        var editor: SharedPreferences.Editor
        // A null value leaves any earlier stored value for the key untouched.
        value?.let {
            editor = context.getSharedPreferences(context.packageName,
                    Context.MODE_PRIVATE).edit()
            editor.putString(key, value).commit()
        }
    }

    fun write2preference(context: Context, key: String, value: Int?) {
        var editor: SharedPreferences.Editor
        value?.let {
            editor = context.getSharedPreferences(context.packageName,
                    Context.MODE_PRIVATE).edit()
            editor.putInt(key, value).commit()
        }
    }


    /**
     * Unlike the nullable overloads, this takes a non-null value, so it always writes.
     */
    fun write2Budeler(context: Context, key:String,value:String){
        context.getSharedPreferences(context.packageName,
                Context.MODE_PRIVATE).edit().putString(key, value)?.commit()

    }

    fun write2preference(context: Context, key: String, value: Boolean?) {
        var editor: SharedPreferences.Editor
        value?.let {
            editor = context.getSharedPreferences(context.packageName,
                    Context.MODE_PRIVATE).edit()
            editor.putBoolean(key, value).commit()
        }
    }

    /**
     * The value is forced non-null, so passing null throws NullPointerException instead of
     * skipping the write as the other overloads do.
     */
    fun write2preference(context: Context, key: String, value: Long?) {
        var editor: SharedPreferences.Editor
        editor = context.getSharedPreferences(context.packageName,
                Context.MODE_PRIVATE).edit()
        editor.putLong(key, value!!).commit()

    }
fun readFromPreference(context: Context,key: String):String?{
    return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(key, "")

}
    fun readBooleanFromPreference(context: Context, key: String): Boolean {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(key, false)
    }
    /**
     * An absent key reads as 0 here and in readIntFromPreference, so a stored 0 cannot be told
     * apart from a missing one.
     */
    fun readLongFromPreference(context: Context, key: String): Long {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getLong(key, 0)
    }

    fun readIntFromPreference(context: Context, key: String): Int {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt(key, 0)
    }

    /**
     * A null t or null data throws, because id and token are forced non-null, and that happens
     * before isLogIn is committed as true.
     */
    fun writeInfoSp(t: HttpInEnty<Data>?) {
        write2preference(BaseApplication.context, "id", t?.data?.id!!)
        write2preference(BaseApplication.context, "phone", t?.data?.userPhone)
        write2preference(BaseApplication.context, "UserName", t?.data?.nickname)
        write2preference(BaseApplication.context, "Head", t?.data?.head)
        write2preference(BaseApplication.context, "token", t!!.token)
        // This is written last, so the flag is committed only after the user fields have been
        // stored.
        write2preference(BaseApplication.context, "isLogIn", true)


        BaseApplication.isLogIn = true
        BaseApplication.token = t.token
    }


    /**
     * Clears every key in the file, not only the login ones, then resets the in-memory login state
     * to match.
     */
    fun deletAll(context: Context): Unit {
        val editor = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.commit()
        BaseApplication.isLogIn = false

        BaseApplication.token = "123456"

    }
}
