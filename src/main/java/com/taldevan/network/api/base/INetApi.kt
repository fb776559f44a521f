package com.taldevan.network.api.base

import com.taldevan.network.bean.BaseResponse
import com.taldevan.network.bean.TestBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 网络请求API集合
 */
public interface INetApi {
    /**
     * 应用程序
     */
    interface IApplication {
        /**
         * 获取应用的认证Token
         * @param appId 应用ID
         */
        @FormUrlEncoded
        @POST("application/getApplicationToken")
        public fun getAppToken(@Field("appId") appId: String): Call<BaseResponse>;

        /**
         * 获取应用的认证Token
         * @param appId 应用ID
         */
        @Deprecated("未验证返回值是否有效")
        @FormUrlEncoded
        @POST("application/getApplicationToken")
        public fun getAppTokenBean(@Field("appId") appId: String): Call<TestBean>;

        /**
         * 刷新应用的认证Token
         * @param appId 应用ID
         * @param appToken 应用认证Token
         */
        @FormUrlEncoded
        @POST("application/refreshApplicationToken")
        public fun refreshApplicationToken(
            @Field("appId") appId: String,
            @Field("appToken") appToken: String
        ): Call<BaseResponse>;

        /**
         * 查询应用公告
         * @param appId 应用ID
         */
        @FormUrlEncoded
        @POST("application/queryNotice")
        public fun getAppNotice(@Field("appId") appId: String): Call<BaseResponse>;
    }

    /**
     * 邮件接口
     */
    interface IEmail {
        /**
         *  发送验证码
         *  @param    email       邮箱
         *  @param    type        验证码类型： Register 注册
         */
        @FormUrlEncoded
        @POST("mail/sendVerificationCode")
        public fun sendVerificationCode(
            @Field("email") email: String,
            @Field("type") type: String
        ): Call<BaseResponse>;
    }

    /**
     *  用户管理相关接口
     */
    interface IUser {
        /**
         *  用户登录
         *  @param    userName    用户名
         *  @param    password    密码
         */
        @FormUrlEncoded
        @POST("user/login")
        public fun login(
            @Field("userName") userName: String,
            @Field("password") password: String
        ): Call<BaseResponse>;

        /**
         *  用户退出
         *  @param    holder    占位参数
         */
        @FormUrlEncoded
        @POST("user/logout")
        public fun logout(
            @Field("holder") holder: String = ""
        ): Call<BaseResponse>;

        /**
         *  刷新用户的认证Token
         *  @param    refreshToken    刷新rToken
         */
        @FormUrlEncoded
        @POST("user/refreshUserToken")
        public fun refreshUserToken(
            @Field("refreshToken") refreshToken: String = ""
        ): Call<BaseResponse>;

        /**
         *  根据邮箱注册用户
         *  @param    email               邮箱
         *  @param    password            密码
         *  @param    verificationCode    验证码
         */
        @FormUrlEncoded
        @POST("user/registerByEmail")
        public fun registerByEmail(
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("verificationCode") verificationCode: String
        ): Call<BaseResponse>;

        /**
         *  重置密码
         *  @param    email               邮箱
         *  @param    password            新密码
         *  @param    verificationCode    验证码
         */
        @FormUrlEncoded
        @POST("user/resetPasswordByEmail")
        public fun resetPassword(
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("verificationCode") verificationCode: String
        ): Call<BaseResponse>;

        /**
         *  更新用户密码
         *  @param    oldPassword    旧密码
         *  @param    newPassword    新密码
         */
        @FormUrlEncoded
        @POST("user/updatePassword")
        public fun updatePassword(
            @Field("oldPassword") oldPassword: String,
            @Field("newPassword") newPassword: String
        ): Call<BaseResponse>;

        /**
         *  查询用户详细信息
         *  @param    holder    占位参数
         */
        @FormUrlEncoded
        @POST("user/queryUserInfo")
        public fun queryUserInfo(
            @Field("holder") holder: String = ""
        ): Call<BaseResponse>;

        /**
         *  更新用户详细信息
         *  @param    gender      性别
         *  @param    name        名字
         *  @param    nickname    昵称
         */
        @FormUrlEncoded
        @POST("user/updateUserInfo")
        public fun updateUserInfo(
            @Field("gender") gender: String,
            @Field("name") name: String,
            @Field("nickname") nickname: String
        ): Call<BaseResponse>;

        /**
         *  更新用户头像
         *  @param    portraitId      头像图片id
         */
        @FormUrlEncoded
        @POST("user/updateUserPortrait")
        public fun updateUserPortrait(
            @Field("portrait") portraitId: String
        ): Call<BaseResponse>;
    }


    /**
     * 文件
     */
    interface IFile {
        /**
         *  上传图片
         *  @param    fileName        文件名
         *  @param    fileDesc        文件描述
         *  @param    fileType        文件类型 （user user_icon fund_icon billBook_icon billbook_template_background）
         *  @param    filePath        图片按正确的方式bese64加密
         */
        @FormUrlEncoded
        @POST("file/uploadImage")
        public fun uploadImage(
            @Field("fileName") fileName: String,
            @Field("fileDesc") fileDesc: String,
            @Field("fileType") fileType: String,
            @Field("fileLocalPath") filePath: String
        ): Call<BaseResponse>;

        /**
         *  上传备份文件
         *  @param    fileName        文件名
         *  @param    fileDesc        文件描述
         *  @param    filePath        图片路径
         */
        @FormUrlEncoded
        @POST("file/uploadBackupFile")
        public fun uploadBackupFile(
            @Field("fileName") fileName: String,
            @Field("fileDesc") fileDesc: String,
            @Field("fileLocalPath") filePath: String
        ): Call<BaseResponse>;

        /**
         *  查询图片详细
         *  @param    imageId        图片id
         */
        @FormUrlEncoded
        @POST("file/queryImageDetail")
        public fun queryImageDetail(
            @Field("imageId") imageId: String
        ): Call<BaseResponse>;
    }

    /**
     * 账本
     */
    interface IBillBook {
        /**
         *  添加账本
         *  @param    billBookId      账本ID
         *  @param    name            账本名称
         *  @param    state           账本状态
         *  @param    imageIconId     图标ID
         *  @param    createTime      创建时间
         *  @param    type            账本类型
         *  @param    updateTime      数据更新时间
         *  @param    desc            描述
         */
        @FormUrlEncoded
        @POST("billBook/addBillBook")
        public fun add(
            @Field("billBookId") billBookId: String,
            @Field("name") name: String,
            @Field("state") state: Int,
            @Field("imageIconId") imageIconId: String,
            @Field("createTime") createTime: Long,
            @Field("type") type: Int,
            @Field("updateTime") updateTime: Long,
            @Field("desc") desc: String,
        ): Call<BaseResponse>;

        /**
         *  删除账本
         *  @param    billBookId        账本ID
         */
        @FormUrlEncoded
        @POST("billBook/deleteBillBook")
        public fun delete(
            @Field("billBookId") billBookId: String
        ): Call<BaseResponse>;

        /**
         *  修改账本
         *  @param    billBookId      账本ID
         *  @param    name            账本名称
         *  @param    state           账本状态
         *  @param    imageIconId     图标ID
         *  @param    createTime      创建时间
         *  @param    type            账本类型
         *  @param    updateTime      数据更新时间
         *  @param    desc            描述
         */
        @FormUrlEncoded
        @POST("billBook/updateBillBook")
        public fun update(
            @Field("billBookId") billBookId: String,
            @Field("name") name: String,
            @Field("state") state: Int,
            @Field("imageIconId") imageIconId: String,
            @Field("createTime") createTime: Long,
            @Field("type") type: Int,
            @Field("updateTime") updateTime: Long,
            @Field("desc") desc: String
        ): Call<BaseResponse>;

        /**
         *  查询账本列表
         *  @param    pageIndex      页码
         *  @param    pageSize       页大小
         */
        @FormUrlEncoded
        @POST("billBook/queryBillBookList")
        public fun query(
            @Field("pageIndex") pageIndex: Int,
            @Field("pageSize") pageSize: Int
        ): Call<BaseResponse>;
    }


    /**
     * 交易信息
     */
    interface ITransaction {
        /**
         *  添加交易信息
         *  @param    transactionId        交易ID
         *  @param    classificationId     分类ID
         *  @param    classificationTypeId 分类类型
         *  @param    billBookId           账本ID
         *  @param    transactionTime      交易时间
         *  @param    noteTime             事务创建时间
         *  @param    updateTime           数据更新时间
         *  @param    transactionAmount    交易金额 支出为负值
         *  @param    transactionUserFrom  交易付款人
         *  @param    transactionUserTo    交易收款人
         *  @param    inOut                收支类型 1入账 -1出账
         *  @param    payChannelId         支付渠道
         *  @param    longitude            经度
         *  @param    latitude             纬度
         *  @param    desc                 描述
         */
        @FormUrlEncoded
        @POST("transaction/addTransaction")
        public fun add(
            @Field("transactionId") transactionId: String,
            @Field("classificationId") classificationId: String,
            @Field("classificationTypeId") classificationTypeId: String,
            @Field("billBookId") billBookId: String?,
            @Field("transactionTime") transactionTime: Long,
            @Field("noteTime") noteTime: Long,
            @Field("updateTime") updateTime: Long,
            @Field("transactionAmount") transactionAmount: Double,
            @Field("transactionUserFrom") transactionUserFrom: String,
            @Field("transactionUserTo") transactionUserTo: String,
            @Field("inOut") inOut: Int,
            @Field("payChannelId") payChannelId: String,
            @Field("longitude") longitude: Double,
            @Field("latitude") latitude: Double,
            @Field("desc") desc: String
        ): Call<BaseResponse>;

        /**
         *  删除交易信息
         *  @param    transactionId        交易ID
         */
        @FormUrlEncoded
        @POST("transaction/deleteTransaction")
        public fun delete(
            @Field("transactionId") transactionId: String
        ): Call<BaseResponse>;

        /**
         *  修改交易信息
         *  @param    transactionId        交易ID
         *  @param    classificationId     分类ID
         *  @param    classificationTypeId 分类类型
         *  @param    billBookId           账本ID
         *  @param    transactionTime      交易时间
         *  @param    noteTime             事务创建时间
         *  @param    updateTime           数据更新时间
         *  @param    transactionAmount    交易金额 支出为负值
         *  @param    transactionUserFrom  交易付款人
         *  @param    transactionUserTo    交易收款人
         *  @param    inOut                收支类型 1入账 -1出账
         *  @param    payChannelId         支付渠道
         *  @param    longitude            经度
         *  @param    latitude             纬度
         *  @param    desc                 描述
         */
        @FormUrlEncoded
        @POST("transaction/updateTransaction")
        public fun update(
            @Field("transactionId") transactionId: String,
            @Field("classificationId") classificationId: String,
            @Field("classificationTypeId") classificationTypeId: String,
            @Field("billBookId") billBookId: String?,
            @Field("transactionTime") transactionTime: Long,
            @Field("noteTime") noteTime: Long,
            @Field("updateTime") updateTime: Long,
            @Field("transactionAmount") transactionAmount: Double,
            @Field("transactionUserFrom") transactionUserFrom: String,
            @Field("transactionUserTo") transactionUserTo: String,
            @Field("inOut") inOut: Int,
            @Field("payChannelId") payChannelId: String,
            @Field("longitude") longitude: Double,
            @Field("latitude") latitude: Double,
            @Field("desc") desc: String
        ): Call<BaseResponse>;

        /**
         *  查询交易信息列表
         *  @param    pageIndex        页码
         *  @param    pageSize         页大小
         */
        @FormUrlEncoded
        @POST("transaction/queryTransactionList")
        public fun query(
            @Field("pageIndex") pageIndex: Int,
            @Field("pageSize") pageSize: Int,
        ): Call<BaseResponse>;
    }

    /**
     * 预算信息
     */
    interface IBudget {
        /**
         *  添加预算信息
         *  @param    budgetId             预算ID
         *  @param    year                 年
         *  @param    month                月
         *  @param    amountIn             设定收入
         *  @param    amountOut            设定支出
         *  @param    updateTime           数据更新时间
         *  @param    updateCount          数据更新次数
         *  @param    desc                 描述
         */
        @FormUrlEncoded
        @POST("budget/addBudget")
        public fun add(
            @Field("budgetId") budgetId: String,
            @Field("year") year: Int,
            @Field("month") month: Int,
            @Field("amountIn") amountIn: Double,
            @Field("amountOut") amountOut: Double,
            @Field("updateTime") updateTime: Long,
            @Field("updateCount") updateCount: Int,
            @Field("desc") desc: String
        ): Call<BaseResponse>;

        /**
         *  删除预算信息
         *  @param    budgetId        预算ID
         */
        @FormUrlEncoded
        @POST("budget/deleteBudget")
        public fun delete(
            @Field("budgetId") budgetId: String
        ): Call<BaseResponse>;

        /**
         *  修改预算信息
         *  @param    budgetId        预算ID
         */
        @FormUrlEncoded
        @POST("budget/updateBudget")
        public fun update(
            @Field("budgetId") budgetId: String,
            @Field("year") year: Int,
            @Field("month") month: Int,
            @Field("amountIn") amountIn: Double,
            @Field("amountOut") amountOut: Double,
            @Field("updateTime") updateTime: Long,
            @Field("updateCount") updateCount: Int,
            @Field("desc") desc: String
        ): Call<BaseResponse>;

        /**
         *  查询预算信息列表
         *  @param    pageIndex        页码
         *  @param    pageSize         页大小
         */
        @FormUrlEncoded
        @POST("budget/queryBudgetList")
        public fun query(
            @Field("pageIndex") pageIndex: Int,
            @Field("pageSize") pageSize: Int,
        ): Call<BaseResponse>;
    }


    /**
     * APP信息
     */
    interface IAppInfo {
        /**
         *  查询配置接口
         *  @param    appId        应用ID
         *  @param    packageName        应用包名
         *  @param    appVersionName        应用版本名
         *  @param    appVersionCode        APP版本号
         *  @param    appChannel        APP渠道名
         */
        @FormUrlEncoded
        @POST("appInfo/appSetting")
        public fun queryAppSetting(
            @Field("appId") appId: String,
            @Field("packageName") packageName: String,
            @Field("appVersionName") appVersionName: String,
            @Field("appVersionCode") appVersionCode: String,
            @Field("appChannel") appChannel: String,
            @Field("appOS") appOS: String
        ): Call<BaseResponse>;
    }

    /**
     * APP信息
     */
    interface IAppVersion {
        /**
         *  检查新版
         *  @param    appId        应用ID
         *  @param    packageName        应用包名
         *  @param    appVersionName        应用版本名
         *  @param    appVersionCode        APP版本号
         *  @param    appChannel        APP渠道名
         */
        @FormUrlEncoded
        @POST("appVersion/queryLastVersion")
        public fun queryAppSetting(
            @Field("appId") appId: String,
            @Field("packageName") packageName: String,
            @Field("appVersionName") appVersionName: String,
            @Field("appVersionCode") appVersionCode: String,
            @Field("appChannel") appChannel: String,
            @Field("appOS") appOS: String
        ): Call<BaseResponse>;
    }

}
