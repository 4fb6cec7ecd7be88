package parameter.model

import play.api.libs.json.{Format, Json}

/**
 * A file of parameters to import: its text.
 */
case class ParameterFile(content: String)

object ParameterFile {
  implicit val format: Format[ParameterFile] = Json.format[ParameterFile]
}
