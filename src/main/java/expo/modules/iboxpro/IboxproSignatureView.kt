package expo.modules.iboxpro

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.galvevik.sdk.ui.SignatureView
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView

/**
 * This class is used to provide a SignatureView to the React Native app
 */
@SuppressLint("ViewConstructor")
class IboxproSignatureView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {

  /**
   * Built and added during construction, filling the whole ExpoView, so it exists before any clear
   * or getSignature call.
   */
  internal val signatureView = SignatureView(context).also { signatureView ->

    signatureView.layoutParams = LinearLayout.LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.MATCH_PARENT
    )
    addView(signatureView)
  }

  // Function to get the bitmap byte array from the signature view
  fun getSignature(): ByteArray {
    return signatureView.bitmapByteArray
  }

  // Function to clear the signature view
  fun clear() {
    // Erases the drawn strokes; the SignatureView itself stays attached.
    signatureView.erase()
  }
}
