// Stand-in for the data-access library: the links of driving modes to users' logins (agri_utilisateurs_modes_conduites).
package fr.aquasys.daeau.referentials.drivingMode.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.UtilisateursLiens
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursModesConduitesDao])
trait UtilisateursModesConduitesDao {
  def insert(login: String, idModeConduite: Int): Unit
  def getByLogin(login: String): Seq[Int]
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleModesConduites(ids: Seq[Int]): Unit
}

class AnormUtilisateursModesConduitesDao @Inject()(implicit db: Database) extends UtilisateursModesConduitesDao {
  private val links = new UtilisateursLiens("agri_utilisateurs_modes_conduites", "idmodeconduite")

  override def insert(login: String, idModeConduite: Int): Unit = links.insert(login, idModeConduite)

  override def getByLogin(login: String): Seq[Int] = links.getByMultipleLogin(Seq(login))

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] = links.getByMultipleLogin(logins)

  override def deleteMultipleModesConduites(ids: Seq[Int]): Unit = links.delete(ids)
}
