/*
 * Implements fingerprint authentication through FingerprintManager, pairing it with a
 * BiometricPromptDialog that mirrors each result. authenticate stores the caller's callback and
 * cancellation signal, shows the dialog and starts the scan with a cipher from CryptoObjectHelper.
 * The shared authCallback then forwards every platform event both to the stored callback and to
 * the dialog. Cancelling from the dialog or through cancel trips the stored signal, and the
 * FingerprintManager is fetched only on first use.
 */
package com.taldevan.smalldata.security.api23

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.util.Log
import com.taldevan.security.api23.BiometricPromptDialog
import com.taldevan.smalldata.security.BiometricPromptManager
import com.taldevan.smalldata.security.IBiometricPrompt

class BiometricPromptApi23(private var context: Context) :IBiometricPrompt{
    private val TAG = "BiometricPromptApi23"
    private var fingerprintManager: FingerprintManager? = null
    private var cancellationSignal: CancellationSignal? = null
    private var onBiometricPromptCallback: BiometricPromptManager.OnBiometricPromptCallback? = null
    /**
     * The one listener handed to every authenticate call; it reads the callback and dialog fields
     * at event time, so it always reports to the most recently stored callback.
     */
    private val authCallback = object : FingerprintManager.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
            super.onAuthenticationError(errorCode, errString)
            Log.d(
                TAG,
                "onAuthenticationError() called with: errorCode = $errorCode, errString = $errString"
            )
            onBiometricPromptCallback?.onError(errorCode, errString?.toString() ?: "")
            biometricPromptDialog?.setState(BiometricPromptDialog.AuthState.ERROR, errString?.toString())
        }

        // Success is the only event that dismisses the dialog; errors and failures leave it open
        // showing their state.
        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
            super.onAuthenticationSucceeded(result)
            Log.d(TAG, "onAuthenticationSucceeded() called with: result = $result")
            onBiometricPromptCallback?.onSucceeded()
            biometricPromptDialog?.setState(BiometricPromptDialog.AuthState.SUCCEED)
            biometricPromptDialog?.dismiss()
        }

        // Help messages are passed on through onError with the help code, and the dialog shows
        // them in its error state.
        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
            super.onAuthenticationHelp(helpCode, helpString)
            Log.d(
                TAG,
                "onAuthenticationHelp() called with: helpCode = $helpCode, helpString = $helpString"
            )
            onBiometricPromptCallback?.onError(helpCode, helpString?.toString() ?: "")
            biometricPromptDialog?.setState(BiometricPromptDialog.AuthState.ERROR, helpString?.toString())
        }

        // A finger was read but not recognised; the dialog only switches to its failed state and
        // stays open.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            Log.d(TAG, "onAuthenticationFailed() called")
            onBiometricPromptCallback?.onFailed()
            biometricPromptDialog?.setState(BiometricPromptDialog.AuthState.FAILED)
        }
    }

    /**
     * Created once from the constructor's context and reused for every authenticate call.
     */
    private var biometricPromptDialog :BiometricPromptDialog? = BiometricPromptDialog.newInstance(context)
    init {
        // Closing the dialog cancels the platform scan through the stored signal and reports
        // onCancel; before the first authenticate both fields are null and nothing happens.
        biometricPromptDialog?.setOnDialogListener(object : BiometricPromptDialog.DialogListener {
            override fun onCancel() {
                cancellationSignal?.cancel()
                onBiometricPromptCallback?.onCancel()
            }
        })
    }
    override fun authenticate(
        cancellation: CancellationSignal,
        callback: BiometricPromptManager.OnBiometricPromptCallback?
    ) {
        // The callback and signal are stored before the scan starts because authCallback and the
        // dialog listener read these fields.
        this@BiometricPromptApi23.onBiometricPromptCallback = callback

        this@BiometricPromptApi23.cancellationSignal = cancellation
        biometricPromptDialog?.show(BiometricPromptDialog.AuthState.NORMAL)
        try {
            // A null CryptoObject is accepted by authenticate; any exception, including the
            // IllegalArgumentException CryptoObjectHelper throws after two failed cipher inits, is
            // only printed and leaves the dialog showing.
            getFingerprintManager().authenticate(
                CryptoObjectHelper.instance.buildCryptoObject(), this.cancellationSignal!!,
                0, authCallback, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Trips whichever signal the last authenticate stored and closes the dialog without calling
     * the callback's onCancel.
     */
    override fun cancel() {
        this.cancellationSignal?.cancel()
        biometricPromptDialog?.dismiss()
    }

    override fun isHardwareDetected(): Boolean {
        return getFingerprintManager().isHardwareDetected
    }

    override fun hasEnrolledFingerprints(): Boolean {
        return getFingerprintManager().hasEnrolledFingerprints()
    }

    /**
     * The service is looked up on first use under a lock on this object; if getSystemService
     * returns null, the assertion below throws NullPointerException.
     */
    private fun getFingerprintManager(): FingerprintManager {
        if (fingerprintManager == null) {
            synchronized(this) {
                if (fingerprintManager == null) {
                    fingerprintManager = context.getSystemService(FingerprintManager::class.java)
                }
            }
        }
        return fingerprintManager!!
    }
}
