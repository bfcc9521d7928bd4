package offers

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * Deadlines of limited-time offers.
 */
object OfferDeadlines {

    /** The sample deadline the offer view shows in the layout editor: a week from today. */
    fun deadlineFor(dates: LocalDate.Companion): LocalDate =
        Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(DatePeriod(days = 7))
}
