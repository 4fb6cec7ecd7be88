/*
 * Builds JSON request bodies that always carry the caller's user and sends them over RabbitMQ RPC
 * through the inherited Producer. The read and create calls block the calling thread with
 * Await.result, for up to 30 or 5 minutes, and rethrow any failure or timeout.
 */
package rpc.dao

import javax.inject.{Inject, Singleton}

import domain.job.{JobExecutionInput, JobInput}
import fr.aquasys.rabbitmq.api.Producer
import fr.aquasys.rabbitmq.api.constant.JobRouting
import play.api.libs.json.Json

import scala.concurrent.Await
import scala.concurrent.duration._

@Singleton
class JobDao @Inject()() extends Producer {
  def getAllByType(jobType: String, user: String): Seq[JobInput] = {
    Await.result(sendRPC[Seq[JobInput]](
      JobRouting.JOB_ALL_BY_TYPE_READ,
      Json.obj(
        "jobType" → jobType,
        "user"    → user
      ).toString()
    ), 30.minutes)
  }

  def getRunningExecutions(jobId: Long, user: String): Seq[JobExecutionInput] = {
    Await.result(sendRPC[Seq[JobExecutionInput]](
      JobRouting.JOB_EXECUTION_RUNNING_READ,
      Json.obj(
        "id" → jobId,
        "user"    → user
      ).toString()
    ), 30.minutes)
  }

  /**
   * The job name is set to the job type itself and the parameters are an empty JSON object; waits
   * at most five minutes.
   */
  def created(jobType: String, user: String): JobInput = {
    Await.result(sendRPC[JobInput](
      JobRouting.JOB_CREATED,
      Json.obj(
        "jobType"   → jobType,
        "name"      → jobType,
        "user"      → user,
        "parameters"   → Json.obj()
      ).toString()
    ), 5.minutes)
  }

  /**
   * The future from sendRPC is not awaited, so this returns at once and the reply never reaches
   * the caller.
   */
  def execute(jobId: Long, user: String) {
    sendRPC[String](
      JobRouting.JOB_EXECUTE,
      Json.obj(
        "id" → jobId,
        "user"    → user
      ).toString()
    )
  }
}
