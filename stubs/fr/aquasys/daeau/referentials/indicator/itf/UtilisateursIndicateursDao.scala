// Stand-in for the data-access library: the links between users (logins) and the indicators they created, on PostgreSQL.
package fr.aquasys.daeau.referentials.indicator.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursIndicateursDao])
trait UtilisateursIndicateursDao {
  def insert(login: String, idIndicateur: Int): Int
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleIndicateurs(idsIndicateurs: Seq[Int]): Int
}

class AnormUtilisateursIndicateursDao @Inject()(implicit db: Database) extends UtilisateursIndicateursDao {
  override def insert(login: String, idIndicateur: Int): Int = db.withConnection { implicit c =>
    SQL"insert into agri_utilisateurs_indicateurs(login, idindicateur) values ($login, $idIndicateur)".executeUpdate()
  }

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] = if (logins.isEmpty) Nil else db.withConnection { implicit c =>
    SQL"select distinct idindicateur from agri_utilisateurs_indicateurs where login in ($logins)".as(scalar[Int].*)
  }

  override def deleteMultipleIndicateurs(idsIndicateurs: Seq[Int]): Int = if (idsIndicateurs.isEmpty) 0 else db.withConnection { implicit c =>
    SQL"delete from agri_utilisateurs_indicateurs where idindicateur in ($idsIndicateurs)".executeUpdate()
  }
}
