/*
 * Day-month-year date pattern and one shared formatter built from it.
 */
package cz.zallania.scan

import java.text.DateFormat
import java.text.SimpleDateFormat

object Const {
    const val VIEW_DATE_FORMAT = "dd-MM-yyyy"
    val VIEW_DATE_FORMATTER: DateFormat = SimpleDateFormat(VIEW_DATE_FORMAT)
}
