// Stand-in for the data-access library: a state of a watermass, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.watermass.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class WatermassState(watermassCode: String, stateCode: Int, label: String)

object WatermassState {
  implicit val format: Format[WatermassState] = Json.format[WatermassState]

  val parser: RowParser[WatermassState] = str("codemassedeau") ~ int("codeetat") ~ str("libelle") map {
    case watermassCode ~ stateCode ~ label => WatermassState(watermassCode, stateCode, label)
  }
}
