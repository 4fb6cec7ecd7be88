// Stand-in for the messaging library's routing keys of the station service: each key's value is its own name.
package fr.aquasys.rabbitmq.api.constant

object StationRouting {
  val STATION_PIEZOMETER_ID_READ = "STATION_PIEZOMETER_ID_READ"
}
