/*
 * Handles taxon messages with the shared code-and-name handlers over integer codes, adding count
 * as another name for the inherited getCount, which returns the DAO's total.
 */
package taxon

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.taxon.model.{Taxon, TaxonDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class TaxonController @Inject()(implicit taxonDao: TaxonDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Taxon]("taxon", taxonDao, Taxon) {

  def count(message: JsValue): String = getCount(message)
}
