// Stand-in for the data-access library: a driving mode as sent for a create or an update (no id).
package fr.aquasys.daeau.referentials.drivingMode.model

import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class ModesConduitesInput(nom: String, idParent: Option[Int], referencial: Boolean)

object ModesConduitesInput {
  implicit val format: Format[ModesConduitesInput] = Json.format[ModesConduitesInput]

  /** {"user": login, "modeConduite": {...}}; implicit, as the create validates without naming it. */
  implicit val readUserAndModeConduite: Reads[(String, ModesConduitesInput)] =
    (userReads and (JsPath \ "modeConduite").read[ModesConduitesInput]).tupled

  /** {"id": id, "modeConduite": {...}} */
  val readUpdateModeConduite: Reads[(Int, ModesConduitesInput)] =
    (idReads and (JsPath \ "modeConduite").read[ModesConduitesInput]).tupled

  def toModeConduite(id: Int, input: ModesConduitesInput): ModesConduites =
    ModesConduites(id, input.nom, input.idParent, input.referencial)
}
