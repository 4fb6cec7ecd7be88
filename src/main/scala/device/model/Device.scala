/*
 * Device code and name, with a JSON format, a row parser over codedispositif and nom, and a Reads
 * for the message's code field.
 */
package device.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{JsPath, Json, Reads}

case class Device(deviceCode: String, name: String)

object Device {
  implicit val format = Json.format[Device]

  val parser: RowParser[Device] = str("codedispositif") ~ str("nom") map {
    case deviceCode ~ name => Device(deviceCode, name)
  }

  val codeRead: Reads[String] = (JsPath \ "code").read[String]
}
