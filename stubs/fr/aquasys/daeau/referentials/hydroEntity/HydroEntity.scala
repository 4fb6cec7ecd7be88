// Stand-in for the data-access library: the hydrological entities, with the DAO on the entites_hydrologiques table.
package fr.aquasys.daeau.referentials.hydroEntity

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database

case class HydroEntity(code: String, name: String) extends CodeName[String]

object HydroEntity extends CodeNameModel[String, HydroEntity](new HydroEntity(_, _))

@ImplementedBy(classOf[AnormHydroEntityDao])
trait HydroEntityDao extends CodeNameDao[String, HydroEntity]

class AnormHydroEntityDao @Inject()(implicit db: Database)
  extends AnormCodeNameDao[String, HydroEntity]("entites_hydrologiques", HydroEntity) with HydroEntityDao
