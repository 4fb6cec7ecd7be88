// Stand-in for the data-access library: an agricultural use to create (no id yet).
package fr.aquasys.daeau.referentials.agri.model

import play.api.libs.json.{Json, Reads}

case class UsageInput(nom: String)

object UsageInput {
  implicit val reads: Reads[UsageInput] = Json.reads[UsageInput]
}
