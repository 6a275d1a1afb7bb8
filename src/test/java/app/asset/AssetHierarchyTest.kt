/*
 * Checks AssetHierarchy's move-target rules on a fixed tree at one site. The tree has a site, a
 * building under the site, a room under the building, and a pump (equipment) and a drill (tool) in
 * the room. validTargets filters the whole list for a moving asset, and isValidTarget checks a
 * single candidate. A null moving asset stands for no move under way.
 */
package app.asset

import app.asset.dao.AssetType
import fiix.storage.asset.FiixAsset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Where an asset may be moved: the rules the move screen and the scanner apply.
 */
class AssetHierarchyTest {

    private fun asset(id: String, type: AssetType, parent: String? = null) = FiixAsset().apply {
        remoteId = id
        assetType = type
        parentId = parent
        siteId = "site"
    }

    private val site = asset("site", AssetType.FACILITY)
    private val building = asset("building", AssetType.FACILITY, "site")
    private val room = asset("room", AssetType.FACILITY, "building")
    private val pump = asset("pump", AssetType.EQUIPMENT, "room")
    private val drill = asset("drill", AssetType.TOOL, "room")
    private val all = listOf(site, building, room, pump, drill)

    @Test
    fun equipmentMovesUnderAnyNonToolButItsOwnParent() {
        val targets = AssetHierarchy.validTargets(pump, all).map { it.remoteId }

        // The room is the pump's parent and the drill is a tool, so only the site and building
        // remain, in list order.
        assertEquals(listOf("site", "building"), targets)
    }

    @Test
    fun aFacilityCannotMoveUnderItselfOrWhatItHolds() {
        val targets = AssetHierarchy.validTargets(building, all).map { it.remoteId }

        // "site" is its own parent, "room" lies below it, the rest are not facilities.
        assertTrue(targets.isEmpty())
        assertFalse(AssetHierarchy.isValidTarget(building, room))
    }

    @Test
    fun outsideAMoveEveryScannedAssetIsValid() {
        // With no asset moving, any candidate passes, even a tool, yet no targets are listed.
        assertTrue(AssetHierarchy.isValidTarget(null, drill))
        assertTrue(AssetHierarchy.validTargets(null, all).isEmpty())
    }
}
