/*
 * Shows the login screen, animating the logo and fading in the input fields when the screen is
 * created. The login button lets the user into MainActivity directly when no app lock is set. When
 * a lock is set, the typed password must pass SharedPreferencesHelper's numeric lock check first.
 * On success the activity finishes, so Back from MainActivity does not return here.
 */
package com.taldevan.smalldata.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity() {
    val TAG: String = "LoginActivity"
    // Duration in milliseconds of each logo animation.
    val ANIMATOR_TIME: Long = 1000
    val ANIMATOR_TIME_SHORT: Long = 1000
    // Delay in milliseconds before the button row and input fields start fading in, so they appear
    // after the logo has begun moving.
    val ANIMATOR_TIME_DELAY: Long = 500

    // The layout must be set before startAnimation, because the synthetic view references
    // (img_logo, ll_buttons, et_password) resolve against the content view.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        startAnimation()
        setListener()
    }

    // Any app lock gates entry to MainActivity; the typed password is checked against it, and a
    // failed check shows a toast and keeps the user here.
    private fun setListener() {
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            if (SharedPreferencesHelper.getInstance().hasAppLock()) {
                // The password is read from the field as plain text at click time; an empty field
                // is passed through as an empty string.
                if (SharedPreferencesHelper.getInstance().checkNumberLock(et_password.text.toString())) {
                    startActivity(Intent(this, MainActivity::class.java))
                    // finish() removes the login screen from the back stack, so Back from
                    // MainActivity leaves the app instead of returning here.
                    finish()
                } else {
                    showToast(string(R.string.txt_input_number_password))
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    // All animators start at once and run concurrently. With one target value, ObjectAnimator
    // animates from the view's current value to that value; with two values, it animates from the
    // first to the second. For example, on a 2400 px tall screen the logo moves up by 600 px while
    // it also spins 360°, shrinks to 0.8 scale and fades in from 0 to 1.
    private fun startAnimation() {
        var translationAnimator =
            ObjectAnimator.ofFloat(img_logo, "translationY", -DensityUtil.getScreenRealHeight(this).toFloat() / 4)
        translationAnimator.setDuration(ANIMATOR_TIME)
        translationAnimator.start()

        val x: Float = img_logo.getScaleX()
        var rotationAnimator = ObjectAnimator.ofFloat(img_logo, "rotation", 360f)
        rotationAnimator.setDuration(ANIMATOR_TIME)
        rotationAnimator.start()

        var scaleXAnimator = ObjectAnimator.ofFloat(img_logo, "scaleX", 0.8f)
        scaleXAnimator.setDuration(ANIMATOR_TIME)
        scaleXAnimator.start()

        val alpha = img_logo.getAlpha()
        var scaleYAnimator = ObjectAnimator.ofFloat(img_logo, "scaleY", 0.8f)
        scaleYAnimator.setDuration(ANIMATOR_TIME)
        scaleYAnimator.start()

        var alphaAnimator = ObjectAnimator.ofFloat(img_logo, "alpha", 0F, 1F)
        alphaAnimator.setDuration(ANIMATOR_TIME)
        alphaAnimator.start()

        // The three fades below share the same accelerating curve, duration and delay, so the
        // button row and both fields start slowly and appear together 500 ms after the logo.
        var alphaLlAnimator = ObjectAnimator.ofFloat(ll_buttons, "alpha", 0F, 1F)
        alphaLlAnimator.interpolator = AccelerateInterpolator()
        alphaLlAnimator.duration = ANIMATOR_TIME_SHORT
        alphaLlAnimator.startDelay = ANIMATOR_TIME_DELAY
        alphaLlAnimator.start()

        var alphaPhoneAnimator = ObjectAnimator.ofFloat(et_user_phone, "alpha", 0F, 1F)
        alphaPhoneAnimator.interpolator = AccelerateInterpolator()
        alphaPhoneAnimator.duration = ANIMATOR_TIME_SHORT
        alphaPhoneAnimator.startDelay = ANIMATOR_TIME_DELAY
        alphaPhoneAnimator.start()

        var alphaPwdAnimator = ObjectAnimator.ofFloat(et_password, "alpha", 0F, 1F)
        alphaPwdAnimator.interpolator = AccelerateInterpolator()
        alphaPwdAnimator.duration = ANIMATOR_TIME_SHORT
        alphaPwdAnimator.startDelay = ANIMATOR_TIME_DELAY
        alphaPwdAnimator.start()

    }

}
