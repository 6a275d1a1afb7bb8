// Stand-in for a company's single sign-on identity provider (the Auth0 tenant its SSO settings name,
// not available here): a small HTTPS server on loopback (com.sun.net.httpserver, any free port, a
// certificate for 127.0.0.1 made with okhttp-tls) that signs the company's users of the API stand-in
// in with the authorization code flow and PKCE: /authorize takes the login page's form (the user's
// password) and sends the browser back to the app's redirect_uri with a code and the state,
// /oauth/token exchanges the code and its verifier for an access token (which the API stand-in then
// accepts for that user), a refresh token and an RS256-signed ID token, and /.well-known/jwks.json
// gives the key the ID token is verified with, and /v2/logout (the federated sign-out page) sends the
// browser back to the app's returnTo.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID

/** Signs in the users of [tenant] for the app registered as [clientId]. */
class IdentityProvider(private val api: ApiServer, private val tenant: String, private val clientId: String) {

    private class Grant(val user: ApiServer.User, val redirectUri: String, val challenge: String, val nonce: String?, val audience: String?)

    /** The server's certificate, which the device has to trust. */
    val certificate: HeldCertificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val keyId = UUID.randomUUID().toString()
    private val grants = HashMap<String, Grant>()
    private var https: HttpsServer? = null

    /** Host and port; the company's SSO settings give its address, https://<domain>/, as authDomain. */
    val domain: String get() = "127.0.0.1:${checkNotNull(https) { "not started" }.address.port}"

    fun start(): IdentityProvider {
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext())
        server.createContext("/") { handle(it) }
        server.start()
        https = server
        return this
    }

    fun stop() {
        https?.stop(0)
        https = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val body = String(exchange.requestBody.readBytes())
            synchronized(this) {
                when (exchange.requestURI.rawPath) {
                    "/authorize" -> authorize(form(exchange.requestURI.rawQuery), form(body))
                    "/oauth/token" -> token(json.fromJson(body) as Map<*, *>)
                    "/.well-known/jwks.json" -> 200 to jwks()
                    "/v2/logout" -> logout(form(exchange.requestURI.rawQuery))
                    else -> 404 to mapOf("error" to "not_found")
                }
            }
        } catch (e: Exception) {
            500 to mapOf("error" to "server_error", "error_description" to e.toString())
        }
        val location = (body as? String)?.also { exchange.responseHeaders.add("Location", it) }
        val bytes = if (location != null) ByteArray(0) else json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /** The login page's form: the user's credentials; the browser is sent back with a code (a String answer is the redirect). */
    private fun authorize(query: Map<String, String>, login: Map<String, String>): Pair<Int, Any> {
        val redirectUri = query["redirect_uri"]
        if (query["client_id"] != clientId || redirectUri == null || query["response_type"] != "code" || query["code_challenge_method"] != "S256") {
            return 400 to mapOf("error" to "invalid_request")
        }
        val user = api.user(tenant, login["username"].orEmpty(), login["password"].orEmpty())
            ?: return 401 to mapOf("error" to "access_denied", "error_description" to "Wrong email or password.")
        val code = UUID.randomUUID().toString()
        grants[code] = Grant(user, redirectUri, query["code_challenge"].orEmpty(), query["nonce"], query["audience"])
        return 302 to "$redirectUri?code=$code&state=${URLEncoder.encode(query["state"].orEmpty(), "UTF-8")}"
    }

    /** The sign-out page: it keeps no session of the browser, and sends it back to the app's returnTo. */
    private fun logout(query: Map<String, String>): Pair<Int, Any> {
        val returnTo = query["returnTo"]
        if (query["client_id"] != clientId || returnTo == null) return 400 to mapOf("error" to "invalid_request")
        return 302 to returnTo
    }

    /** The code exchange: the verifier must hash to the code's challenge. */
    private fun token(request: Map<*, *>): Pair<Int, Any> {
        val grant = grants.remove(request["code"])
        val verifier = request["code_verifier"]?.toString().orEmpty()
        val challenge = encoder.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        if (request["grant_type"] != "authorization_code" || grant == null || request["client_id"] != clientId ||
            request["redirect_uri"] != grant.redirectUri || challenge != grant.challenge) {
            return 403 to mapOf("error" to "invalid_grant", "error_description" to "Invalid authorization code")
        }
        val issued = System.currentTimeMillis() / 1000
        val claims = mapOf("iss" to "https://$domain/", "sub" to grant.user.username, "iat" to issued, "exp" to issued + 86400)
        val accessToken = sign(claims + mapOf("aud" to grant.audience, "scope" to "openid offline_access"))
        api.acceptToken(accessToken, grant.user)
        return 200 to mapOf(
            "access_token" to accessToken, "refresh_token" to UUID.randomUUID().toString(), "token_type" to "Bearer", "expires_in" to 86400,
            "scope" to "openid offline_access", "id_token" to sign(claims + mapOf("aud" to clientId, "nonce" to grant.nonce, "email" to grant.user.username)),
        )
    }

    private fun jwks(): Map<String, Any> {
        val key = keys.public as RSAPublicKey
        fun number(value: java.math.BigInteger) = encoder.encodeToString(value.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
        return mapOf("keys" to listOf(mapOf("kty" to "RSA", "alg" to "RS256", "use" to "sig", "kid" to keyId, "n" to number(key.modulus), "e" to number(key.publicExponent))))
    }

    private fun sign(claims: Map<String, Any?>): String {
        val content = encoder.encodeToString(json.toJson(mapOf("alg" to "RS256", "typ" to "JWT", "kid" to keyId)).toByteArray()) + "." +
            encoder.encodeToString(json.toJson(claims.filterValues { it != null }).toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update(content.toByteArray()) }.sign()
        return content + "." + encoder.encodeToString(signature)
    }

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}
