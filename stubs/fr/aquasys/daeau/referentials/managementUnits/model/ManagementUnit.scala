// Stand-in for the data-access library: a management unit, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.managementUnits.model

import fr.aquasys.daeau.referentials.{CodeName, CodeNameModel}
import play.api.libs.json.Format

case class ManagementUnit(id: Int, name: String) extends CodeName[Int] {
  def code: Int = id
}

object ManagementUnit extends CodeNameModel[Int, ManagementUnit](new ManagementUnit(_, _), "id") {
  val managementUnitFormat: Format[ManagementUnit] = format
}
