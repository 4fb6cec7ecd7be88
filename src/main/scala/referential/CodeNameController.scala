package referential

import fr.aquasys.daeau.referentials.{CodeName, CodeNameDao, CodeNameModel}
import fr.aquasys.rabbitmq.util.LogUtil
import norsavo.model.ReferentialNorsavoCode.fieldUserReads
import play.api.data.validation.ValidationError
import play.api.libs.json._
import referential.CodeNameController.{startJob, written}
import rpc.dao.JobDao
import _root_.util.ErrorUtil

/**
 * The handlers of the referentials of a code and a name (fractions, methods, supports, units, networks, taxa…), in
 * AquiferController's shape: every handler takes the message JSON and answers with a JSON string. Failures come back
 * as {"error": status} instead of exceptions, with 400 when the message does not validate.
 */
abstract class CodeNameController[C, T <: CodeName[C]](kind: String, dao: CodeNameDao[C, T], model: CodeNameModel[C, T])
                                                (implicit jobDao: JobDao, logUtil: LogUtil) {
  import model.format

  protected def invalid(what: String)(error: Seq[(JsPath, Seq[ValidationError])]): String =
    ErrorUtil.getJsonError(logUtil, "Can't get " + kind + " " + what + " :\n" + JsError.toJson(error).toString(), 400)

  private def notFound(code: C): String = {
    logUtil.info(kind + " not found " + code)
    Json.obj("error" -> 404).toString()
  }

  def getAll(message: JsValue): String = Json.toJson(dao.getAll).toString()

  def getCount(message: JsValue): String = Json.toJson(dao.getCount).toString()

  def get(message: JsValue): String = {
    message.validate(model.codeRead).fold(invalid("code"), code => dao.get(code) match {
      case Some(value) => Json.toJson(value).toString()
      case None => notFound(code)
    })
  }

  /**
   * An existing code gives 409, and nothing is written.
   */
  def create(message: JsValue): String = {
    message.validate(format).fold(invalid("create input"), value => dao.get(value.code) match {
      case Some(_) => ErrorUtil.getJsonError(logUtil, kind + " already exist for code : " + value.code, 409)
      case None => written(0, dao.create(value), 0)
    })
  }

  /**
   * The code must already exist. Otherwise the answer is 404 and nothing is written.
   */
  def update(message: JsValue): String = {
    message.validate(format).fold(invalid("update input"), value => dao.get(value.code) match {
      case Some(_) => written(dao.update(value), 0, 0)
      case None => notFound(value.code)
    })
  }

  def delete(message: JsValue): String =
    message.validate(model.codeRead).fold(invalid("code to delete"), code => written(0, 0, dao.delete(code)))

  def getCountDelete(message: JsValue): String =
    message.validate(model.codeRead).fold(invalid("code"), code => Json.obj("value" -> dao.getCountDelete(code)).toString())

  def getStations(message: JsValue): String =
    message.validate(model.codeRead).fold(invalid("code"), code => Json.toJson(dao.getStations(code)).toString())

  def purge(message: JsValue): String = written(0, 0, dao.purge)

  def replace(message: JsValue): String = {
    message.validate(model.replaceCodeRead).fold(invalid("codes to replace"), codes => written(dao.replace(codes._1, codes._2), 0, 0))
  }

  /**
   * Starts a job of the field's synchronisation.
   */
  def synchronise(message: JsValue): String =
    message.validate(fieldUserReads).fold(invalid("synchronisation input"), fieldUser => startJob(kind, fieldUser._1, fieldUser._2))
}

object CodeNameController {
  def written(update: Int, insert: Int, delete: Int): String =
    Json.obj("update" -> update, "insert" -> insert, "delete" -> delete).toString()

  /**
   * Asks the job service for a new job of the type, starts it for the user, and answers its id.
   */
  def startJob(kind: String, jobType: String, user: String)(implicit jobDao: JobDao, logUtil: LogUtil): String = {
    val job = jobDao.created(jobType, user)
    jobDao.execute(job.id, user)
    logUtil.info(kind + " job " + job.id + " of " + jobType + " started for " + user)
    Json.toJson(job.id).toString()
  }
}
