/*
 * Field mode code and name, built through the shared CodeLabelCompanion constructor.
 */
package fieldMode.model

import util.{CodeLabel, CodeLabelCompanion}

case class FieldMode(code: String, name: String) extends CodeLabel

object FieldMode extends CodeLabelCompanion[FieldMode](new FieldMode(_, _))
