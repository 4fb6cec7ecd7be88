/*
 * A remark's code and label, using the shared code-label parser and format.
 */
package remark.model

import util.{CodeLabel, CodeLabelCompanion}

case class Remark(code: String, name: String) extends CodeLabel

object Remark extends CodeLabelCompanion[Remark](new Remark(_, _))
