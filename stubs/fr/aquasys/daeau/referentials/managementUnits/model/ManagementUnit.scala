// Stand-in for the data-access library: a management unit, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.managementUnits.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class ManagementUnit(id: Int, name: String)

object ManagementUnit {
  implicit val managementUnitFormat: Format[ManagementUnit] = Json.format[ManagementUnit]

  val parser: RowParser[ManagementUnit] = int("id") ~ str("nom") map {
    case id ~ name => ManagementUnit(id, name)
  }
}
