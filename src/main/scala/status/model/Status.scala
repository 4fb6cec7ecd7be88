/*
 * A status code and label, using the shared code-label parser and format.
 */
package status.model

import util.{CodeLabel, CodeLabelCompanion}

case class Status(code: String, name: String) extends CodeLabel

object Status extends CodeLabelCompanion[Status](new Status(_, _))
