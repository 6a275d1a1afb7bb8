package datasource

/**
 * Thrown by a data source asked for data it does not keep.
 */
class UnsupportedDataSourceException : UnsupportedOperationException("Not supported by this data source")
