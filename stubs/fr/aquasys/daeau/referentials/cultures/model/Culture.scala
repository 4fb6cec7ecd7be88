// Stand-in for the data-access library: a culture, with its optional family and its referential flag.
package fr.aquasys.daeau.referentials.cultures.model

import anorm.SqlParser._
import anorm._
import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Culture(id: Int, nom: String, idFamille: Option[Int], referencial: Boolean)

object Culture {
  implicit val format: Format[Culture] = Json.format[Culture]

  val parser: RowParser[Culture] =
    int("idculture") ~ str("nom") ~ get[Option[Int]]("idfamille") ~ bool("referencial") map {
      case id ~ nom ~ idFamille ~ referencial => Culture(id, nom, idFamille, referencial)
    }

  val idsRead: Reads[Option[Seq[Int]]] = (JsPath \ "ids").readNullable[Seq[Int]]
  val idAndUserRead: Reads[(Int, String)] = (idReads and userReads).tupled
  val seqIdRead: Reads[Seq[Int]] = (JsPath \ "ids").read[Seq[Int]]
}
