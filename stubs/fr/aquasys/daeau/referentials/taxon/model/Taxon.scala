// Stand-in for the data-access library: the taxa, with the DAO on the taxons table.
package fr.aquasys.daeau.referentials.taxon.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database
import play.api.libs.json.Reads

case class Taxon(code: Int, name: String) extends CodeName[Int]

object Taxon extends CodeNameModel[Int, Taxon](new Taxon(_, _)) {
  val readCode: Reads[Int] = codeRead
}

@ImplementedBy(classOf[AnormTaxonDao])
trait TaxonDao extends CodeNameDao[Int, Taxon]

class AnormTaxonDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Int, Taxon]("taxons", Taxon) with TaxonDao
