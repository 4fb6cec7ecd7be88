// Stand-in for the data-access library: the links of one kind of record to users' logins, in a table (login, column).
package fr.aquasys.daeau.referentials

import anorm.SqlParser._
import anorm._
import play.api.db.Database

class UtilisateursLiens(table: String, column: String)(implicit db: Database) {
  def insert(login: String, id: Int): Int = db.withConnection { implicit c =>
    SQL(s"insert into $table(login, $column) values ({login}, {id})").on("login" -> login, "id" -> id).executeUpdate()
  }

  def getByMultipleLogin(logins: Seq[String]): Seq[Int] = if (logins.isEmpty) Nil else db.withConnection { implicit c =>
    SQL(s"select distinct $column from $table where login in ({logins})").on("logins" -> logins).as(scalar[Int].*)
  }

  def delete(ids: Seq[Int]): Int = if (ids.isEmpty) 0 else db.withConnection { implicit c =>
    SQL(s"delete from $table where $column in ({ids})").on("ids" -> ids).executeUpdate()
  }
}
