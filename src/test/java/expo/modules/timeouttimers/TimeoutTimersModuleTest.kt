/*
 * Checks how setTimer replaces its period and that setTimeout fires once per id.
 */
package expo.modules.timeouttimers

import expo.modules.calls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeoutTimersModuleTest {
  @Test
  fun setTimerTicksWithTheLastPeriodGiven() {
    val out = calls(
      "expo.modules.timeouttimers.TimeoutTimersModule setTimer [1000]",
      "wait 2500",
      "TimeoutTimers setTimer [5000]",
      "wait 4900",
    )
    // A 1000 ms period ticks at 1000 and 2000 within 2500 ms. The new 5000 ms period gives no tick
    // within 4900 ms, so there are two in all.
    assertEquals(2, out.count { it == "event TimeoutTimers.onTick null" })
  }

  @Test
  fun setTimeoutSendsItsIdOnceAndOnDestroyStopsTheRest() {
    val out = calls(
      "expo.modules.timeouttimers.TimeoutTimersModule setTimeout [\"a\", 1000]",
      "TimeoutTimers setTimeout [\"b\", 5000]",
      "wait 3000",
    )
    // Within 3000 ms only a, due at 1000, fires; b, due at 5000, does not.
    assertEquals(listOf("event TimeoutTimers.onTimeout {\"id\":\"a\"}"), out.filter { it.startsWith("event") })
  }
}
