/*
 * Shows the platform biometric prompt for fingerprint authentication and binds it to an ECDSA
 * signing Signature obtained from SignatureHelper. It relays the platform's outcome to an
 * OnBiometricPromptCallback. authenticate stores the caller's callback and cancellation signal in
 * fields that are read later by the negative button listener, authCallback and cancel(), so each
 * new authenticate call replaces them. Hardware and enrollment checks go through a
 * FingerprintManager that is looked up lazily and cached.
 */
package com.taldevan.smalldata.security.api28

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal

import com.taldevan.smalldata.security.BiometricPromptManager.OnBiometricPromptCallback
import com.taldevan.smalldata.security.IBiometricPrompt

import java.security.Signature

class BiometricPromptApi28(private val context: Context) : IBiometricPrompt {

    /**
     * The prompt is built once per instance. Its negative button runs on the main executor,
     * reports onCancel to whichever callback the latest authenticate stored, and then dismisses
     * the dialog.
     */
    private val biometricPrompt =
        BiometricPrompt.Builder(context)
            .setTitle("指纹验证")
            .setNegativeButton("取消", context.mainExecutor, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    onBiometricPromptCallback?.onCancel()
                    di?.dismiss()
                }

            })
            .build()

    /**
     * Fetched once, at construction. It is null when the keystore holds no key under the helper's
     * alias, which makes every authenticate call fail at once.
     */
    private val mSignature: Signature? = SignatureHelper.instance.buildSignature()

    private var onBiometricPromptCallback: OnBiometricPromptCallback? = null

    private var cancellationSignal: CancellationSignal? = null

    /**
     * Errors and help messages both go to onError with their code and a text that falls back to
     * empty. A recognized finger goes to onSucceeded and a rejected finger goes to onFailed.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
            super.onAuthenticationError(errorCode, errString)
            onBiometricPromptCallback?.onError(errorCode, errString?.toString() ?: "")
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
            super.onAuthenticationSucceeded(result)
            onBiometricPromptCallback?.onSucceeded()
        }

        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
            super.onAuthenticationHelp(helpCode, helpString)
            onBiometricPromptCallback?.onError(helpCode, helpString?.toString() ?: "")
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            onBiometricPromptCallback?.onFailed()
        }
    }

    override fun authenticate(cancel: CancellationSignal, callback: OnBiometricPromptCallback?) {
        this.onBiometricPromptCallback = callback
        this.cancellationSignal = cancel
        // Without a signature the prompt is never shown, and the caller gets onError with
        // Integer.MAX_VALUE as the code. The callback and signal stay stored in either case.
        mSignature ?: let{
            callback?.onError(Integer.MAX_VALUE, "无法识别")
            return
        }
        // The !! on mSignature holds because the line above returned on null. cancellationSignal
        // was just set from a non-null parameter.
        biometricPrompt.authenticate(BiometricPrompt.CryptoObject(mSignature!!), cancellationSignal!!, context.mainExecutor, authCallback)
    }

    override fun cancel() {
        // Does nothing before the first authenticate, since no signal has been stored yet.
        cancellationSignal?.cancel()
    }

    override fun isHardwareDetected(): Boolean {
        // A missing fingerprint service reads as no hardware, so this returns false.
        return getFingerprintManager()?.isHardwareDetected ?: false
    }

    override fun hasEnrolledFingerprints(): Boolean {
        return getFingerprintManager()?.hasEnrolledFingerprints() ?: false
    }

    private var fingerprintManager: FingerprintManager? = null
    /**
     * Caches the system service after the first successful lookup. If the system returns null, the
     * lookup is repeated on the next call.
     */
    private fun getFingerprintManager(): FingerprintManager? {
        if(fingerprintManager == null){
            synchronized(this){
                if(fingerprintManager == null){
                    fingerprintManager = context.getSystemService(FingerprintManager::class.java)
                }
            }
        }
        return fingerprintManager
    }

}
