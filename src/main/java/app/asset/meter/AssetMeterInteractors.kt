package app.asset.meter

/** The meters of an asset, under the package the asset component's factories name. */
typealias AssetMeterInteractor = assetmeter.AssetMeterInteractor

/** Records a meter reading, under the package the asset component's factories name. */
typealias AssetMeterAddReadingInteractor = assetmeter.AssetMeterAddReadingInteractor
