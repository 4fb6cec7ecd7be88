/*
 * One usage of a parameter group, parsed from the codegroupe and usage columns and serialised
 * under the case-class field names.
 */
package parameter.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class ParameterGroupUsage(groupCode: Int, usage: String)

object ParameterGroupUsage {
  implicit val format: Format[ParameterGroupUsage] = Json.format[ParameterGroupUsage]

  val parser: RowParser[ParameterGroupUsage] = int("codegroupe") ~ str("usage") map {
    case groupCode ~ usage => ParameterGroupUsage(groupCode, usage)
  }
}
