package app.meter.dao

/** The meters' repository, under the package the asset component's factories name. */
typealias MeterRepository = meter.MeterRepository
