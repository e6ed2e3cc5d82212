/*
 * Signs a payload with a freshly generated RSA private key and verifies the signature with the
 * public key. A bad key must fail.
 */
package expo.modules.rsasigner

import expo.modules.calls
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class RsaSignerModuleTest {
  @Test
  fun signsWithSha256WithRsaAndRejectsABadKey() {
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val pem = Base64.getMimeEncoder().encodeToString(keys.private.encoded)
    // The MIME encoder breaks lines with CRLF. These become \n escapes so the key stays one JSON
    // string.
    val out = calls(
      "expo.modules.rsasigner.RsaSignerModule sign [\"${pem.replace("\r\n", "\\n")}\", \"payload\"]",
      "RsaSigner sign [\"AAAA\", \"payload\"]",
    )
    // The result is a JSON string holding the Base64 signature bytes.
    val signature = Base64.getDecoder().decode(JSONArray("[${out[0].substringAfter("-> ")}]").getString(0))
    assertTrue(Signature.getInstance("SHA256withRSA").apply { initVerify(keys.public); update("payload".toByteArray()) }.verify(signature))
    assertEquals("RsaSigner.sign !! ERR_UNEXPECTED: Error calculating cipher data. SIC!", out[1])
  }
}
