// Stand-in for the messaging library's injectable logger: writes through the api.LogUtil object.
package fr.aquasys.rabbitmq.util

import javax.inject.Singleton

@Singleton
class LogUtil {
  def info(message: String): Unit = fr.aquasys.rabbitmq.api.LogUtil.info(message)

  def error(message: String): Unit = fr.aquasys.rabbitmq.api.LogUtil.error(message)
}
