/*
 * Copies a ReverseParams through SerialUtil.copy and checks that the set fields and the unset
 * reverse action come back.
 */
package com.lorririo.sdk.entities.params

import com.lorririo.sdk.entities.Currency
import com.lorririo.sdk.entities.ReverseAction
import com.lorririo.serial.SerialUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ReverseParamsTest {
  @Test
  fun paramsSurviveTheIntentsSerializationWithTheirDefaults() {
    // the SDK's activities read their params back from a serialized intent extra
    val sent = ReverseParams().setRegId("reg-1").setAmount(BigDecimal("12.50")).setCurrency(Currency.fromCode("RUB"))
      .setAuxData(JSONObject().put("k", "v"))
    val read = SerialUtil.copy(sent) as ReverseParams
    assertEquals("reg-1", read.regId)
    // BigDecimal equals also compares scale, so 12.50 must come back with two decimals.
    assertEquals(BigDecimal("12.50"), read.amount)
    assertEquals("v", read.auxData.getString("k"))
    // reverseAction was never set, so the copy must carry its default, VOID.
    assertEquals(ReverseAction.VOID, read.reverseAction)
    assertNull(Currency.fromCode(""))
  }
}
