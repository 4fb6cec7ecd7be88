/*
 * A station type with a string code, parsed from the code and nom columns and serialised under its
 * field names.
 */
package stationType.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class StationType(code: String, name: String)

object StationType {
  implicit val format: Format[StationType] = Json.format[StationType]

  val parser: RowParser[StationType] = str("code") ~ str("nom") map {
    case code ~ name => StationType(code, name)
  }
}
