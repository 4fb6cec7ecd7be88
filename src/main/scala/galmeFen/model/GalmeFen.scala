/*
 * GalmeFen code and name, built through the shared CodeLabelCompanion constructor.
 */
package galmeFen.model

import util.{CodeLabel, CodeLabelCompanion}

case class GalmeFen(code: String, name: String) extends CodeLabel

object GalmeFen extends CodeLabelCompanion[GalmeFen](new GalmeFen(_, _))
