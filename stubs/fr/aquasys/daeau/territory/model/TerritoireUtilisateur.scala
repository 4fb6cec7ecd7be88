// Stand-in for the data-access library: a user of a territory, with an optional login.
package fr.aquasys.daeau.territory.model

import anorm.SqlParser._
import anorm._

case class TerritoireUtilisateur(tid: Int, login: Option[String])

object TerritoireUtilisateur {
  val parser: RowParser[TerritoireUtilisateur] = int("tid") ~ get[Option[String]]("login") map {
    case tid ~ login => TerritoireUtilisateur(tid, login)
  }
}
