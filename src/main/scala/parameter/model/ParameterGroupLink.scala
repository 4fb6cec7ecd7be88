/*
 * One link between a parameter group and a parameter, parsed from the codegroupe and codeparametre
 * columns and written to JSON as groupCode and parameterCode.
 */
package parameter.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class ParameterGroupLink(groupCode: Int, parameterCode: String)

object ParameterGroupLink {
  implicit val format: Format[ParameterGroupLink] = Json.format[ParameterGroupLink]

  val parser: RowParser[ParameterGroupLink] = int("codegroupe") ~ str("codeparametre") map {
    case groupCode ~ parameterCode => ParameterGroupLink(groupCode, parameterCode)
  }
}
