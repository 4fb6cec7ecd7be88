// Stand-in for the messaging library's static logger: info to the standard output, errors to the error output.
package fr.aquasys.rabbitmq.api

object LogUtil {
  def info(message: String): Unit = println("[info] " + message)

  def error(message: String): Unit = System.err.println("[error] " + message)
}
