package parameter

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.parameter.domain.ParameterDao
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import play.api.libs.json.JsValue
import _root_.util.Model

/**
 * The parameter purge, a job that this service runs: deletes the parameters that no selection or group uses.
 */
@Singleton
class ParameterPurge @Inject()(parameterDao: ParameterDao) extends Model {
  override def getRoutingKey(): String = ReferencialRouting.PARAMETER_PURGE

  override def execute(routingKey: String, message: JsValue): Unit = logUtil.info(parameterDao.purge + " parameters purged")
}
