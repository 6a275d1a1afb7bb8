/*
 * Checks two mappings: NetworkError.resolve turns an HTTP status code into an error, with named
 * codes first and other codes grouped by their leading digit, and
 * SimpleError.getTypeFromNetworkError turns that error into a coarser category.
 */
package fiix.tech.network.util

import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkErrorTest {

    @Test
    fun unknownCodesFallBackByTheirDigits() {
        assertEquals(NetworkError.UNAUTHORIZED, NetworkError.resolve(401))
        assertEquals(NetworkError.UNKNOWN_400, NetworkError.resolve(404))
        assertEquals(NetworkError.UNKNOWN_500, NetworkError.resolve(503))
        // The leading digit decides.
        assertEquals(NetworkError.UNKNOWN_500, NetworkError.resolve(504))
        // 302 is neither a 4xx nor a 5xx code, so it gets plain UNKNOWN.
        assertEquals(NetworkError.UNKNOWN, NetworkError.resolve(302))
    }

    @Test
    fun networkErrorsGiveTheSimpleErrorTypeShown() {
        assertEquals(SimpleError.CLIENT, SimpleError.getTypeFromNetworkError(NetworkError.UNKNOWN_400))
        assertEquals(SimpleError.NETWORK_CONNECTION, SimpleError.getTypeFromNetworkError(NetworkError.NO_CONNECTION))
        assertEquals(SimpleError.SERVER, SimpleError.getTypeFromNetworkError(NetworkError.INTERNAL))
        // Unauthorized is a 4xx code, yet it maps to AUTH_TENANT rather than CLIENT.
        assertEquals(SimpleError.AUTH_TENANT, SimpleError.getTypeFromNetworkError(NetworkError.UNAUTHORIZED))
    }
}
