// Stand-in for the data-access library: a rotation rule (AB and Eco rules share this shape).
package fr.aquasys.daeau.referentials.zallaVan.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class ReglesRotation(id: Int, nom: String)

object ReglesRotation {
  implicit val format: Format[ReglesRotation] = Json.format[ReglesRotation]
  val writeRegleRotation: Format[ReglesRotation] = format

  val idRead: Reads[Int] = (JsPath \ "id").read[Int]

  val parser: RowParser[ReglesRotation] = int("id") ~ str("nom") map {
    case id ~ nom => ReglesRotation(id, nom)
  }
}
