/*
 * Lists the data sources an interactor can be switched between.
 */
package fiix.tech.data.helper

enum class DataSourceType {
    DATABASE,
    API_DATABASE,
    IN_MEMORY,
}
