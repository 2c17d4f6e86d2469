/*
 * Turns the raw response string of an HTTP request callback into a typed result for subclasses.
 * onSuccessful reads an optional "errcode": 401 clears the stored token and user info, posts
 * "ERROR_401" on EventBus and reports an error; 0 or no errcode sends the body to Gson, typed by
 * the subclass's onResultSuccess parameter; any other code goes to onResultError. Empty input,
 * unparsable JSON and a null parse result also end in onResultError.
 */
package com.belronia.leyoutu.utils

import android.text.TextUtils
import android.util.Log

import java.lang.reflect.Type

import org.weldefen.baselibrary.log.XLog
import org.weldefen.baselibrary.utils.HTTP
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

abstract class ComHttpCallback<T> : HTTP.HttpRequestCallBack {

    companion object {
        private const val TAG = "ComHttpCallback"

        /**
         * 返回码为0 请求成功正常
         */
        private const val HTTP_RESULT_OK = 0

        const val HTTP_RESULT_NO_LOGIN = 401
    }

    override fun onStart() {

    }

    override fun onFinished() {

    }

    override fun onSuccessful(result: String) {
        var temp = result
        XLog.i(TAG, temp)
        try {
            // Empty or null input is reported as code -1, the same code as any exception below.
            if (TextUtils.isEmpty(temp)) {
                Log.e("printStackTrace111", "printStackTrace")
                onResultError(-1, "内部错误")
                return
            }
            val `object` = JSONObject(temp)
            if (`object`.has("errcode")) {
                //有 errcode
                val code = `object`.optInt("errcode")
                val resultStr = `object`.optString("errmsg")
                when (code) {
                    // The token and user info are cleared before the event is posted, so any
                    // listener already sees the logged-out state.
                    HTTP_RESULT_NO_LOGIN -> {
                        LocalUserUtils.clearUserToken()
                        LocalUserUtils.clearUserInfo()

                        EventBus.getDefault().post("ERROR_401")
                        onResultError(code, resultStr)
                    }
                    HTTP_RESULT_OK -> {
                        // The whole top-level object is parsed, not a nested field, so T maps the
                        // envelope fields directly.
                        valueDateResult(formatJson(temp, this))
                    }
                    else -> onResultError(code, resultStr)
                }
            } else {
                //无 errcode
                valueDateResult(formatJson(temp, this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("printStackTrace", "printStackTrace")
            // Invalid JSON and exceptions thrown in the branches above all end here as -1.
            onResultError(-1, "内部错误")
        }
    }

    /**
     * 处理数据类型
     *
     * @param data 解析后的数据
     */
    private fun valueDateResult(data: T?) {
        try {
            if (data != null) {
                onResultSuccess(data)
            } else {
                // A null from formatJson, after a Gson failure or a literal null body, becomes
                // code 100.
                onResultError(100, "无数据")
            }
        } catch (e: Exception) {
            // Exceptions thrown by a subclass's onResultSuccess stop here and are not reported
            // through onResultError.
            e.printStackTrace()
        }
    }

    override fun onError(errCode: Int, message: String) {
        onResultError(errCode, message)
    }

    /**
     * 请求成功执行这个
     * @param data
     */
    abstract fun onResultSuccess(data: T?)

    /**
     * 请求失败、异常执行这个
     * @param errCode
     * @param message
     */
    abstract fun onResultError(errCode: Int, message: String)


    /**
     * Json字符串转实体类
     *
     * @param strJson  json数据
     * @param callBack ComHttpCallback对象
     * @return 返回T 对象
     */
    private fun formatJson(strJson: String, callBack: ComHttpCallback<*>): T? {
        var actualType: Type? = null
        // Uses the generic parameter type of the subclass's public onResultSuccess (not the compiler's
        // bridge that takes Object), so any generic arguments are kept.
        for (method in callBack.javaClass.methods) {
            if (TextUtils.equals(method.name, "onResultSuccess") && !method.isBridge) {
                actualType = method.genericParameterTypes[0]
                break
            }
        }
        return try {
            // If no matching method was found, actualType!! throws inside the try, so the result
            // is null and the caller reports code 100.
            HTTP.getGson().fromJson<T>(strJson, actualType!!)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
