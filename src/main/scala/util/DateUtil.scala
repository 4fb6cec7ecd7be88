/*
 * Turns an optional Joda DateTime into an optional java.util.Date.
 */
package util

import java.util.Date
import org.joda.time.DateTime

object DateUtil {
  def getDate(date: Option[DateTime]): Option[Date] = {
    date match {
      case Some(d) => Some(d.toDate)
      case None => None
    }
  }
}
