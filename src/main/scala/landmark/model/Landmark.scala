/*
 * Landmark code and name, built through the shared CodeLabelCompanion constructor.
 */
package landmark.model

import util.{CodeLabel, CodeLabelCompanion}

case class Landmark(code: String, name: String) extends CodeLabel

object Landmark extends CodeLabelCompanion[Landmark](new Landmark(_, _))
