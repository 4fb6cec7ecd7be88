/*
 * GalveZo code and name, built through the shared CodeLabelCompanion constructor.
 */
package galveZo.model

import util.{CodeLabel, CodeLabelCompanion}

case class GalveZo(code: String, name: String) extends CodeLabel

object GalveZo extends CodeLabelCompanion[GalveZo](new GalveZo(_, _))
