package assetmodel

/** An asset's kind (equipment, tool, facility ...), as the asset entity holds it. */
typealias AssetType = app.asset.dao.AssetType
