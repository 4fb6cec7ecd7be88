/*
 * Answers contributor messages. Each handler validates the incoming JSON with a Reads, calls
 * ContributorDao or CodeListDao, and returns a JSON string. A failed validation goes through
 * ErrorUtil.getJsonError with status 400, and a missing contributor gives {"error":404}. Each
 * write puts its row count in one fixed slot of CodeNameController.written: the first slot for
 * update and replace, the second for create, and the third for delete and purge.
 */
package contributor.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.contributor.model.{Contributor, ContributorDao, ContributorTableInput}
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.userReads
import fr.aquasys.utils.SieauFilteredTableLine
import norsavo.model.ReferentialNorsavoCode.fieldUserReads
import play.api.libs.json._
import referential.CodeNameController.{startJob, written}
import rpc.dao.JobDao
import _root_.util.{CodeListDao, ErrorUtil}

@Singleton
class ContributorController @Inject()(implicit contributorDao: ContributorDao, codeListDao: CodeListDao, jobDao: JobDao,
                                      logUtil: LogUtil) {
  val userRead: Reads[String] = userReads

  /**
   * Validates the message against reads. On failure it logs and returns the 400 JSON error holding
   * the validation errors; otherwise it hands the value to answer.
   */
  private def read[A](message: JsValue, reads: Reads[A])(answer: A => String): String = message.validate(reads).fold(
    error => ErrorUtil.getJsonError(logUtil, "Can't read contributor input :\n" + JsError.toJson(error), 400), answer)

  private def json[A: Writes](value: A): String = Json.toJson(value).toString()

  /**
   * Serializes a present contributor. An absent one becomes {"error":404}, which is also the body
   * update returns for an unknown id.
   */
  private def found(contributor: Option[Contributor]): String = contributor.map(json(_)).getOrElse(json(Json.obj("error" -> 404)))

  def get(message: JsValue): String = read(message, Contributor.codeRead)(code => found(contributorDao.getByCode(code)))

  def getWithId(message: JsValue): String = read(message, Contributor.idRead)(id => found(contributorDao.get(id)))

  def getWithSiret(message: JsValue): String = read(message, Contributor.siretRead)(siret => found(contributorDao.getBySiret(siret)))

  def getMax(message: JsValue): String = json(contributorDao.getMax)

  def getCount(message: JsValue): String = json(contributorDao.getCount)

  /**
   * The user field is required, but it is only written to the log.
   */
  def getAll(message: JsValue): String = read(message, userRead) { user =>
    logUtil.info("Contributors read by " + user)
    json(contributorDao.getAll)
  }

  /**
   * Loads every contributor, then lets SieauFilteredTableLine shape the result using the search
   * value, the force-load flag and the preview size from the table input.
   */
  def getContributorsTable(message: JsValue): String = read(message, ContributorTableInput.format)(input =>
    SieauFilteredTableLine.generateJson(contributorDao.getAll, input.searchValue, input.forceLoad, input.previewSize))

  /**
   * An existing id gives 409, and nothing is written.
   */
  def create(message: JsValue): String = read(message, Contributor.format)(contributor => contributorDao.get(contributor.id) match {
    case Some(_) => ErrorUtil.getJsonError(logUtil, "Contributor already exist for id : " + contributor.id, 409)
    // Reached only when the id is free; the dao's row count goes in written's second slot.
    case None => written(0, contributorDao.create(contributor), 0)
  })

  /**
   * Checks existence first, so an unknown id returns the 404 body instead of an update count.
   */
  def update(message: JsValue): String = read(message, Contributor.format)(contributor =>
    if (contributorDao.get(contributor.id).isEmpty) found(None) else written(contributorDao.update(contributor), 0, 0))

  /**
   * Unlike update, this deletes without checking that the id exists, and reports the dao's count
   * in the third slot.
   */
  def delete(message: JsValue): String = read(message, Contributor.idRead)(id => written(0, 0, contributorDao.delete(id)))

  def getCountDelete(message: JsValue): String =
    // The dao's result is wrapped under "value" instead of being returned bare.
    read(message, Contributor.idRead)(id => json(Json.obj("value" -> contributorDao.getCountDelete(id))))

  /**
   * Ignores the message and purges through the dao, reporting the count as a deletion.
   */
  def purge(message: JsValue): String = written(0, 0, contributorDao.purge)

  def replace(message: JsValue): String =
    // replaceIdsRead yields a pair whose first and second ids go to replace in that order; the
    // result fills written's first slot.
    read(message, Contributor.replaceIdsRead)(ids => written(contributorDao.replace(ids._1, ids._2), 0, 0))

  def synchronise(message: JsValue): String =
    // Starts a job named "contributor" with both elements of the pair read by fieldUserReads.
    read(message, fieldUserReads)(fieldUser => startJob("contributor", fieldUser._1, fieldUser._2))

  /**
   * Returns the contributors of one station type for the given id. The per-type handlers below
   * differ only in the type string; hydrological stations, for example, use "hydrometry".
   */
  private def station(stationType: String, message: JsValue): String =
    read(message, Contributor.idRead)(id => json(contributorDao.getStationContributors(stationType, Some(id))))

  def findQualitometerStationContributors(message: JsValue): String = station("qualitometer", message)

  def findPiezometerStationContributors(message: JsValue): String = station("piezometer", message)

  def findPluviometerStationContributors(message: JsValue): String = station("pluviometer", message)

  def findHydrologicalStationContributors(message: JsValue): String = station("hydrometry", message)

  /**
   * Passes None instead of an id, so the dao is queried for the whole station type and the message
   * is not read.
   */
  def findPiezoTypeContributors(message: JsValue): String = json(contributorDao.getStationContributors("piezometer", None))

  def findPluvioTypeContributors(message: JsValue): String = json(contributorDao.getStationContributors("pluviometer", None))

  /**
   * Code lists are keyed by "INTERVENANTS." plus the field, so getStatuts reads
   * "INTERVENANTS.STATUT".
   */
  private def codes(field: String): String = json(codeListDao.getAll("INTERVENANTS." + field))

  def getStatuts(message: JsValue): String = codes("STATUT")

  def getDomains(message: JsValue): String = codes("DOMAINE")

  def getProducers(message: JsValue): String = codes("PRODUCTEUR")
}
