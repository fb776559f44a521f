/*
 * Maps the string status codes returned by the backend, plus a few app-side codes, to user-facing
 * Chinese messages. Codes are compared as strings, so "200" and "0200" are different keys. Public
 * constants let callers branch on specific codes, such as success or an expired refresh token,
 * while private ones are only reachable as text through getMessage. The companion's init block
 * fills messageMap once, and getMessage reads it, falling back to generic text for unknown codes.
 */
package com.taldevan.network.bean

import android.text.TextUtils

class ErrorCode {

    companion object {

        /**
         * 成功
         */
        const val SUCCESS = "200"

        /**
         * 成功无数据
         */
        const val SUCCESS_NO_DATA = "300"

        /**
         * The 10000 range covers account and login errors; most are private, so outside code only
         * sees their text through getMessage.
         */
        private const val USER_EXISTS = "10001"                   //用户已存在
        private const val FAILED_USER_LOGIN_ERROR = "10002"           //用户名或密码错误
        private const val FAILED_ACCOUNT_NULL = "10003"              //用户名不能为空
        private const val FAILED_PASSWORD_NULL = "10004"            //密码不能为空
        private const val FAILED_EMAIL_INVALID = "10005"            //邮箱格式错误
        private const val FAILED_USER_NO_EXISTS = "10006"            //用户不存在
        private const val FAILED_PASSWORD_NOT_MATCH = "10007"           //新旧密码不一致
        private const val FAILED_OLD_PASSWORD_ERROR = "10008"            //旧密码错误
        /**
         * Public, unlike its neighbours, so callers can compare against it directly; its message
         * matches that of FAILED_USER_TOKEN_INVALID, so the text alone cannot tell the two apart.
         */
        const val FAILED_USER_REFRESH_TOKEN_INVALID = "10009"              //refresh过期，请重新登录
        private const val FAILED_WECHAT_LOGIN = "10010"                      //微信登录失败


        /**
         * The 20000 range covers email verification.
         */
        private const val FAILED_VERIFICATION_CODE_ERROR = "20001"            //邮件验证失败
        private const val FAILED_SEND_MAIN = "20002"                      //发送邮件错误，请确认邮箱黑名单
        private const val FAILED_VERIFICATION_NULL = "20003"               //邮箱验证码不能为空


        /**
         * Declared from 30003 down to 30001; only the values matter for lookups, and 30001 and
         * 30002 share one message.
         */
        private const val FAILED_USER_TOKEN_INVALID = "30003"               //登录过期，请重新登录
        private const val FAILED_HEADER_TOKEN_NULL = "30002"                //解析token失败
        private const val FAILED_HEADER_TOKEN_INVALID = "30001"             //解析token失败

        /**图片支持的格式**/
        const val SUPPORT_IMAGE = "jpeg,jpg,png"
        /**
         * SUPPORT_IMAGE above is also spliced into the 50002 message, so editing that list changes
         * user-visible text.
         */
        private const val FAILED_FILE_INSERT = "50001"                //写入文件失败
        private const val FAILED_FILE_IMAGE_NOT_SUPPORT = "50002"        //图片只支持jpg jpeg png格式
        private const val FAILED_FILE_IMAGE_INSERT = "50003"             //头像文件写入失败
        private const val FAILED_FILE_IMAGE_TYPE_NOT_SUPPORT = "50004"         //图片格式不支持

        /**
         * The 40xxx codes split by entity: 40001–40005 for transactions, 40101–40105 for budgets
         * and 40201–40206 for bill books.
         */
        private const val FAILED_TRANSACTION_INSERT = "40001"             //添加交易记录失败
        private const val FAILED_TRANSACTION_DELETE = "40002"              //删除交易记录失败
        private const val FAILED_TRANSACTION_UPDATE = "40003"              //修改交易记录失败
        private const val FAILED_TRANSACTION_QUERY = "40004"              //查询交易失败
        /**
         * Public, so callers can compare against it to separate a missing record from a failed
         * delete.
         */
        const val FAILED_TRANSACTION_DELETE_NONE = "40005"             //待删除的交易记录不存在


        const val FAILED_BUDGET_INSERT = "40101"                   //添加预算失败
        const val FAILED_BUDGET_DELETE = "40102"                   //删除预算失败
        const val FAILED_BUDGET_UPDATE = "40103"                   //修改预算失败
        const val FAILED_BUDGET_QUERY = "40104"                   //查询预算失败
        const val FAILED_BUDGET_DELETE_NONE = "40105"            //待删除的预算不存在


        /**
         * Bill book codes carry no inline notes; their texts are set only in init.
         */
        const val FAILED_BILL_BOOK_INSERT = "40201"
        const val FAILED_BILL_BOOK_DELETE = "40202"
        const val FAILED_BILL_BOOK_UPDATE = "40203"
        const val FAILED_BILL_BOOK_QUERY = "40204"
        const val FAILED_BILL_BOOK_DELETE_NONE = "40205"
        const val FAILED_BILL_BOOK_DELETE_HAS_TRADE = "40206"       //待删除的账本还有相关数据的，不能删除


        /**
         * 90001 and 90002 both map to "参数错误", so the message does not show which of the two
         * failed.
         */
        const val FAILED_PARAM_INVALID = "90001"            //参数解析失败
        private const val FAILED_PARAM_DECRYPT_INVALID = "90002"      //参数解密失败



        private const val ERROR_REDIS_EXCEPTION = "99002"              //服务器错误


        /**************************app内使用的状态码**********************************/
        const val APP_ERROR_NETWORK = "-100"                               //网络异常
        /**
         * Negative like APP_ERROR_NETWORK, so app-generated codes cannot collide with the positive
         * server codes here; -200 and -400 share one message.
         */
        const val APP_ERROR_API = "-200"                                  //服务器错误
        const val APP_ERROR_SERVER_EXCEPTION = "-400"                                  //服务器错误


        /**
         * 错误码和对应信息的map
         */
        @JvmStatic
        private var messageMap: MutableMap<String, String> = mutableMapOf()

        /**
         * Runs after messageMap's initializer because it comes later in the companion, and only
         * once, when the companion is first initialized. Nothing shown writes to the map
         * afterwards; assigning the same key twice here would replace the earlier text.
         */
        init {
            messageMap[SUCCESS] = "成功"
            messageMap[SUCCESS_NO_DATA] = "没有查询到数据"
            messageMap[USER_EXISTS] = "用户已存在，请确认账号是否正确或找回密码"
            messageMap[FAILED_USER_LOGIN_ERROR] = "用户名或密码错误"
            messageMap[FAILED_ACCOUNT_NULL] = "用户名不能为空"
            messageMap[FAILED_PASSWORD_NULL] = "密码不能为空"
            messageMap[FAILED_VERIFICATION_CODE_ERROR] = "验证码输入错误"
            messageMap[FAILED_PASSWORD_NOT_MATCH] = "新旧密码不一致"
            messageMap[FAILED_OLD_PASSWORD_ERROR] = "旧密码错误"
            messageMap[FAILED_SEND_MAIN] = "发送邮件失败，请确认邮箱格式或邮箱黑名单是否拒收"
            // Same text as FAILED_USER_TOKEN_INVALID below, although the codes differ.
            messageMap[FAILED_USER_REFRESH_TOKEN_INVALID] = "登录过期，请重新登录"
            messageMap[FAILED_VERIFICATION_NULL] = "验证码不能为空"
            messageMap[FAILED_FILE_INSERT] = "文件添加失败"
            messageMap[FAILED_TRANSACTION_INSERT] = "添加交易记录失败"
            messageMap[FAILED_TRANSACTION_DELETE] = "删除交易记录失败"
            messageMap[FAILED_TRANSACTION_UPDATE] = "修改交易记录失败"
            messageMap[FAILED_TRANSACTION_QUERY] = "查询交易失败"

            messageMap[FAILED_TRANSACTION_DELETE_NONE] = "待删除的交易记录不存在"


            messageMap[FAILED_BUDGET_INSERT] = "添加预算记录失败"
            messageMap[FAILED_BUDGET_DELETE] = "删除预算记录失败"
            messageMap[FAILED_BUDGET_UPDATE] = "修改预算记录失败"
            messageMap[FAILED_BUDGET_QUERY] = "查询预算失败"
            messageMap[FAILED_BUDGET_DELETE_NONE] = "待删除的预算不存在"


            messageMap[FAILED_BILL_BOOK_INSERT] = "添加账本失败"
            messageMap[FAILED_BILL_BOOK_DELETE] = "删除账本失败"
            messageMap[FAILED_BILL_BOOK_UPDATE] = "修改账本失败"
            messageMap[FAILED_BILL_BOOK_QUERY] = "查询账本失败"

            messageMap[FAILED_BILL_BOOK_DELETE_NONE] = "待删除的账本不存在"
            messageMap[FAILED_BILL_BOOK_DELETE_HAS_TRADE] = "待删除的账本还存在交易数据"

            messageMap[FAILED_EMAIL_INVALID] = "邮箱格式错误"
            messageMap[FAILED_FILE_IMAGE_INSERT] = "添加图片失败"
            messageMap[FAILED_FILE_IMAGE_TYPE_NOT_SUPPORT] = "图片类型不支持"
            messageMap[FAILED_USER_NO_EXISTS] = "用户不存在"
            messageMap[FAILED_WECHAT_LOGIN] = "微信登录失败"
            messageMap[FAILED_USER_TOKEN_INVALID] = "登录过期，请重新登录"
            // The template resolves at compile time from SUPPORT_IMAGE to "请上传jpeg,jpg,png的图片".
            messageMap[FAILED_FILE_IMAGE_NOT_SUPPORT] = "请上传${SUPPORT_IMAGE}的图片"
            messageMap[FAILED_HEADER_TOKEN_INVALID] = "令牌验证失败，请重启应用"
            messageMap[FAILED_HEADER_TOKEN_NULL] = "令牌验证失败，请重启应用"
            messageMap[ERROR_REDIS_EXCEPTION] = "服务器错误"
            messageMap[FAILED_PARAM_INVALID] = "参数错误"
            messageMap[FAILED_PARAM_DECRYPT_INVALID] = "参数错误"

            // App codes get entries too, so getMessage(APP_ERROR_NETWORK) returns "网络异常" rather
            // than the fallback.
            messageMap[APP_ERROR_NETWORK] = "网络异常"
            messageMap[APP_ERROR_API] = "服务器错误"
            messageMap[APP_ERROR_SERVER_EXCEPTION] = "服务器错误"
        }

        /**
         * Looks up code in messageMap. A missing key yields null, and TextUtils.isEmpty treats
         * null and "" alike, so both fall back to the generic text. Example: "40005" returns
         * "待删除的交易记录不存在", while "12345" returns "未知错误，请重新登录后重试".
         */
        fun getMessage(code: String): String {
            val str = messageMap[code]
            return if (TextUtils.isEmpty(str)) {
                "未知错误，请重新登录后重试"
            } else {
                // Non-null at this point because isEmpty returned false.
                str!!
            }
        }

    }

    /*********************************** 语法糖（学习） **************************************/


    private fun nullMethod(code: String) {
        when (code) {
            SUCCESS, SUCCESS_NO_DATA,
            APP_ERROR_NETWORK, APP_ERROR_API, APP_ERROR_SERVER_EXCEPTION,
            FAILED_WECHAT_LOGIN, FAILED_PARAM_INVALID, ERROR_REDIS_EXCEPTION,
            USER_EXISTS, FAILED_USER_LOGIN_ERROR, FAILED_ACCOUNT_NULL, FAILED_PASSWORD_NULL,
            FAILED_EMAIL_INVALID, FAILED_USER_NO_EXISTS, FAILED_PASSWORD_NOT_MATCH, FAILED_OLD_PASSWORD_ERROR,
            FAILED_VERIFICATION_CODE_ERROR, FAILED_SEND_MAIN, FAILED_VERIFICATION_NULL,
            FAILED_HEADER_TOKEN_INVALID, FAILED_HEADER_TOKEN_NULL, FAILED_USER_TOKEN_INVALID,
            FAILED_TRANSACTION_INSERT, FAILED_TRANSACTION_DELETE, FAILED_TRANSACTION_UPDATE,
            FAILED_TRANSACTION_QUERY, FAILED_TRANSACTION_DELETE_NONE,
            FAILED_BUDGET_INSERT, FAILED_BUDGET_DELETE, FAILED_BUDGET_UPDATE,
            FAILED_BUDGET_QUERY, FAILED_BUDGET_DELETE_NONE,
            FAILED_BILL_BOOK_INSERT, FAILED_BILL_BOOK_DELETE, FAILED_BILL_BOOK_UPDATE,
            FAILED_BILL_BOOK_QUERY, FAILED_BILL_BOOK_DELETE_NONE, FAILED_BILL_BOOK_DELETE_HAS_TRADE,
            FAILED_FILE_INSERT, FAILED_FILE_IMAGE_NOT_SUPPORT, FAILED_FILE_IMAGE_INSERT -> {
            }
        }
    }
}
