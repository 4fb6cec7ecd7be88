// Stand-in for the data-access library: activities (activites) on PostgreSQL.
package fr.aquasys.daeau.referentials.activity.itf

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.activity.model.Activity
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeNameDao}
import play.api.db.Database

@ImplementedBy(classOf[AnormActivityDao])
trait ActivityDao extends CodeNameDao[String, Activity]

class AnormActivityDao @Inject()(implicit db: Database) extends AnormCodeNameDao[String, Activity]("activites", Activity) with ActivityDao
