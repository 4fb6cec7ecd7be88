// Stand-in for the data-access library: the links between users (logins) and the indicators they created, on PostgreSQL.
package fr.aquasys.daeau.referentials.indicator.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.UtilisateursLiens
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursIndicateursDao])
trait UtilisateursIndicateursDao {
  def insert(login: String, idIndicateur: Int): Int
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleIndicateurs(idsIndicateurs: Seq[Int]): Int
}

class AnormUtilisateursIndicateursDao @Inject()(implicit db: Database) extends UtilisateursIndicateursDao {
  private val links = new UtilisateursLiens("agri_utilisateurs_indicateurs", "idindicateur")

  override def insert(login: String, idIndicateur: Int): Int = links.insert(login, idIndicateur)

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] = links.getByMultipleLogin(logins)

  override def deleteMultipleIndicateurs(idsIndicateurs: Seq[Int]): Int = links.delete(idsIndicateurs)
}
