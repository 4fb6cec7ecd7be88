// Stand-in for the messaging library's static logger, over slf4j.
package fr.aquasys.rabbitmq.api

import org.slf4j.LoggerFactory

object LogUtil {
  private val logger = LoggerFactory.getLogger("referencial")

  def info(message: String): Unit = logger.info(message)

  def error(message: String): Unit = logger.error(message)
}
