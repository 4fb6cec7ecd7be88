/*
 * A qualitometer quality's code and label, read from the libelle column by the shared companion.
 */
package quality.state.model

import util.{CodeLabel, CodeLabelCompanion}

case class QualitometerQuality(code: String, name: String) extends CodeLabel

object QualitometerQuality extends CodeLabelCompanion[QualitometerQuality](new QualitometerQuality(_, _))
