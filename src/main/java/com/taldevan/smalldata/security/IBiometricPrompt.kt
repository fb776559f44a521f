/*
 * Contract each version-specific biometric implementation fulfils, so BiometricPromptManager can
 * start and cancel authentication and query hardware and enrollment without knowing the platform
 * API.
 */
package com.taldevan.smalldata.security

import android.os.CancellationSignal

interface IBiometricPrompt {

    fun authenticate(
        cancel: CancellationSignal,
        callback: BiometricPromptManager.OnBiometricPromptCallback?
    )

    fun cancel()

    fun isHardwareDetected(): Boolean

    fun hasEnrolledFingerprints(): Boolean
}
