// Stand-in for the data-access library: a country, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.country.model

import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Country(countryCode: Option[String], name: String)

object Country {
  /**
   * A create or update message must hold "countryCode": the controller reads it with .get.
   */
  val readCountry: Reads[Country] = (
    (JsPath \ "countryCode").read[String].map(Option(_)) and
      (JsPath \ "name").read[String]
    )(Country.apply _)

  implicit val format: Format[Country] = Format(readCountry, Json.writes[Country])

  val parser: RowParser[Country] = str("codepays") ~ str("nom") map {
    case code ~ name => Country(Some(code), name)
  }
}
