package managementUnits

import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.managementUnits.itf.ManagementUnitDao
import fr.aquasys.daeau.referentials.managementUnits.model.ManagementUnit
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.idReads
import play.api.libs.json.{JsError, JsValue, Json}

@Singleton
class ManagementUnitsController @Inject()(implicit managementUnitDao: ManagementUnitDao, logUtil: LogUtil) {

  def getAllManagementUnits(message: JsValue): String = Json.toJson(managementUnitDao.getAll).toString()

  def getManagementUnit(message: JsValue): String = {
    message.validate(idReads).fold(
      error => {
        logUtil.error("Can't get management unit :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      id => managementUnitDao.get(id) match {
        case Some(unit) => Json.toJson(unit).toString()
        case None =>
          logUtil.info("Management unit not found " + id)
          Json.obj("error" -> 404).toString()
      }
    )
  }

  def updateManagementUnit(message: JsValue): String = {
    message.validate(ManagementUnit.managementUnitFormat).fold(
      error => {
        logUtil.error("Can't get management unit update input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      unit => managementUnitDao.get(unit.id) match {
        case Some(_) => Json.obj("update" -> managementUnitDao.update(unit), "insert" -> 0, "delete" -> 0).toString()
        case None => Json.obj("error" -> 404).toString()
      }
    )
  }

  def createManagementUnit(message: JsValue): String = {
    message.validate(ManagementUnit.managementUnitFormat).fold(
      error => {
        logUtil.error("Can't get management unit create input :\n" + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      unit => managementUnitDao.get(unit.id) match {
        case Some(_) =>
          logUtil.error("Management unit already exists for id : " + unit.id)
          Json.obj("error" -> 409).toString()
        case None => Json.obj("update" -> 0, "insert" -> managementUnitDao.create(unit), "delete" -> 0).toString()
      }
    )
  }
}
