package unit.model

import fr.aquasys.daeau.referentials.{CodeName, CodeNameModel}
import play.api.libs.json.Reads

/**
 * A unit of measure: its code and its name.
 */
case class Unit(code: Int, name: String) extends CodeName[Int]

object Unit extends CodeNameModel[Int, Unit](new Unit(_, _))

object UnitInput {
  /**
   * A unit update: the code of the unit to update, with its new name.
   */
  val readUpdateUnit: Reads[Unit] = Unit.format
}
