// Stand-in for the data-access library: a culture as sent for a create (no id).
package fr.aquasys.daeau.referentials.cultures.model.input

import fr.aquasys.utils.CommonReadUtil.userReads
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class CultureInput(nom: String, idFamille: Option[Int], referencial: Boolean)

object CultureInput {
  implicit val format: Format[CultureInput] = Json.format[CultureInput]

  /** {"user": login, "culture": {...}} */
  val readUserAndCulture: Reads[(String, CultureInput)] =
    (userReads and (JsPath \ "culture").read[CultureInput]).tupled
}
