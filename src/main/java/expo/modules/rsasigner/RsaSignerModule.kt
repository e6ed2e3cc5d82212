/*
 * Exposes an Expo module named RsaSigner whose async sign call returns a SHA256withRSA signature
 * of a string, Base64-encoded, to JavaScript. The JavaScript function delegates to sha256rsa and
 * turns its SecurityException into a promise rejection.
 */
package expo.modules.rsasigner

import android.util.Base64
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.EncodedKeySpec
import java.security.spec.PKCS8EncodedKeySpec

class RsaSignerModule : Module() {
    override fun definition() = ModuleDefinition {
        Name("RsaSigner")

        AsyncFunction("sign") { pem: String, data: String, promise: Promise ->
            try {
                val result = sha256rsa(pem, data)
                promise.resolve(result)
            } catch (e: SecurityException) {
                promise.reject(CodedException(e.message))
            }
        }
    }

    // Signs the UTF-8 bytes of data with a Base64-encoded PKCS#8 RSA private key.
    @Throws(SecurityException::class)
    fun sha256rsa(key: String, data: String): String {
        try {
            // The key must be plain Base64 of DER PKCS#8 bytes, since nothing strips PEM header
            // lines first.
            val privateKeyBytes = Base64.decode(key, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val keySpec: EncodedKeySpec = PKCS8EncodedKeySpec(privateKeyBytes)
            val privateKey: PrivateKey = keyFactory.generatePrivate(keySpec)

            val signatureObj: Signature = Signature.getInstance("SHA256withRSA")
            signatureObj.initSign(privateKey)
            signatureObj.update(data.toByteArray(StandardCharsets.UTF_8))

            // NO_WRAP keeps the signature on one line with no newline characters.
            return Base64.encodeToString(signatureObj.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Every failure, from bad Base64 to an unusable key, becomes this one fixed message,
            // so callers cannot tell causes apart.
            throw SecurityException("Error calculating cipher data. SIC!")
        }
    }
}
