// Stand-in for the data-access library: a family of cultures.
package fr.aquasys.daeau.referentials.cultures.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class CultureFamily(id: Int, nom: String)

object CultureFamily {
  implicit val format: Format[CultureFamily] = Json.format[CultureFamily]

  val parser: RowParser[CultureFamily] = int("idfamille") ~ str("nom") map {
    case id ~ nom => CultureFamily(id, nom)
  }
}
