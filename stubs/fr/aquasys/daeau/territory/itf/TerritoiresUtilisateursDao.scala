// Stand-in for the data-access library: the users of the agricultural territories, on PostgreSQL.
package fr.aquasys.daeau.territory.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.territory.model.TerritoireUtilisateur
import play.api.db.Database

@ImplementedBy(classOf[AnormTerritoiresUtilisateursDao])
trait TerritoiresUtilisateursDao {
  def get(territoryId: Int): Seq[TerritoireUtilisateur]
}

class AnormTerritoiresUtilisateursDao @Inject()(implicit db: Database) extends TerritoiresUtilisateursDao {
  override def get(territoryId: Int): Seq[TerritoireUtilisateur] = db.withConnection { implicit c =>
    SQL"select tid, login from agri_territoires_utilisateurs where tid = $territoryId".as(TerritoireUtilisateur.parser.*)
  }
}
