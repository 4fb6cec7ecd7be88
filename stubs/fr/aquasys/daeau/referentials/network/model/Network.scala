// Stand-in for the data-access library: the networks of stations, with the DAO on the reseaux table.
package fr.aquasys.daeau.referentials.network.model

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database

case class Network(code: Int, name: String) extends CodeName[Int]

object Network extends CodeNameModel[Int, Network](new Network(_, _))

@ImplementedBy(classOf[AnormNetworkDao])
trait NetworkDao extends CodeNameDao[Int, Network]

class AnormNetworkDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Int, Network]("reseaux", Network) with NetworkDao
