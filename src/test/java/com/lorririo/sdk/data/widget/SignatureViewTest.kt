/*
 * Draws one stroke on a 120 by 60 SignatureView, saves it to a PNG file and erases it, checking
 * isEmpty at each step.
 */
package com.lorririo.sdk.data.widget

import android.graphics.BitmapFactory
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SignatureViewTest {
  @Test
  fun aStrokeSignsAndIsSavedAndErasingEmptiesIt() {
    val view = SignatureView(RuntimeEnvironment.getApplication(), null).apply { layout(0, 0, 120, 60) }
    // a touch that does not move leaves no signature
    view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    assertTrue(view.isEmpty)
    // The view counts as signed only after a move with the finger down.
    view.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 80f, 40f, 0))
    view.onTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 90f, 40f, 0))
    assertFalse(view.isEmpty)
    val file = File.createTempFile("signature", ".png").apply { deleteOnExit() }
    view.values(file)
    // The saved bitmap is as wide as the laid-out view, 120 pixels.
    assertEquals(120, BitmapFactory.decodeFile(file.path).width)
    // UpdateConfigParams must empty the view again after the save.
    view.UpdateConfigParams()
    assertTrue(view.isEmpty)
  }
}
