/*
 * Checks that FcmDataAction.from matches SYNC_ALL only with its exact case and maps other text or
 * null to DEFAULT.
 */
package fiix.tech.network.fcm

import org.junit.Assert.assertEquals
import org.junit.Test

class FcmDataActionTest {
    @Test
    fun onlyTheExactActionNameStartsASync() {
        assertEquals(FcmDataAction.SYNC_ALL, FcmDataAction.from("SYNC_ALL"))
        assertEquals(FcmDataAction.DEFAULT, FcmDataAction.from("sync_all"))
        assertEquals(FcmDataAction.DEFAULT, FcmDataAction.from(null))
    }
}
