/*
 * Picks a biometric prompt implementation by platform version and forwards authentication,
 * cancellation and enrollment checks to it. The implementation is chosen once in the constructor,
 * so every later call goes to the same object. isBiometricPromptEnable combines the version check,
 * that object's hardware and enrollment answers and the keyguard state, and callers receive
 * authentication results through the OnBiometricPromptCallback passed to authenticate.
 */
package com.taldevan.smalldata.security

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.CancellationSignal
import com.taldevan.smalldata.security.api23.BiometricPromptApi23
import com.taldevan.smalldata.security.api28.BiometricPromptApi28

class BiometricPromptManager(var context :Context) {

    private var iBiometricPrompt : IBiometricPrompt?= null

    /**
     * API 28 and up get the API 28 implementation and 23 to 27 the API 23 one; below 23 the field
     * stays null, so authenticate and cancel do nothing and the hardware and enrollment checks
     * return false.
     */
    init {
        if (isAboveApi28()){
            iBiometricPrompt = BiometricPromptApi28(context)
        }else if(isAboveApi23()){
            iBiometricPrompt = BiometricPromptApi23(context)
        }
    }

    /**
     * 身份验证，自动显示用户界面
     */

    fun authenticate(
        cancel: CancellationSignal,
        callback: OnBiometricPromptCallback
    ){
        iBiometricPrompt?.authenticate(cancel, callback)
    }

    /**
     * 取消验证用户操作
     */
    fun cancel(){
        iBiometricPrompt?.cancel()
    }

    /**
     * 判断当前设备是否支持指纹识别
     */
    fun isBiometricPromptEnable(): Boolean {
        // The conditions short-circuit left to right, so on devices below API 23 neither the
        // implementation nor the keyguard service is queried.
        return isAboveApi23()
                && isHardwareDetected()
                && hasEnrolledFingerprints()
                && isKeyguardSecure()
    }


    /**
     * 判断是否已经录入指纹
     */
    fun hasEnrolledFingerprints():Boolean {
         return iBiometricPrompt?.hasEnrolledFingerprints() ?: false
    }

    /**
     * 判断设备是否有 指纹解锁硬件
     */
    fun isHardwareDetected(): Boolean {
        return iBiometricPrompt?.isHardwareDetected() ?: false
    }

    /**
     * 判断设备是否允许经过安全验证的锁屏方式解锁 并且用户已打开验证锁屏
     */
    fun isKeyguardSecure(): Boolean {
        // Read from the system service on each call, so it reflects the current lock screen
        // setting.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardSecure
    }

    /**
     * 判断当前设备是否高于 api 28
     */
    private fun isAboveApi28(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }


    /**
     * 判断当前设备是否高于 api 23
     */
    private fun isAboveApi23(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Results of authenticate arrive here; which method fires for which platform event is decided
     * by the chosen implementation.
     */
    interface OnBiometricPromptCallback {
        /**
         * 用户取消使用生物识别进行身份验证
         */
        fun onCancel()

        /**
         * 生物识别图像正确 身份验证成功
         */
        fun onSucceeded()

        /**
         * 遇到了不可恢复的错误，生物识别硬件暂时不可用。请再试一次
         */
        fun onError(code: Int, reason: String)

        /**
         * 生物识别图像无效 但此错误不能阻塞身份验证过程，请再试一次。
         */
        fun onFailed()

    }

    companion object {
        fun from(context: Context): BiometricPromptManager {
            return BiometricPromptManager(context)
        }
    }
}
