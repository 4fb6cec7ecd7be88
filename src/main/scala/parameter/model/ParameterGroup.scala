/*
 * A parameter group read from its table row; the nom column maps to name, and the JSON uses the
 * field names.
 */
package parameter.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class ParameterGroup(code: Int, name: String)

object ParameterGroup {
  implicit val format: Format[ParameterGroup] = Json.format[ParameterGroup]

  val parser: RowParser[ParameterGroup] = int("code") ~ str("nom") map {
    case code ~ name => ParameterGroup(code, name)
  }
}
