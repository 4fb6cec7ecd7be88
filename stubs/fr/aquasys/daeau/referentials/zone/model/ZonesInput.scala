// Stand-in for the data-access library: a zone as sent for a create or an update (no id).
package fr.aquasys.daeau.referentials.zone.model

import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class ZonesInput(nom: String, referencial: Boolean)

object ZonesInput {
  implicit val format: Format[ZonesInput] = Json.format[ZonesInput]

  /** {"user": login, "zone": {...}} */
  val readUserAndZone: Reads[(String, ZonesInput)] = (userReads and (JsPath \ "zone").read[ZonesInput]).tupled

  /** {"id": id, "zone": {...}} */
  val readUpdateZone: Reads[(Int, ZonesInput)] = (idReads and (JsPath \ "zone").read[ZonesInput]).tupled

  def toZone(id: Int, input: ZonesInput): Zones = Zones(id, input.nom, input.referencial)
}
