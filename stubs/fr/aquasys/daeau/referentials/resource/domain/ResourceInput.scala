// Stand-in for the data-access library: a resource to create, before it has an id.
package fr.aquasys.daeau.referentials.resource.domain

import play.api.libs.json.{Format, Json}

case class ResourceInput(name: String)

object ResourceInput {
  implicit val resourceInputWrites: Format[ResourceInput] = Json.format[ResourceInput]
}
