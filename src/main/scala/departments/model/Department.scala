/*
 * Holds a department's code and name; the name is read from the nom column and written to JSON by
 * the derived format.
 */
package departments.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class Department(code: String, name: String)

object Department {
  implicit val format: Format[Department] = Json.format[Department]

  val parser: RowParser[Department] = str("code") ~ str("nom") map {
    case code ~ name => Department(code, name)
  }
}
