/*
 * Holds one part's stock record at a location: identifiers, descriptive text, barcode and image
 * links, last price, bin position and quantity on hand, all nullable and mutable.
 */
package app.part.dao

/**
 * Most fields default to null, but remoteId defaults to an empty string and quantityOnHand to 0.0,
 * so a bare instance carries non-null values for those two.
 */
data class StockDetails(
    var partId: String? = null,
    var inventoryCode: String? = null,
    var description: String? = null,
    var barcodeUrl: String? = null,
    var barcode: String? = null,
    var lastPrice: Double? = null,
    var model: String? = null,
    var make: String? = null,
    var hasMultipleFacilities: Boolean? = null,
    var imageUrl: String? = null,
    var partLabel: String? = null,
    var partCode: String? = null,
    var locationLabel: String? = null,
    var remoteId: String? = "",
    var locationCode: String? = null,
    var quantityOnHand: Double? = 0.0,
    var aisle: String? = null,
    var row: String? = null,
    var bin: String? = null,
    var locationId: String? =null,
    var modified: Long? = null
) {
    /**
     * Replaces the generated data-class text, listing every constructor field in declaration order
     * under the label FiixStockDetails.
     */
    override fun toString(): String =
        "FiixStockDetails(partId=$partId, inventoryCode=$inventoryCode, description=$description, " +
            "barcodeUrl=$barcodeUrl, barcode=$barcode, lastPrice=$lastPrice, model=$model, make=$make, " +
            "hasMultipleFacilities=$hasMultipleFacilities, imageUrl=$imageUrl, partLabel=$partLabel, " +
            "partCode=$partCode, locationLabel=$locationLabel, remoteId=$remoteId, locationCode=$locationCode, " +
            "quantityOnHand=$quantityOnHand, aisle=$aisle, row=$row, bin=$bin, locationId=$locationId, " +
            "modified=$modified)"
}
