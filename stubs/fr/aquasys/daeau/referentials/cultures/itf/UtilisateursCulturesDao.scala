// Stand-in for the data-access library: the links of cultures to users' logins (agri_utilisateurs_cultures).
package fr.aquasys.daeau.referentials.cultures.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.UtilisateursLiens
import play.api.db.Database

@ImplementedBy(classOf[AnormUtilisateursCulturesDao])
trait UtilisateursCulturesDao {
  def insert(login: String, idCulture: Int): Unit
  def getByLogin(login: String): Seq[Int]
  def getByMultipleLogin(logins: Seq[String]): Seq[Int]
  def deleteMultipleCultures(ids: Seq[Int]): Unit
}

class AnormUtilisateursCulturesDao @Inject()(implicit db: Database) extends UtilisateursCulturesDao {
  private val links = new UtilisateursLiens("agri_utilisateurs_cultures", "idculture")

  override def insert(login: String, idCulture: Int): Unit = links.insert(login, idCulture)

  override def getByLogin(login: String): Seq[Int] = links.getByMultipleLogin(Seq(login))

  override def getByMultipleLogin(logins: Seq[String]): Seq[Int] = links.getByMultipleLogin(logins)

  override def deleteMultipleCultures(ids: Seq[Int]): Unit = links.delete(ids)
}
