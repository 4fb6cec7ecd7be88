/*
 * Reads and bulk-writes culture ventilations through CulturesVentilationsDao. getAll ignores its
 * message, and createMultiple takes the list found under "ventilations".
 */
package cultures

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.cultures.itf.CulturesVentilationsDao
import fr.aquasys.daeau.referentials.cultures.model.CultureVentilation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsError, JsPath, JsValue, Json, Reads}

@Singleton
class CulturesVentilationsController @Inject()(implicit culturesVentilationsDao: CulturesVentilationsDao,
                                               logUtil: LogUtil) {

	/** {"ventilations": [{"idCulture": id, "mois": month, "pourcentage": share}, ...]} */
	val ventilationsRead: Reads[Seq[CultureVentilation]] = (JsPath \ "ventilations").read[Seq[CultureVentilation]]

	def getAll(message: JsValue): String = Json.toJson(culturesVentilationsDao.getAll).toString

	/**
	 * The whole list goes to insertMultiple in one call and its result is returned under "insert".
	 * One malformed entry makes the message fail with 400.
	 */
	def createMultiple(message: JsValue): String = {
		message.validate(ventilationsRead).fold(
			valid = ventilations => Json.obj("insert" -> culturesVentilationsDao.insertMultiple(ventilations)).toString(),
			invalid = errors => {
				logUtil.error("Can't get ventilations :\n" + JsError.toJson(errors).toString())
				Json.obj("error" -> 400).toString()
			}
		)
	}
}
