// Stand-in for the data-access library: a driving mode, with its optional parent mode and its referential flag.
package fr.aquasys.daeau.referentials.drivingMode.model

import anorm.SqlParser._
import anorm._
import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class ModesConduites(id: Int, nom: String, idParent: Option[Int], referencial: Boolean)

object ModesConduites {
  implicit val format: Format[ModesConduites] = Json.format[ModesConduites]

  val parser: RowParser[ModesConduites] =
    int("idmodeconduite") ~ str("nom") ~ get[Option[Int]]("idparent") ~ bool("referencial") map {
      case id ~ nom ~ idParent ~ referencial => ModesConduites(id, nom, idParent, referencial)
    }

  val idRead: Reads[Int] = idReads
  val idsRead: Reads[Option[List[Int]]] = (JsPath \ "ids").readNullable[List[Int]]
  val idAndUserRead: Reads[(Int, String)] = (idReads and userReads).tupled
  val seqIdRead: Reads[Seq[Int]] = (JsPath \ "ids").read[Seq[Int]]
  val writeModeConduite: Writes[ModesConduites] = format
}
