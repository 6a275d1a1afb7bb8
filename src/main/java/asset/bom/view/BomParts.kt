package asset.bom.view

import fiix.storage.asset.bom.BOMWithPart
import fiix.storage.part.FiixPart

/** The part of a BOM line, or null while it is not loaded. */
internal val BOMWithPart.part: FiixPart? get() = partList.firstOrNull()
