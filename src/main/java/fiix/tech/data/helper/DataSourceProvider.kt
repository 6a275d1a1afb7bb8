package fiix.tech.data.helper

import kotlin.properties.Delegates

abstract class DataSourceProvider {

    /**
     * The observer runs only on assignment, never for the initial DATABASE value, so subclasses
     * must start on their database source themselves.
     */
    var dataSourceType: DataSourceType by Delegates.observable(DataSourceType.DATABASE) { _, _, new ->
        switchDataSource(new)
    }

    protected abstract fun switchDataSource(dataSourceType: DataSourceType)

    /** Sets dataSourceType, in the form the modules call it. */
    @JvmName("changeDataSourceType")
    fun setDataSourceType(dataSourceType: DataSourceType) {
        this.dataSourceType = dataSourceType
    }
}
