/*
 * A state's code and label, parsed and serialised through the shared companion.
 */
package state.model

import util.{CodeLabel, CodeLabelCompanion}

case class State(code: String, name: String) extends CodeLabel

object State extends CodeLabelCompanion[State](new State(_, _))
