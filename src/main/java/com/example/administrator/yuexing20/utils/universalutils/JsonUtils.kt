package com.example.administrator.yuexing20.utils.universalutils

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import java.lang.reflect.Type
import java.util.HashMap

/**
 * Fastjson 的简单封装
 */
class JsonUtils private constructor() {
    /**
     * Reflection calls to the private constructor also fail, so only the companion members can be
     * used.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    //region get取值

    companion object {
        /**
         * 从json中取出key对应的值 (注：此方法因为是从最外层取，所以不能用于多层Json)
         *
         * @param json json字符串
         * @param key  key
         * @return
         */
        fun get(json: String, key: String): Any? {
            // Empty input gives null; other text that is not a JSON object makes parseObject
            // throw.
            if (TextUtils.isEmpty(json))
                return null
            val jsonObject = JSON.parseObject(json)
            // Only top-level keys are checked; a missing key and a key with a null value both give
            // null.
            return if (jsonObject.containsKey(key)) {
                jsonObject[key]
            } else null
        }

        /**
         * 将json解析为对象（pojo）
         *
         * @param json  json
         * @param clazz 类型
         * @param <T>
         * @return json为空或clazz为null时返回null
        </T> */
        fun <T> getBean(json: String, clazz: Class<T>?): T? {
            // An empty string or null class gives null instead of a parse error.
            return if (TextUtils.isEmpty(json) || clazz == null) {
                null
            } else JSON.parseObject(json, clazz)
        }

        /**
         * 将json解析为类型
         * json为jsonArray时 使用JsonArray clazz为jsonObject对应的pojo(jsonArray中每一个元素为jsonObject)
         *
         * @param json  json
         * @param clazz 元素类型
         * @param <T>
         * @return json为空或clazz为null时返回null
        </T> */
        fun <T> getList(json: String, clazz: Class<T>?): List<T>? {
            return if (TextUtils.isEmpty(json) || clazz == null) {
                null
            } else JSON.parseArray(json, clazz)

        }
        //endregion

        //region obj--json
        /**
         * 对象转json
         *
         * @param obj 转为json的对象
         * @return json
         */
        fun obj2string(obj: Any): String {
            return JSON.toJSONString(obj)
        }
        //endregion

        //region 解析泛型
        /**
         *
         * @param json
         * @param type 泛型类型
         * @param <T>  范型写什么类型
         * @return
        </T> */
        fun <T> getGenericByType(json: String, type: Type): T? {
            // Use this when T is generic, such as a list of beans, where a Class cannot carry the
            // type argument.
            return JSON.parseObject<T>(json, type)
        }
        //endregion

        //region 向json中添加一条 键值对 注：只用于解析最外层

        /**
         * 添加
         *
         * @param json  被添加json
         * @param key   key
         * @param value 值
         * @return 被添加后的json
         */
        fun put(json: String, key: String, value: Any): String {
            // An empty input starts from an empty object; an existing key is overwritten.
            val jsonObject = JSON.parseObject(if (TextUtils.isEmpty(json)) "{}" else json)
            jsonObject[key] = value
            return jsonObject.toJSONString()
        }
        //endregion

        /**
         * 把HashMap转换为json
         */
        fun put(parms: HashMap<String, String>?): JSONObject? {
            // A null map gives null, not an empty object.
            if (parms == null)
                return null
            val jsonObject = JSONObject()
            val it = parms.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                // Keys are already strings, so toString adds nothing.
                jsonObject[entry.key.toString()] = entry.value
            }
            return jsonObject
        }
    }
}
