/*
 * Collects token request parameters in its own string map through chained setters that each return
 * the same instance, the named ones writing fixed OAuth keys.
 */
package app.auth.token

class TokenRequestParams private constructor(map: Map<String, String>) {

    companion object TokenRequestParamsFactory {
        fun create(parameters: Map<String, String> = LinkedHashMap()) =
            TokenRequestParams(parameters)
    }

    /**
     * toMutableMap copies the given map, so later changes to the caller's map do not reach this
     * instance.
     */
    private val parameters: MutableMap<String, String> = map.toMutableMap()

    val getParameters: Map<String, String>
        get() = parameters.toMap()

    fun setParam(key: String, value: String?): TokenRequestParams {
        // A null value removes the key, so setParam("k", null) after setParam("k", "v") leaves no
        // "k" entry.
        value?.also { parameters[key] = it } ?: parameters.remove(key)

        return this
    }

    fun setClientId(clientId: String): TokenRequestParams {
        return setParam("client_id", clientId)
    }

    fun setGrantType(grantType: String): TokenRequestParams {
        return setParam("grant_type", grantType)
    }

    fun setRefreshToken(refreshToken: String): TokenRequestParams {
        return setParam("refresh_token", refreshToken)
    }
}
