package app.meter.dao

/** The asset screens' factories name the meter repository from this package. */
typealias MeterRepository = meter.MeterRepository
