/*
 * JSONObject whose typed getters return a default instead of throwing when the key is absent,
 * logging the key with a generated location tag. Present keys still go to JSONObject, so a value
 * of the wrong type can still throw JSONException. The defaults are an empty string, 0, false, a
 * plain Object, an empty SafeJsonObject or an empty JSONArray.
 */
package cn.com.elrotor.mobile.commonutil.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject {
    //部分关键字符串定义
    private final String missingFieldPrefix = "JSON解析未找到字段，位置：";
    private final String missingFieldSeparator = " --- 字段名：";
    //无参构造方法
    public SafeJsonObject() throws JSONException {

    }
    //有参构造方法
    public SafeJsonObject(String jsonData) throws JSONException {
        super(jsonData);
    }

    @Override
    public String getString(String key) throws JSONException {
        // has() is true for a key mapped to JSONObject.NULL, so such a key is passed to super
        // rather than given the default.
        if (super.has(key)) {
            return super.getString(key);
        } else {
            //打印出错误代码块的定位信息
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            return "";
        }
    }

    @Override
    public Object get(String key) throws JSONException {
        if (super.has(key)) {
            return super.get(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            // A fresh Object on each call; it is not JSONObject.NULL and does not equal any JSON
            // value.
            return new Object();
        }
    }

    @Override
    public boolean getBoolean(String key) throws JSONException {
        if (super.has(key)) {
            return super.getBoolean(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            return false;
        }
    }

    @Override
    public int getInt(String key) throws JSONException {
        if (super.has(key)) {
            // Only absence is defaulted: a present non-numeric value such as "abc" still throws
            // JSONException from super.
            return super.getInt(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            return 0;
        }
    }

    @Override
    public long getLong(String key) throws JSONException {
        if (super.has(key)) {
            return super.getLong(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            return 0;
        }
    }

    @Override
    public double getDouble(String key) throws JSONException {
        if (super.has(key)) {
            return super.getDouble(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            return 0;
        }
    }

    @Override
    public JSONObject getJSONObject(String key) throws JSONException {
        if (super.has(key)) {
            return super.getJSONObject(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            // Returns the safe subclass, so getters chained on a missing nested object also return
            // defaults instead of throwing.
            return new SafeJsonObject();
        }
    }

    @Override
    public JSONArray getJSONArray(String key) throws JSONException {
        if (super.has(key)) {
            return super.getJSONArray(key);
        } else {
            LogUtil.logDebug(missingFieldPrefix+StringGenerator.generate(4)+missingFieldSeparator+key);
            return new JSONArray();
        }
    }


}
