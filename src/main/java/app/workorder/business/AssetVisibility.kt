package app.workorder.business

/** How the asset drop-down of a work order's businesses shows: hidden, one fixed asset, or a choice. */
enum class AssetVisibility {
    NO_ASSET,
    SINGLE,
    MULTIPLE,
}
