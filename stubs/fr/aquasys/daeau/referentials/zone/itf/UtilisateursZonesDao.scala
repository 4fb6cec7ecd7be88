// Stand-in for the data-access library: the links of zones to users' logins (agri_utilisateurs_zones).
package fr.aquasys.daeau.referentials.zone.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.UtilisateursLiens
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursZonesDao])
trait UtilisateursZonesDao {
  def insert(login: String, idZone: Int): Unit
  def getByLogin(login: String): Seq[Int]
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleZones(ids: Seq[Int]): Unit
}

class AnormUtilisateursZonesDao @Inject()(implicit db: Database) extends UtilisateursZonesDao {
  private val links = new UtilisateursLiens("agri_utilisateurs_zones", "idzone")

  override def insert(login: String, idZone: Int): Unit = links.insert(login, idZone)

  override def getByLogin(login: String): Seq[Int] = links.getByMultipleLogin(Seq(login))

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] = links.getByMultipleLogin(logins)

  override def deleteMultipleZones(ids: Seq[Int]): Unit = links.delete(ids)
}
