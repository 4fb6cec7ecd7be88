// Stand-in for the data-access library: a zone, with its referential flag.
package fr.aquasys.daeau.referentials.zone.model

import anorm.SqlParser._
import anorm._
import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Zones(id: Int, nom: String, referencial: Boolean)

object Zones {
  implicit val format: Format[Zones] = Json.format[Zones]

  val parser: RowParser[Zones] = int("idzone") ~ str("nom") ~ bool("referencial") map {
    case id ~ nom ~ referencial => Zones(id, nom, referencial)
  }

  val idRead: Reads[Int] = idReads
  val idsRead: Reads[Option[Seq[Int]]] = (JsPath \ "ids").readNullable[Seq[Int]]
  val idAndUserRead: Reads[(Int, String)] = (idReads and userReads).tupled
  val seqIdRead: Reads[Seq[Int]] = (JsPath \ "ids").read[Seq[Int]]
  val writeZone: Writes[Zones] = format
}
