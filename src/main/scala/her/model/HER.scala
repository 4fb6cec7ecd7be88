/*
 * HER code and name, built through the shared CodeLabelCompanion constructor.
 */
package her.model

import util.{CodeLabel, CodeLabelCompanion}

case class HER(code: String, name: String) extends CodeLabel

object HER extends CodeLabelCompanion[HER](new HER(_, _))
