/*
 * Checks the SDK's SHA-256 and MD5 against the platform MessageDigest, and that resetting a copied
 * PaymentRequest leaves the original's bytes alone.
 */
package com.lorririo.sdk.crypto

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class CryptoTest {
  @Test
  fun digestsMatchTheStandardAlgorithmsOnEveryCall() {
    // The second input exceeds 64 bytes, so several blocks are hashed, and any state kept from the
    // first call would change the digest.
    for (data in listOf("abc", "a longer message that spans more than one block of sixty-four bytes of input").map { it.toByteArray() }) {
      assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), BlockDigest.Payment(data))
      assertArrayEquals(MessageDigest.getInstance("MD5").digest(data), Md5Hasher.hash(data))
    }
  }

  @Test
  fun aCopiedRequestKeepsTheOriginalsAuxBytes() {
    val original = PaymentRequest().setAuxBytes(byteArrayOf(1, 2, 3))
    PaymentRequest(original).reset()
    assertArrayEquals(byteArrayOf(1, 2, 3), original.auxBytes)
  }
}
