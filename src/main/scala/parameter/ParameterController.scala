/*
 * Handles the parameter referential's messages, each answered as a JSON string. Lookups and the
 * generic handlers come from the shared code-and-name controller, and installation and calculated
 * parameters come directly from the DAO. Purges run as jobs through the job service. CSV and XML
 * imports both go through one upload step that creates or renames parameters and reports the
 * counts.
 */
package parameter

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.parameter.domain.{Parameter, ParameterDao}
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import fr.aquasys.rabbitmq.util.LogUtil
import parameter.model.ParameterFile
import play.api.libs.json.{JsValue, Json}
import referential.CodeNameController
import referential.CodeNameController.{startJob, written}
import rpc.dao.JobDao
import _root_.util.ErrorUtil

import scala.util.{Failure, Success, Try}

@Singleton
class ParameterController @Inject()(implicit parameterDao: ParameterDao, jobDao: JobDao, logUtil: LogUtil)
  extends CodeNameController[String, Parameter]("parameter", parameterDao, Parameter) {

  def getParameters(message: JsValue): String = getAll(message)

  def getParameter(message: JsValue): String = get(message)

  def getInstallationParameters(message: JsValue): String = Json.toJson(parameterDao.getInstallationParameters).toString()

  def getCalculateParameter(message: JsValue): String = Json.toJson(parameterDao.getCalculatedParameters).toString()

  def synchroniseGroup(message: JsValue): String = synchronise(message)

  /**
   * Starts the purge job (ParameterPurge) for the user.
   */
  override def purge(message: JsValue): String =
    message.validate(Parameter.userRead).fold(invalid("purge input"), user => startJob("parameter", ReferencialRouting.PARAMETER_PURGE, user))

  /**
   * True when any purge job of this user has at least one running execution; a user with no purge
   * job gets false.
   */
  def purgeIsRunning(message: JsValue): String = message.validate(Parameter.userRead).fold(invalid("purge input"), user =>
    Json.toJson(jobDao.getAllByType(ReferencialRouting.PARAMETER_PURGE, user)
      .exists(job => jobDao.getRunningExecutions(job.id, user).nonEmpty)).toString())

  /**
   * One parameter a line: code;name.
   */
  def uploadCSV(message: JsValue): String = upload(message, _.split("\n").map(_.trim).filter(_.nonEmpty).map(_.split(";") match {
    // A line that doesn't split into exactly two parts, such as "A;B;C" or "A", matches no case
    // and throws a MatchError, which upload's Try turns into a 400.
    case Array(code, name) => (code, name)
  }))

  /**
   * Each Parametre element, with its CdParametre and NomParametre.
   */
  def uploadXML(message: JsValue): String = upload(message, content =>
    (scala.xml.XML.loadString(content) \\ "Parametre").map(p => ((p \ "CdParametre").text, (p \ "NomParametre").text)))

  /**
   * Creates the parameters whose code is new and renames the others.
   */
  private def upload(message: JsValue, read: String => Seq[(String, String)]): String =
    message.validate(ParameterFile.format).fold(invalid("file"), file => Try(read(file.content)) match {
      // Parsing finishes before any write, so a malformed line or bad XML gives a logged 400 and
      // changes nothing.
      case Failure(e) => ErrorUtil.getJsonError(logUtil, "Can't read parameter file : " + e, 400)
      case Success(parameters) =>
        // Each pair yields (updated, inserted): a known code is renamed and keeps its other
        // fields, and a new code is created with both flags false. Two known codes and one new one
        // give {"update":2,"insert":1,"delete":0} when each DAO call reports 1.
        val counts = parameters.map(p => parameterDao.get(p._1) match {
          case Some(parameter) => (parameterDao.update(parameter.copy(name = p._2)), 0)
          case None => (0, parameterDao.create(Parameter(p._1, p._2, false, false)))
        })
        written(counts.map(_._1).sum, counts.map(_._2).sum, 0)
    })
}
