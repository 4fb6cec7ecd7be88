/*
 * Builds an Anorm INSERT with one named placeholder per listed column.
 */
package util

import anorm.SQL

object AbstractDao {

  def insert(table: String, fields: Seq[String]) = {
    SQL("INSERT INTO " + table +
      "(" + fields.mkString(",") + ") " +
      "VALUES(" + fields.map(field => "{" + field + "}").mkString(",") + ")")
  }
}
