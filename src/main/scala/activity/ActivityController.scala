/*
 * Exposes the activity referential, keyed by String codes, through the handlers inherited from
 * CodeNameController, and adds none of its own.
 */
package activity

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.activity.itf.ActivityDao
import fr.aquasys.daeau.referentials.activity.model.Activity
import fr.aquasys.rabbitmq.util.LogUtil
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class ActivityController @Inject()(implicit activityDao: ActivityDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[String, Activity]("activity", activityDao, Activity)
