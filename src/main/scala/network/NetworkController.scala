/*
 * Answers the network referential's messages as JSON strings: listing and single lookup go through
 * the shared code-and-name handlers, and the maximum code comes straight from the DAO.
 */
package network

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.network.model.{Network, NetworkDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class NetworkController @Inject()(implicit networkDao: NetworkDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Network]("network", networkDao, Network) {

  def getNetworks(message: JsValue): String = getAll(message)

  def getNetwork(message: JsValue): String = get(message)

  def getMaxCode(message: JsValue): String = Json.toJson(networkDao.getMaxCode).toString()
}
