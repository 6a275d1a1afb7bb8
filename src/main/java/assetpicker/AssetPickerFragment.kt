package assetpicker

/** The asset picker screen, as the work order editor names it. */
typealias AssetPickerFragment = app.picker2.AssetPickerFragment
