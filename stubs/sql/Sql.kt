// Stand-in for the database plugin's SQL statement.
package sql

data class SqlStatement(val sql: String?, val arguments: List<*>?)
