package app.asset.meter

/** The asset screens' factories name the meter interactors from this package. */
typealias AssetMeterInteractor = assetmeter.AssetMeterInteractor

typealias AssetMeterAddReadingInteractor = assetmeter.AssetMeterAddReadingInteractor
