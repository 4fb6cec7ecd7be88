// Stand-in for the data-access library: the links of zones to users' logins (agri_utilisateurs_zones).
package fr.aquasys.daeau.referentials.zone.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursZonesDao])
trait UtilisateursZonesDao {
  def insert(login: String, idZone: Int): Unit
  def getByLogin(login: String): Seq[Int]
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleZones(ids: Seq[Int]): Unit
}

class AnormUtilisateursZonesDao @Inject()(implicit db: Database) extends UtilisateursZonesDao {
  override def insert(login: String, idZone: Int): Unit = db.withConnection { implicit c =>
    SQL"insert into agri_utilisateurs_zones(login, idzone) values ($login, $idZone)".executeUpdate()
  }

  override def getByLogin(login: String): Seq[Int] = getByMultipleLogin(Seq(login))

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] =
    if (logins.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"select distinct idzone from agri_utilisateurs_zones where login in ($logins)".as(scalar[Int].*)
    }

  override def deleteMultipleZones(ids: Seq[Int]): Unit =
    if (ids.nonEmpty) db.withConnection { implicit c =>
      SQL"delete from agri_utilisateurs_zones where idzone in ($ids)".executeUpdate()
    }
}
