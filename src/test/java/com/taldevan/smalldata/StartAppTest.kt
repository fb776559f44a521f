/*
 * Launches whichever activity the manifest registers for MAIN/LAUNCHER under Robolectric with
 * native graphics. It then collects the visible texts of that activity's window and of the latest
 * dialog, prints them and renders both into one PNG. The texts helper walks a view tree
 * depth-first. The activity's decor view is drawn first and each dialog decor goes on top of a
 * dimmed layer, so the order of the decors list matters.
 */
package com.taldevan.smalldata

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity. Prints the visible
 * texts of its first screen (with any dialog shown) and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    /**
     * Stops at any view that is not shown, so hidden subtrees add nothing. Only TextViews and
     * their subclasses, such as buttons and edit fields, yield text, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startLauncherActivity() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws if no activity answers the launcher intent, which fails the test before
        // any view is built.
        val name = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().get()
        // Drains work posted during setup, so dialogs and posted view changes exist before the
        // trees are read.
        shadowOf(Looper.getMainLooper()).idle()
        val decors = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
        val shown = decors.flatMap { texts(it) }
        println("Launcher activity: $name\nVisible texts:\n" + shown.joinToString("\n"))

        // The activity window sets the bitmap size, and any dialogs are drawn onto the same canvas
        // afterwards.
        val screen = decors[0]
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        decors.drop(1).forEach {
            // A wrap-content dialog window gets no minimum width here: lay it out at 90% of the screen.
            it.measure(View.MeasureSpec.makeMeasureSpec(screen.width * 9 / 10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            // Dims everything drawn so far with half-transparent black before each dialog is drawn
            // over it.
            canvas.drawColor(0x80000000.toInt())
            // Centers the dialog on the screen. For example, a 1080-wide screen and a 972-wide
            // dialog give an x offset of (1080 - 972) / 2 = 54.
            canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
            it.draw(canvas)
        }
        val png = File("target/start-screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        // The screenshot is saved even when this check fails, because the assertion comes last.
        assertTrue(shown.isNotEmpty())
    }
}
