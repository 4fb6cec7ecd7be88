// Stand-in for the data-access library: a driving mode that is the parent of at least one other mode.
package fr.aquasys.daeau.referentials.drivingMode.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class ModesConduitesParents(id: Int, nom: String)

object ModesConduitesParents {
  implicit val format: Format[ModesConduitesParents] = Json.format[ModesConduitesParents]

  val parser: RowParser[ModesConduitesParents] = int("idmodeconduite") ~ str("nom") map {
    case id ~ nom => ModesConduitesParents(id, nom)
  }
}
