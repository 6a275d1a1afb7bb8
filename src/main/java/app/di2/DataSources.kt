package app.di2

import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType

/** Switches the interactor to [type] (its dataSourceType), in the call form the modules use. */
fun DataSourceProvider.setDataSourceType(type: DataSourceType) {
    dataSourceType = type
}
