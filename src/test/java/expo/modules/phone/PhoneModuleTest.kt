/*
 * Checks that call and isInCall need READ_PHONE_STATE. The "callState" lines set the telephony
 * state, where 2 is off-hook and 0 is idle.
 */
package expo.modules.phone

import expo.modules.calls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneModuleTest {
  @Test
  fun callIsRefusedWithoutPermissionThenReportsItsStartAndEnd() {
    // Going off-hook after the call reports its start as outgoing, and going idle reports its end.
    assertEquals(
      listOf(
        "Phone.call !! ERR_UNEXPECTED: Permission READ_PHONE_STATE is required to track calls.",
        "Phone.call -> null",
        "event Phone.onCallStarted {\"type\":\"outgoing\"}",
        "event Phone.onCallEnded {}",
      ),
      calls(
        "expo.modules.phone.PhoneModule call [\"+100\"]",
        "grant android.permission.READ_PHONE_STATE",
        "Phone call [\"+100\"]",
        "callState 2",
        "callState 0",
        // tracking ended with the call: a later call on the line is not reported
        "callState 2",
      ),
    )
  }

  @Test
  fun isInCallReadsFalseWithoutPermission() {
    // isInCall reads false without the permission even while off-hook. Once the permission is
    // granted, it follows the state.
    assertEquals(
      listOf("Phone.isInCall -> false", "Phone.isInCall -> true", "Phone.isInCall -> false"),
      calls(
        "callState 2",
        "expo.modules.phone.PhoneModule isInCall []",
        "grant android.permission.READ_PHONE_STATE",
        "Phone isInCall []",
        "callState 0",
        "Phone isInCall []",
      ),
    )
  }
}
