/*
 * Registers a handler under the subclass's routing key: it reads a Long job execution id from the
 * message, runs execute, logs any Exception, then publishes completion with that id. Messages
 * without a readable id are only logged.
 */
package util

import domain.ModelInput._
import fr.aquasys.rabbitmq.api.constant.JobRouting.JOB_EXECUTION_COMPLETE
import fr.aquasys.rabbitmq.api.{LogUtil, Producer, Topic}
import play.api.libs.json._

trait Model extends Producer with Topic {
  override def initTopic(): (String, (String, JsValue) => Unit) = (getRoutingKey(), executeWrapper)

  def getRoutingKey(): String

  def executeWrapper(routingKey: String, message: JsValue): Unit = {
    message.validate[Long](defaultRead) match {
      case s: JsSuccess[Long] =>
        try {
          execute(routingKey, message)
        }catch {
          case e: Exception =>
            logUtil.error("Execution n°" + s.get  + " threw an exception :\n" + e.getMessage +
              " \n" + e.getStackTrace.map(s => s.toString).mkString("\n"))
        }
        // Runs after the catch, so a failing execute still reports completion.
        sendTopic(JOB_EXECUTION_COMPLETE, Json.obj("jobExecutionId" -> s.get).toString())

      case e: JsError =>
        LogUtil.error("Error validate Json to get jobExecutionId :\n" + JsError.toJson(e).toString())
    }
  }

  def execute(routingKey: String, message: JsValue): Unit
}
