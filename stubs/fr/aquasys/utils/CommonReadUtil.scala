// Stand-in for the data-access library's shared message readers.
package fr.aquasys.utils

import play.api.libs.json.{JsPath, Reads}

object CommonReadUtil {
  val codeReads: Reads[String] = (JsPath \ "code").read[String]
  val idReads: Reads[Int] = (JsPath \ "id").read[Int]
  val userReads: Reads[String] = (JsPath \ "user").read[String]
}
