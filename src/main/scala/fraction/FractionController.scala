/*
 * Serves the fraction referential with Int codes over CodeNameController. getFractions and
 * getFraction only forward the message to the inherited getAll and get.
 */
package fraction

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.fraction.model.{Fraction, FractionDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import referential.CodeNameController
import rpc.dao.JobDao

@Singleton
class FractionController @Inject()(implicit fractionDao: FractionDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[Int, Fraction]("fraction", fractionDao, Fraction) {

  def getFractions(message: JsValue): String = getAll(message)

  def getFraction(message: JsValue): String = get(message)
}
