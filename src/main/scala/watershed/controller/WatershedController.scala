/*
 * Exposes the watershed referential only through the inherited code-and-name handlers, keyed by
 * integer code, with no handlers of its own.
 */
package watershed.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.watershed.model.{Watershed, WatershedDao}
import fr.aquasys.rabbitmq.util.LogUtil
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class WatershedController @Inject()(implicit watershedDao: WatershedDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Watershed]("watershed", watershedDao, Watershed)
