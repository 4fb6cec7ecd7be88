// Stand-in for the messaging library's routing keys of this service: each key's value is its own name.
package fr.aquasys.rabbitmq.api.constant

import scala.language.dynamics

object ReferencialRouting extends Dynamic {
  def selectDynamic(key: String): String = key
}
