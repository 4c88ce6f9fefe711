/*
 * Launches the app against the stub server and waits until the Home track Neon Rain is shown. It
 * then draws the activity's root view into a bitmap and writes it as a PNG under target. The
 * native graphics mode lets drawing produce real pixels under Robolectric.
 */
package com.belmedor.spotifyclone

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: runs the app against the stub server and saves what it shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val apps = closeAppsAfterEachTest()

    @Test fun start() {
        val app = launchApp()
        compose.waitForText("Neon Rain")
        app.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, so it covers the whole window.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshot.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        }
    }
}
