/*
 * A station type's code and label, using the shared code-label parser and format.
 */
package typeStation.model

import util.{CodeLabel, CodeLabelCompanion}

case class TypeStation(code: String, name: String) extends CodeLabel

object TypeStation extends CodeLabelCompanion[TypeStation](new TypeStation(_, _))
