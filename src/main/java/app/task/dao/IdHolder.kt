/*
 * A mutable pair: a query string, empty by default, and a last id that stays null until set.
 */
package app.task.dao

class IdHolder {
    var query: String = ""
    var lastId: Long? = null
}
