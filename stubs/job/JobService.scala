// Stand-in for the job service, another program that this service asks for jobs (rpc/dao/JobDao): it answers
// JOB_CREATED with a new job and logs the execution that JOB_EXECUTE asks for, over the messaging stand-in.
package job

import java.util.concurrent.atomic.AtomicLong

import fr.aquasys.rabbitmq.api.constant.JobRouting
import fr.aquasys.rabbitmq.api.{LogUtil, RPC, RoutingStore}
import play.api.libs.json.{JsString, JsValue, Json}

object JobService extends RPC {
  private val lastId = new AtomicLong()

  /**
   * A new job: its id counted from 1, its type and its creator's login from the message.
   */
  def created(message: JsValue): String =
    Json.obj("id" -> lastId.incrementAndGet(), "jobType" -> (message \ "jobType").as[String],
      "login" -> (message \ "user").as[String]).toString()

  def execute(message: JsValue): String = {
    val execution = "Executing job " + (message \ "id").as[Long] + " for " + (message \ "user").as[String]
    LogUtil.info(execution)
    JsString(execution).toString()
  }

  override def initRPC(): (String, String, Seq[(JsValue => String, String, Option[Class[_]])]) =
    ("JOB_RPC", RoutingStore.RPC_EXCHANGE, Seq((created, JobRouting.JOB_CREATED, None), (execute, JobRouting.JOB_EXECUTE, None)))

  def main(args: Array[String]): Unit = startRPC()
}
