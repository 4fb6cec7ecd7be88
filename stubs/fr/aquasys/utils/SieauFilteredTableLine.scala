// Stand-in for the data-access library: the filtered lines of a table, as JSON.
package fr.aquasys.utils

import play.api.libs.json.{JsObject, JsString, JsValue, Json, Writes}

object SieauFilteredTableLine {
  /**
   * A JSON array of the lines where one of the values holds searchValue (every line when there is none),
   * at most previewSize of them unless forceLoad.
   */
  def generateJson[T](lines: Seq[T], searchValue: Option[String], forceLoad: Boolean, previewSize: Int)
                     (implicit writes: Writes[T]): String = {
    def text(value: JsValue) = value match {
      case JsString(string) => string
      case other => other.toString
    }
    val found = lines.map(Json.toJson(_).as[JsObject])
      .filter(line => searchValue.forall(search => line.values.exists(text(_).contains(search))))
    Json.toJson(if (forceLoad) found else found.take(previewSize)).toString
  }
}
