package util

import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.Json

object ErrorUtil {
  /**
   * Logs the message as an error and answers {"error": code}.
   */
  def getJsonError(logUtil: LogUtil, message: String, code: Int): String = {
    logUtil.error(message)
    Json.obj("error" -> code).toString()
  }
}
