// Stand-in for the data-access library: the request for the contacts table.
package fr.aquasys.daeau.referentials.contact.input

import play.api.libs.json.{Format, Json}

/**
 * searchValue: text the lines must hold (none: every line); previewSize: at most this many lines
 * unless forceLoad.
 */
case class ContactTableInput(searchValue: Option[String], forceLoad: Boolean, previewSize: Int)

object ContactTableInput {
  implicit val format: Format[ContactTableInput] = Json.format[ContactTableInput]
}
