package activity

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.activity.itf.ActivityDao
import fr.aquasys.daeau.referentials.activity.model.Activity
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.codeReads
import play.api.libs.json._

@Singleton
class ActivityController @Inject()(implicit activityDao: ActivityDao,
								   logUtil: LogUtil){

	def getAll(message: JsValue) = Json.toJson(activityDao.getAll).toString()

	def getCount(message: JsValue) = Json.toJson(activityDao.getCount).toString()

	def get(message: JsValue) : String = {
		message.validate(codeReads).fold(
			error => {
				logUtil.error("Can't get activity :\n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			code => {
				activityDao.get(code) match {
					case Some(activity) => Json.toJson(activity).toString()
					case None =>
						logUtil.info("Activity not found " + code)
						Json.obj("error"-> 404).toString()
				}
			}
		)
	}

	def update (message: JsValue) : String = {
		message.validate[Activity].fold(
			error => {
				logUtil.error("Can't get activity update input :\n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			activity => {
				activityDao.get(activity.code) match {
					case Some(_) => Json.obj("update" -> activityDao.update(activity), "insert" -> 0).toString()
					case None => Json.obj("error"-> 404).toString()
				}
			}
		)
	}

	def create (message: JsValue) : String = {
		message.validate[Activity].fold(
			error => {
				logUtil.info("Bad request : " + JsError.toJson(error).toString())
				Json.obj("error" -> 400).toString()
			},
			activity => {
				// An existing activity with this code gives 409.
				activityDao.get(activity.code) match {
					case Some(_) =>
						logUtil.error("Activity already exist for code : " + activity.code)
						Json.obj("error" -> 409).toString()
					case None =>
						Json.obj("update" -> 0, "insert" -> activityDao.insert(activity), "delete" -> 0).toString()
				}
			}
		)
	}

	def delete(message: JsValue) : String = {
		message.validate(codeReads).fold(
			error => {
				logUtil.error("Error validate Json to get activity : \n" + JsError.toJson(error).toString())
				Json.obj("error"-> 400).toString()
			},
			code => Json.obj("update"-> 0, "insert" -> 0, "delete"-> activityDao.delete(code)).toString()
		)
	}

	def purge(message: JsValue) : String = Json.obj("delete" -> activityDao.purge).toString()
}
