// Stand-in for the data-access library: the links of cultures to users' logins (agri_utilisateurs_cultures).
package fr.aquasys.daeau.referentials.cultures.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursCulturesDao])
trait UtilisateursCulturesDao {
  def insert(login: String, idCulture: Int): Unit
  def getByLogin(login: String): Seq[Int]
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleCultures(ids: Seq[Int]): Unit
}

class AnormUtilisateursCulturesDao @Inject()(implicit db: Database) extends UtilisateursCulturesDao {
  override def insert(login: String, idCulture: Int): Unit = db.withConnection { implicit c =>
    SQL"insert into agri_utilisateurs_cultures(login, idculture) values ($login, $idCulture)".executeUpdate()
  }

  override def getByLogin(login: String): Seq[Int] = getByMultipleLogin(Seq(login))

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] =
    if (logins.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"select distinct idculture from agri_utilisateurs_cultures where login in ($logins)".as(scalar[Int].*)
    }

  override def deleteMultipleCultures(ids: Seq[Int]): Unit =
    if (ids.nonEmpty) db.withConnection { implicit c =>
      SQL"delete from agri_utilisateurs_cultures where idculture in ($ids)".executeUpdate()
    }
}
