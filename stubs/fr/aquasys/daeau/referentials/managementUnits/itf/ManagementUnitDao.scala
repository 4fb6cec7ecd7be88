// Stand-in for the data-access library: the management units, on PostgreSQL.
package fr.aquasys.daeau.referentials.managementUnits.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.managementUnits.model.ManagementUnit
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeNameDao}
import play.api.db.Database

@ImplementedBy(classOf[AnormManagementUnitDao])
trait ManagementUnitDao extends CodeNameDao[Int, ManagementUnit]

class AnormManagementUnitDao @Inject()(implicit db: Database)
  extends AnormCodeNameDao[Int, ManagementUnit]("unites_gestion", ManagementUnit) with ManagementUnitDao
