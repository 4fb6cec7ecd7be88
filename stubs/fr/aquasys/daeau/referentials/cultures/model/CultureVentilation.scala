// Stand-in for the data-access library: the share of a culture that falls in a month.
package fr.aquasys.daeau.referentials.cultures.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class CultureVentilation(idCulture: Int, mois: Int, pourcentage: Double)

object CultureVentilation {
  implicit val format: Format[CultureVentilation] = Json.format[CultureVentilation]

  val parser: RowParser[CultureVentilation] = int("idculture") ~ int("mois") ~ double("pourcentage") map {
    case idCulture ~ mois ~ pourcentage => CultureVentilation(idCulture, mois, pourcentage)
  }
}
