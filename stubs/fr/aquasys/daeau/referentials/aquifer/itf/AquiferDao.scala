// Stand-in for the data-access library: the aquifers, on PostgreSQL.
package fr.aquasys.daeau.referentials.aquifer.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.aquifer.model.{Aquifer, AquiferInput}
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeNameDao}
import play.api.db.Database

@ImplementedBy(classOf[AnormAquiferDao])
trait AquiferDao extends CodeNameDao[String, Aquifer] {
  def getAquifer(code: String): Option[Aquifer] = get(code)

  /**
   * Returns the code of the new aquifer with the inserted count.
   */
  def create(input: AquiferInput): (String, Int) = (input.code, create(Aquifer.toAquifer(input)))
}

class AnormAquiferDao @Inject()(implicit db: Database) extends AnormCodeNameDao[String, Aquifer]("aquiferes", Aquifer) with AquiferDao
