// Stand-in for the job service, another program that this service asks for jobs (rpc/dao/JobDao): it keeps the
// jobs it creates, starts their executions by publishing them on the topic exchange under the job's type, and keeps
// them running until JOB_EXECUTION_COMPLETE, over the messaging stand-in.
package job

import java.util.concurrent.atomic.AtomicLong

import fr.aquasys.rabbitmq.api.constant.JobRouting
import fr.aquasys.rabbitmq.api.{LogUtil, Producer, RPC, RoutingStore, Topic}
import play.api.libs.json.{JsObject, JsString, JsValue, Json}

import scala.collection.concurrent.TrieMap

object JobService extends RPC with Topic with Producer {
  private val lastId = new AtomicLong()
  private val lastExecutionId = new AtomicLong()
  private val jobs = TrieMap[Long, JsObject]()
  private val running = TrieMap[Long, JsObject]()

  /**
   * A new job: its id counted from 1, its type and its creator's login from the message.
   */
  def created(message: JsValue): String = {
    val id = lastId.incrementAndGet()
    val job = Json.obj("id" -> id, "jobType" -> (message \ "jobType").as[String], "login" -> (message \ "user").as[String])
    jobs.put(id, job)
    job.toString()
  }

  /**
   * Records a new execution of the job as running, and publishes it under the job's type.
   */
  def execute(message: JsValue): String = {
    val jobId = (message \ "id").as[Long]
    val id = lastExecutionId.incrementAndGet()
    running.put(id, Json.obj("id" -> id, "date" -> System.currentTimeMillis(), "jobId" -> jobId))
    sendTopic((jobs(jobId) \ "jobType").as[String], Json.obj("jobExecutionId" -> id).toString())
    val executing = "Executing job " + jobId + " for " + (message \ "user").as[String]
    LogUtil.info(executing)
    JsString(executing).toString()
  }

  def allByType(message: JsValue): String = Json.toJson(jobs.values.filter(_ \ "jobType" == message \ "jobType")).toString()

  def runningExecutions(message: JsValue): String = Json.toJson(running.values.filter(_ \ "jobId" == message \ "id")).toString()

  override def initRPC(): (String, String, Seq[(JsValue => String, String, Option[Class[_]])]) =
    ("JOB_RPC", RoutingStore.RPC_EXCHANGE, Seq((created, JobRouting.JOB_CREATED, None), (execute, JobRouting.JOB_EXECUTE, None),
      (allByType, JobRouting.JOB_ALL_BY_TYPE_READ, None), (runningExecutions, JobRouting.JOB_EXECUTION_RUNNING_READ, None)))

  override def initTopic(): (String, (String, JsValue) => Unit) =
    (JobRouting.JOB_EXECUTION_COMPLETE, (_, message) => running.remove((message \ "jobExecutionId").as[Long]))

  def main(args: Array[String]): Unit = {
    startRPC()
    startTopic()
  }
}
