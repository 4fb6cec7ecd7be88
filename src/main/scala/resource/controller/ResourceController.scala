/*
 * Handles resource messages (listing, lookup by id, insertion, update and deletion), each answered
 * as a JSON string. Each handler validates the message first, and a validation failure is logged
 * and answered {"error":400}. Writes answer with update/insert/delete counts. A lookup or update
 * of a missing id answers 404.
 */
package resource.controller

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.resource.domain.{Resource, ResourceInput}
import fr.aquasys.daeau.referentials.resource.itf.ResourceDao
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.{idReads, userReads}
import play.api.libs.json.{JsError, JsValue, Json, Reads}

@Singleton
class ResourceController @Inject()(implicit resourceDao: ResourceDao, logUtil: LogUtil) {

  /**
   * The shared id reader, used by both lookup and deletion.
   */
  val resourceReads: Reads[Int] = idReads

  /**
   * Updates are read with the full resource format, so the message must carry the id of the
   * resource to change.
   */
  val resourceUpdateReads: Reads[Resource] = Resource.format

  /**
   * The user is required and logged; every resource is returned.
   */
  def getAll(message: JsValue): String = {
    message.validate(userReads).fold(
      error => {
        logUtil.error("Can't get resources :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      user => {
        logUtil.info("Resources read by " + user)
        Json.toJson(resourceDao.getAll).toString()
      }
    )
  }

  def getResource(message: JsValue): String = {
    message.validate(resourceReads).fold(
      error => {
        logUtil.error("Can't get resource :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      id => resourceDao.get(id) match {
        case Some(resource) => Json.toJson(resource).toString()
        case None =>
          logUtil.info("Resource not found " + id)
          Json.obj("error" -> 404).toString()
      }
    )
  }

  def insertResource(message: JsValue): String = {
    // A valid input is inserted without any existence check, and the answer carries the new id
    // with insert fixed at 1.
    message.validate(ResourceInput.resourceInputWrites).fold(
      error => {
        logUtil.error("Can't get resource create input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      resource => {
        val id = resourceDao.insert(resource)
        logUtil.info("Create resource " + id)
        Json.obj("update" -> 0, "insert" -> 1, "delete" -> 0, "id" -> id).toString()
      }
    )
  }

  def updateResource(message: JsValue): String = {
    message.validate(resourceUpdateReads).fold(
      error => {
        logUtil.error("Can't get resource update input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      resource => resourceDao.get(resource.id) match {
        // Existence is checked first, so a missing id answers 404 without calling update; the
        // update count is the DAO's.
        case Some(_) => Json.obj("update" -> resourceDao.update(resource), "insert" -> 0, "delete" -> 0).toString()
        case None => Json.obj("error" -> 404).toString()
      }
    )
  }

  def deleteResource(message: JsValue): String = {
    // Deletion checks no existence: an unknown id gets whatever count the DAO reports, never a
    // 404.
    message.validate(resourceReads).fold(
      error => {
        logUtil.error("Error validate Json to delete resource :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      id => Json.obj("update" -> 0, "insert" -> 0, "delete" -> resourceDao.delete(id)).toString()
    )
  }
}
