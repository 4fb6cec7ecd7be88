// Stand-in for the messaging library's routing keys of the job service: each key's value is its own name.
package fr.aquasys.rabbitmq.api.constant

object JobRouting {
  val JOB_ALL_BY_TYPE_READ = "JOB_ALL_BY_TYPE_READ"
  val JOB_EXECUTION_RUNNING_READ = "JOB_EXECUTION_RUNNING_READ"
  val JOB_CREATED = "JOB_CREATED"
  val JOB_EXECUTE = "JOB_EXECUTE"
  val JOB_EXECUTION_COMPLETE = "JOB_EXECUTION_COMPLETE"
}
