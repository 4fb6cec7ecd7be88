// Stand-in for the data-access library: the links of driving modes to users' logins (agri_utilisateurs_modes_conduites).
package fr.aquasys.daeau.referentials.drivingMode.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursModesConduitesDao])
trait UtilisateursModesConduitesDao {
  def insert(login: String, idModeConduite: Int): Unit
  def getByLogin(login: String): Seq[Int]
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleModesConduites(ids: Seq[Int]): Unit
}

class AnormUtilisateursModesConduitesDao @Inject()(implicit db: Database) extends UtilisateursModesConduitesDao {
  override def insert(login: String, idModeConduite: Int): Unit = db.withConnection { implicit c =>
    SQL"insert into agri_utilisateurs_modes_conduites(login, idmodeconduite) values ($login, $idModeConduite)"
      .executeUpdate()
  }

  override def getByLogin(login: String): Seq[Int] = getByMultipleLogin(Seq(login))

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] =
    if (logins.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"select distinct idmodeconduite from agri_utilisateurs_modes_conduites where login in ($logins)"
        .as(scalar[Int].*)
    }

  override def deleteMultipleModesConduites(ids: Seq[Int]): Unit =
    if (ids.nonEmpty) db.withConnection { implicit c =>
      SQL"delete from agri_utilisateurs_modes_conduites where idmodeconduite in ($ids)".executeUpdate()
    }
}
