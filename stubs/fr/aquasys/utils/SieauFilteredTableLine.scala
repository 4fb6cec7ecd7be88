// Stand-in for the data-access library: the filtered lines of a table, as JSON.
package fr.aquasys.utils

import play.api.libs.json.{Json, Writes}

object SieauFilteredTableLine {
  /**
   * A JSON array of the lines whose JSON text holds searchValue (every line when there is none),
   * at most previewSize of them unless forceLoad.
   */
  def generateJson[T](lines: Seq[T], searchValue: Option[String], forceLoad: Boolean, previewSize: Int)
                     (implicit writes: Writes[T]): String = {
    val found = lines.map(Json.toJson(_)).filter(line => searchValue.forall(Json.stringify(line).contains(_)))
    Json.toJson(if (forceLoad) found else found.take(previewSize)).toString
  }
}
