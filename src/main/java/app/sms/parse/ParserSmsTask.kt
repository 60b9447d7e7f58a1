/*
 * Re-runs a parser over stored SMS messages. It gathers the phone numbers the parser watches and
 * fetches messages for the window chosen by mode. It clears all or part of the parser's saved
 * history as chosen by action, then parses each message in sorted order while reporting progress.
 * The count of messages that gave a result goes to the UI on the main thread.
 */
package app.sms.parse

import app.sms.history.ParserHistoryDb
import app.sms.locator.RepositoryLocator
import app.sms.util.ParserUtil
import app.sms.util.ComponentHelper
import com.spinne.smsparser.api.sms.model.SmsModel
import com.spinne.smsparser.parser.domain.App
import com.spinne.smsparser.parser.entities.SmsParameters
import com.spinne.smsparser.parser.entities.comparators.SmsParameterComparator
import com.spinne.smsparser.parser.entities.models.Parser
import com.spinne.smsparser.parser.entities.models.ParserHistory
import com.spinne.smsparser.parser.entities.models.Phone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * mode picks the window (1 all, 2 month, 3 week, 4 last per phone, 5 startDate to endDate). action
 * 1 deletes all of the parser's history, action 2 deletes only the history in that window, and any
 * other value deletes nothing.
 */
internal class ParserSmsTask(
    private val mode: Int,
    private val action: Int,
    private val parser: Parser,
    private val progress: ProgressCallback,
    private val smsSource: SmsQuerySource,
    private val startDate: Calendar?,
    private val endDate: Calendar?,
    private val strict: Boolean
) {

    suspend fun run() {
            // Counts messages whose parse result is non-empty; it is reported even when it stays
            // 0.
            var parsedCount = 0
            val app = App.component
            // The cache is emptied, bound to this parser's id and loaded, in that order, before
            // any message is parsed.
            app.cache().first.clear()
            app.cache().second.clear()
            app.cache().setParserId(parser.id)
            app.cache().load()

            val phones: MutableList<String> = ArrayList<String>()
            val parserPhones: Collection<Phone>? = parser.phones
            var smssArr: MutableList<SmsParameters> = ArrayList()
            // With a null phone collection nothing is fetched, parsed or deleted; only the zero
            // count is reported.
            if (parserPhones != null) {
                val contacts: List<Phone> = RepositoryLocator.phoneRepository().getPhones()
                val parserUtil = app.parserUtil()
                // Expression entries are matched against every saved contact and literal entries
                // are added as they stand. contains() keeps each number once, so a contact matched
                // by two expressions is added a single time.
                for (p in parser.phones) {
                    if (p.isExpression) {
                        for (c in contacts) {
                            if (!phones.contains(c.value) && ParserUtil.matches(c.value, p.value)) {
                                phones.add(c.value)
                            }
                        }
                    } else if (!phones.contains(p.value)) {
                        phones.add(p.value)
                    }
                }
                // A mode outside 1 to 5 leaves smssArr empty and deletes no history.
                when (mode) {
                    // all messages
                    1 -> {
                        smssArr = RepositoryLocator.smsRepository().getSmsSince(phones, 0)
                        // Action 2 is treated like action 1 here because this window starts at
                        // time 0.
                        if (action == 1 || action == 2) {
                            ParserHistoryDb.getInstance().deleteByParser(parser.id)
                        }
                    }

                    // since the start of the current month
                    2 -> {
                        val cal = Calendar.getInstance()
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        // On the 17th at 14:35 this gives the 1st at 00:00 of that month. The same
                        // instant bounds both the fetch and deleteSince.
                        cal.set(Calendar.DAY_OF_MONTH, 1)
                        smssArr = RepositoryLocator.smsRepository().getSmsSince(phones, cal.timeInMillis)

                        if (action == 1) {
                            ParserHistoryDb.getInstance().deleteByParser(parser.id)
                        } else if (action == 2) {
                            ParserHistoryDb.getInstance().deleteSince(cal.time, parser.id)
                        }
                    }

                    // since the start of the current week (Monday)
                    3 -> {
                        val cal = Calendar.getInstance()
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        // Steps back one day at a time until Monday: from a Thursday it moves back
                        // three days, and on a Monday it does not move.
                        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
                            cal.add(Calendar.DATE, -1)
                        smssArr = RepositoryLocator.smsRepository().getSmsSince(phones, (cal.timeInMillis))

                        if (action == 1) {
                            ParserHistoryDb.getInstance().deleteByParser(parser.id)
                        } else if (action == 2) {
                            ParserHistoryDb.getInstance().deleteSince(cal.time, parser.id)
                        }
                    }

                    // last message of each phone
                    4 -> {
                        val smsRepository = RepositoryLocator.smsRepository()
                        smssArr = ArrayList()
                        // Without the SMS read permission the list stays empty, yet the history
                        // deletion below still runs.
                        if (ComponentHelper.getInstance().requirePermission(2131886570, "android.permission.READ_SMS")) {
                            smssArr.addAll(smsRepository.getSmsManager().getLastSms(phones).map { model: SmsModel ->
                                SmsParameters(Date(model.data), model.body, model.address)
                            })
                        }

                        if (action == 1) {
                            ParserHistoryDb.getInstance().deleteByParser(parser.id)
                        } else if (action == 2) {
                            // The number of messages fetched is passed as the count, so it is 0
                            // when permission was refused.
                            ParserHistoryDb.getInstance().deleteLast(parser.id, smssArr.size)
                        }
                    }

                    // custom period
                    5 -> if (startDate != null && endDate != null) {
                        val smsRepository = RepositoryLocator.smsRepository()
                        smssArr = ArrayList()
                        if (ComponentHelper.getInstance().requirePermission(2131886570, "android.permission.READ_SMS")) {
                            smssArr.addAll(smsRepository.getSmsManager().getSmsByPeriod(
                                phones,
                                startDate.timeInMillis,
                                endDate.timeInMillis
                            ).map { model: SmsModel ->
                                SmsParameters(Date(model.data), model.body, model.address)
                            })
                        }

                        if (action == 1) {
                            ParserHistoryDb.getInstance().deleteByParser(parser.id)
                        } else if (action == 2) {
                            val historyList: MutableList<ParserHistory>? =
                                ParserHistoryDb.getInstance().getByPeriod(parser.id, startDate.time, endDate.time)

                            for (ph in historyList!!) {
                                ParserHistoryDb.getInstance().delete(ph)
                            }
                        }
                    }
                }

                // The comparator fixes the order in which messages are parsed and progress
                // advances.
                Collections.sort(smssArr, SmsParameterComparator())

                if (smssArr.size > 0) {
                    // With 3 messages progress goes 0/3, 1/3, 2/3, 3/3; with none there is no
                    // progress call.
                    progress.onProgress(0, smssArr.size)
                    for (i in smssArr.indices) {
                        val sms: SmsParameters = smssArr[i]
                        val result = parserUtil.parse(sms, parser, 1, strict)
                        if (!result.isEmpty()) {
                            parsedCount++
                        }
                        progress.onProgress(i + 1, smssArr.size)
                    }
                }
            }

        // The count is handed to UiHelper on the main dispatcher, since start() launches run() on
        // the IO dispatcher.
        withContext(Dispatchers.Main) {
            UiHelper.getInstance().updateProgress(progress, parsedCount)
        }
    }
}

/** run() suspends and reads the SMS store, so callers in Java start it here, off the main thread. */
internal fun ParserSmsTask.start() = CoroutineScope(Dispatchers.IO).launch { run() }
