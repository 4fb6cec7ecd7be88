/*
 * Answers device requests carried as JSON messages and returns JSON text. getDevices ignores its
 * message and serializes every device the DAO returns, while getDevice reads a device code from
 * the message and looks up that one device.
 */
package device

import javax.inject.{Inject, Singleton}

import device.dao.DeviceDao
import device.model.Device
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsError, JsValue, Json}

@Singleton
class DeviceController @Inject()()(implicit deviceDao: DeviceDao, logUtil: LogUtil)  {

  def getDevices(message: JsValue): String = {
    Json.toJson(deviceDao.getAll()).toString()
  }

  def getDevice(message: JsValue): String = {
    message.validate(Device.codeRead).fold(
      error => {
        logUtil.info("Bad request : " + JsError.toJson(error).toString())
        // An unreadable message is answered with an error object, not an exception, and the
        // validation errors are logged.
        Json.obj("error" -> 404).toString()
      },
      deviceCode => deviceDao.get(deviceCode) match {
        case Some(device) => {
          logUtil.info("Return device " + device.deviceCode)
          Json.toJson(device).toString()
        }
        case None => {
          logUtil.info("Device not found " + deviceCode)
          // A readable code with no matching row gets code 204, distinct from the 404 used for a
          // bad message.
          Json.obj("error" -> 204).toString()
        }
      }
    )
  }
}
