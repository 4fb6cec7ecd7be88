/*
 * A qualification's code and label, parsed and serialised by the shared code-label companion.
 */
package qualification.model

import util.{CodeLabel, CodeLabelCompanion}

case class Qualification(code: String, name: String) extends CodeLabel

object Qualification extends CodeLabelCompanion[Qualification](new Qualification(_, _))
