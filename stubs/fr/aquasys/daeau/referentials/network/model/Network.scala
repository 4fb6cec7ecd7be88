// Stand-in for the data-access library: the networks of stations, with the DAO on the reseaux table.
package fr.aquasys.daeau.referentials.network.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database

case class Network(code: Int, name: String) extends CodeName

object Network extends CodeNameModel[Network](new Network(_, _))

@ImplementedBy(classOf[AnormNetworkDao])
trait NetworkDao extends CodeNameDao[Network]

class AnormNetworkDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Network]("reseaux", Network) with NetworkDao
