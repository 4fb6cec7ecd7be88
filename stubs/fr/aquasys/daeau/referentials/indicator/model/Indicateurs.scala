// Stand-in for the data-access library: an agricultural indicator, with its referential flag.
package fr.aquasys.daeau.referentials.indicator.model

import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class Indicateurs(id: Int, nom: String, referencial: Boolean)

object Indicateurs {
  implicit val format: Format[Indicateurs] = Json.format[Indicateurs]
  val writeIndicateurs: Format[Indicateurs] = format

  val idRead: Reads[Int] = (JsPath \ "id").read[Int]
  val idAndUserRead: Reads[(Int, String)] = ((JsPath \ "id").read[Int] and (JsPath \ "user").read[String]).tupled
  val seqIdRead: Reads[Seq[Int]] = (JsPath \ "ids").read[Seq[Int]]
  // The id of the indicator to create is not read: the insert gives it.
  val readUserAndIndicateur: Reads[(String, Indicateurs)] = ((JsPath \ "user").read[String] and
    (JsPath \ "indicateur").read(((JsPath \ "nom").read[String] and (JsPath \ "referencial").read[Boolean])(Indicateurs(0, _, _)))).tupled

  val parser: RowParser[Indicateurs] = int("id") ~ str("nom") ~ bool("referencial") map {
    case id ~ nom ~ referencial => Indicateurs(id, nom, referencial)
  }
}
