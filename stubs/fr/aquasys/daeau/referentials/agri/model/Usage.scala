// Stand-in for the data-access library: an agricultural use, with the login of the user who last wrote it.
package fr.aquasys.daeau.referentials.agri.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json, Writes}

case class Usage(id: Int, nom: String, loginmaj: Option[String])

object Usage {
  implicit val format: Format[Usage] = Json.format[Usage]
  val accessibilitesWrites: Writes[Usage] = format

  val parser: RowParser[Usage] = int("id") ~ str("nom") ~ get[Option[String]]("loginmaj") map {
    case id ~ nom ~ loginmaj => Usage(id, nom, loginmaj)
  }
}
