package expo.modules.iboxpro

import android.content.Context

object Utils {
  /** The param saved under the key (Consts.SavedParams), or "" when none is saved. */
  fun getString(context: Context, key: String): String =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getString(key, "") ?: ""
}
