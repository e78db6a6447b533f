/*
 * Gathers unrelated static helpers in the companion of an abstract class whose own two abstract
 * members return Boolean, one of them taking a coil Size. The helpers fall into groups. One drains
 * a Room event table batch by batch. Two remap enum constants through a generated switch table.
 * Others route RxJava errors and propagate Throwables, do overflow-aware Long arithmetic (checked
 * add, rounding division, binary gcd, saturating multiply), write Long bytes as hex, and format
 * UTC date ranges. They share no state, but getDateRangeString falls back to getDateString, both
 * format through getMonthDay and getYearMonthDay, and propagate builds on propagateIfPossible.
 */
package kotlin.uuid

import androidx.core.util.Pair
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import bolts.ExecutorException
import com.google.android.gms.ads.AdError
import com.google.android.material.datepicker.UtcDates
import com.moloco.sdk.acm.db.b
import com.moloco.sdk.acm.db.c
import com.moloco.sdk.acm.db.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.util.ExceptionHelper
import java.io.Closeable
import java.io.IOException
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlin.text.BYTE_TO_LOWER_CASE_HEX_DIGITS
import kotlinx.coroutines.AwaitKt
import kotlinx.io.Buffer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import coil.size.Size

public abstract class UuidKt {

    public abstract fun allowHardwareWorkerThread(): Boolean

    public abstract fun allowHardwareMainThread(size: Size): Boolean

    public companion object {

        /**
         * Reads the stored events in batches of 900 rows, deleting each batch after it is read,
         * until the table is empty; returns every event read.
         */
        @JvmStatic
        public suspend fun drainEvents(store: e): List<b> {
            // Accumulates rows across all batches; rows are appended in the order the batches were
            // read.
            val result = ArrayList<b>()
            // The loop ends only when a SELECT returns no rows, so it relies on the statement run
            // after each batch keeping those rows out of the next SELECT; otherwise the same rows
            // would be read again forever.
            while (true) {
                // A fresh query is acquired on every pass and released in the finally block, so
                // the pooled query is returned even when reading a row throws.
                val query = RoomSQLiteQuery.acquire(0, "SELECT * FROM events LIMIT 900")
                val db = store.a
                // Room throws here if this blocking read is made from inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(db, query, false)
                val batch = try {
                    // Column indexes are resolved once per batch; a missing column throws before
                    // any row is read.
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                    val timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                    val eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType")
                    val dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data")
                    val tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags")
                    val events = ArrayList<b>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idIndex)
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                        val timestamp = cursor.getLong(timestampIndex)
                        val eventType = if (cursor.isNull(eventTypeIndex)) null else cursor.getString(eventTypeIndex)
                        // A NULL eventType throws NullPointerException, and a name that matches no
                        // constant of c makes valueOf throw IllegalArgumentException, which aborts
                        // the whole drain.
                        val type = c.valueOf(eventType!!)
                        val data = if (cursor.isNull(dataIndex)) null else cursor.getLong(dataIndex)
                        val tagsString = if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex)
                        // Tags are stored comma-joined: "" gives an empty list and "x,y" gives [x,
                        // y]. A NULL tags column throws.
                        val tags = if (tagsString!!.isEmpty()) emptyList() else tagsString.split(",")
                        events.add(b(id, name, timestamp, type, data, tags))
                    }
                    events
                } finally {
                    cursor.close()
                    query.release()
                }
                // The statement built by e.f with 0 runs exactly once per drain, on the pass that
                // finds the table empty, before the loop exits.
                if (batch.isEmpty()) {
                    CoroutinesRoom.execute(db, e.f(store, 0))
                    break
                }
                // The a value of every row in this batch goes into the statement built by e.g,
                // which is executed before the rows are added to the result and before the next
                // SELECT.
                CoroutinesRoom.execute(db, e.g(store, batch.map { it.a }))
                result.addAll(batch)
            }
            return result
        }

        // Branch numbers index the generated when-mapping table of d.
        @JvmStatic
        public fun d.toMraidFullscreenError(): d =
            when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e.a.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d`[ordinal]) {
                // Cases 1-4 and 11-14 map in pairs to the same fullscreen constants, so two inputs
                // converge on each result. Case 5 gives the shared timeout constant, 6-10 return
                // the receiver unchanged, and any other table value throws ExecutorException.
                1 -> d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6, 7, 8, 9, 10 -> this
                11 -> d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                12 -> d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                13 -> d.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                14 -> d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                else -> throw ExecutorException()
            }

        // Branch numbers index the generated when-mapping table of d.
        @JvmStatic
        public fun d.toMraidBannerError(): d =
            when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e.a.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d`[ordinal]) {
                // Mirrors the fullscreen mapping: cases 1-4 and 6-9 map in pairs to the same
                // banner constants, and 5 gives the shared timeout constant. Cases 10-14 return
                // the receiver, and any other table value throws ExecutorException.
                1 -> d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6 -> d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                7 -> d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                8 -> d.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                9 -> d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                10, 11, 12, 13, 14 -> this
                else -> throw ExecutorException()
            }

        @JvmStatic
        public fun callRequireNonNull(callable: Callable<*>): Scheduler {
            try {
                // A null result fails the requireNonNull check with the given message, and a
                // non-Scheduler result fails the cast. Both failures, like anything the callable
                // throws, reach the catch below.
                return Functions.requireNonNull(callable.call(), "Scheduler Callable result can't be null") as Scheduler
            } catch (e: Throwable) {
                // Every failure goes through RxJava's ExceptionHelper.wrapOrThrow, so callers
                // never receive a checked exception from this method.
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }

        @JvmStatic
        public fun Buffer.canRead(): Boolean = !exhausted()

        @JvmStatic
        public fun checkHyphenAt(index: Int, string: String) {
            // An index outside the string throws StringIndexOutOfBoundsException before the hyphen
            // check. For "123e4567-e89b", index 8 passes and index 7 fails with a message naming
            // '7'.
            require(string[index] == '-') {
                "Expected '-' (hyphen) at index $index, but was '${string[index]}'"
            }
        }

        @JvmStatic
        public fun Long.checkedAdd(l: Long): Long {
            val result = this + l
            // Overflow is possible only when both operands share a sign and the result's sign
            // differs. For Long.MAX_VALUE + 1 the operands are both positive but the result is
            // negative, so this throws. Mixed-sign operands never throw.
            if (!((this xor l) < 0 || (this xor result) >= 0)) {
                throw ArithmeticException("overflow: checkedAdd($this, $l)")
            }
            return result
        }

        @JvmStatic
        public fun Closeable?.close() {
            // A null receiver does nothing.
            if (this != null && this is Closeable) {
                try {
                    // Only IOException is swallowed; any other exception from close propagates to
                    // the caller.
                    close()
                } catch (e: IOException) {
                    // Ignored
                }
            }
        }

        @JvmStatic
        public fun sg.bigo.ads.api.AdError?.convertToGoogleAdError(): AdError {
            // A null error still yields an AdError, with code 0 and a fixed message. The domain
            // argument is an empty string in both branches.
            return this?.let {
                AdError(
                    when (it.code) {
                        // Only codes 1001, 1003 and 1004 get distinct results (1, 2 and 3); every
                        // other code becomes 0. The original message is kept.
                        1001 -> 1
                        1003 -> 2
                        1004 -> 3
                        else -> 0
                    },
                    it.message,
                    ""
                )
            } ?: AdError(0, "null error msg", "")
        }

        @JvmStatic
        public fun Long.divide(divisor: Long, mode: RoundingMode): Long {
            // A divisor of 0 throws ArithmeticException here, before any rounding logic runs.
            var div = this / divisor // truncated division
            val rem = this - divisor * div // equal to this % divisor
            if (rem == 0L) {
                return div
            }

            // signum is 1 if (this xor divisor) >= 0 and -1 if (this xor divisor) < 0.
            val signum = 1 or ((this xor divisor) shr (Long.SIZE_BITS - 1)).toInt()
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }

                RoundingMode.DOWN -> {
                    false
                }

                RoundingMode.UP -> {
                    true
                }

                RoundingMode.CEILING ->
                    // Round away from 0 in the positive direction if positive.
                    signum > 0

                RoundingMode.FLOOR ->
                    // Round away from 0 in the negative direction if negative.
                    signum < 0

                // Worked example, 7 / 2: div is 3 and rem is 1, a tie. HALF_UP gives 4, HALF_EVEN
                // gives 4 (3 is odd), HALF_DOWN gives 3. For -7 / 2, div is -3 and signum is -1,
                // so HALF_UP gives -4.
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = rem.absoluteValue
                    // Computes absRem minus the rest of |divisor|, so the sign says whether rem is
                    // below, at or above half the divisor without halving an odd divisor.
                    val cmpRemToHalfDivisor = absRem - (divisor.absoluteValue - absRem)
                    when {
                        cmpRemToHalfDivisor != 0L -> cmpRemToHalfDivisor > 0
                        mode == RoundingMode.HALF_UP -> {
                            // Round away from zero with a tie.
                            true
                        }

                        mode == RoundingMode.HALF_EVEN ->
                            // If the quotient is odd, round away from zero to get the even quotient.
                            (div and 1L) != 0L

                        else -> false
                    }
                }
            }
            // Rounding moves the truncated quotient one step in the direction of the exact
            // quotient's sign. So CEILING on -7 / 2 leaves -3, and FLOOR turns it into -4.
            if (increment) {
                div += signum.toLong()
            }
            return div
        }

        @JvmStatic
        public fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(decoder: CompositeDecoder, klassName: String?) {
            // Throws the subtype-not-registered error for klassName, which may be null, against
            // this serializer's baseClass, and never returns normally.
            throwSubtypeNotRegistered(klassName, baseClass)
        }

        // Writes the bytes of d from index start until end as lowercase hex digits into dst at offset.
        @JvmStatic
        public fun formatBytesInto(d: Long, offset: Int, start: Int, end: Int, dst: ByteArray) {
            var index = offset
            // Byte positions count from the most significant byte, so position p is shifted down
            // by (7 - p) * 8 bits. Example: start 0 and end 4 visit i = 7 down to 4 and write 8
            // characters at offset..offset+7. dst needs 2 * (end - start) free bytes from offset.
            for (i in (7 - start) downTo (8 - end)) {
                val curByte = ((d shr (i shl 3)) and 0xFF).toInt()
                val hexDigits = BYTE_TO_LOWER_CASE_HEX_DIGITS[curByte]
                // Each table entry packs two ASCII hex characters into an Int: the high digit in
                // bits 8-15 and the low digit in the lowest byte.
                dst[index++] = (hexDigits shr 8).toByte()
                dst[index++] = hexDigits.toByte()
            }
        }

        @JvmStatic
        public fun gcd(a: Long, b: Long): Long {
            AwaitKt.checkNonNegative(a, "a")
            AwaitKt.checkNonNegative(b, "b")

            // gcd(0, 0) returns 0.
            if (a == 0L) {
                // 0 % b == 0, so b divides a, but the converse doesn't hold.
                return b
            } else if (b == 0L) {
                return a // similar logic to above
            }

            // Binary gcd: factor out the common powers of two, then repeatedly replace the
            // larger odd value by the odd part of the difference.
            val aTwos = a.countTrailingZeroBits()
            // Each value is reduced to its odd part; the shared power of two is restored by the
            // final shift.
            var aLoops = a shr aTwos
            val bTwos = b.countTrailingZeroBits()
            var bLoops = b shr bTwos

            while (aLoops != bLoops) {
                val delta = aLoops - bLoops
                // Arithmetic shift by 63 makes a mask of all ones when delta is negative, so
                // loopCounter is delta when aLoops < bLoops and 0 otherwise.
                val loopCounter = (delta shr 63) and delta

                // a is abs(a - b), b is min(a, b)
                aLoops = delta - loopCounter - loopCounter
                bLoops += loopCounter
                // The difference of two odd numbers is even, so stripping its trailing zeros keeps
                // both loop values odd.
                aLoops = aLoops shr aLoops.countTrailingZeroBits()
            }
            return aLoops shl min(aTwos, bTwos)
        }

        @JvmStatic
        public fun getDateRangeString(
            startDate: Long?,
            endDate: Long?,
        ): Pair<String?, String?> {
            // With one side missing, the other is formatted alone through getDateString, and the
            // missing side stays null in the pair.
            return if (startDate == null && endDate == null) {
                Pair(null, null)
            } else {
                if (startDate == null) {
                    getDateString(endDate!!).let { Pair(null, it) }
                } else if (endDate == null) {
                    getDateString(startDate).let { Pair(it, null) }
                } else {

                    // Years are compared on calendars from UtcDates: two built from the given
                    // millis and one for today.
                    val todayCalendar = UtcDates.getTodayCalendar()
                    val startCalendar = UtcDates.getUtcCalendarOf(null).apply {
                        timeInMillis = startDate
                    }
                    val endCalendar = UtcDates.getUtcCalendarOf(null).apply {
                        timeInMillis = endDate
                    }


                    // Within one year, a range in the current year shows no year. A range in
                    // another year shows it only on the end date. A range spanning years shows it
                    // on both dates.
                    if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                        if (startCalendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR]) {
                            Pair(getMonthDay(startDate, Locale.getDefault()), getMonthDay(endDate, Locale.getDefault()))
                        } else {
                            Pair(
                                getMonthDay(startDate, Locale.getDefault()),
                                getYearMonthDay(
                                    endDate,
                                    Locale.getDefault(),
                                ),
                            )
                        }
                    } else {
                        Pair(
                            getYearMonthDay(startDate, Locale.getDefault()),
                            getYearMonthDay(
                                endDate,
                                Locale.getDefault(),
                            ),
                        )
                    }
                }
            }
        }

        @JvmStatic
        public fun getDateString(
            dateMillis: Long,
        ): String {
            val todayCalendar = UtcDates.getTodayCalendar()
            val thisCalendar = UtcDates.getUtcCalendarOf(null).apply {
                timeInMillis = dateMillis
            }
            // Omits the year only when the date falls in today's calendar year.
            return if (todayCalendar[Calendar.YEAR] == thisCalendar[Calendar.YEAR]) {
                getMonthDay(dateMillis, Locale.getDefault())
            } else {
                getYearMonthDay(dateMillis, Locale.getDefault())
            }
        }

        @JvmStatic
        public fun getMonthDay(millis: Long, loc: Locale): String {
            // Formats through the pattern UtcDates.getAndroidFormat derives from the skeleton
            // "MMMd" for the locale; getYearMonthDay does the same with "yMMMd", which adds the
            // year.
            val format = UtcDates.getAndroidFormat("MMMd", loc)
            return format.format(Date(millis))
        }

        @JvmStatic
        public fun getYearMonthDay(millis: Long, loc: Locale): String {
            val format = UtcDates.getAndroidFormat("yMMMd", loc)
            return format.format(Date(millis))
        }

        @JvmStatic
        public fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(
            encoder: Encoder,
            value: Any
        ) {
            val subClass = value::class
            // Throws the subtype-not-registered error for the value's runtime class, using its
            // simple name. When the class has none, as for anonymous classes, the KClass's string
            // form is used instead.
            throwSubtypeNotRegistered(subClass.simpleName ?: "$subClass", baseClass)
        }

        @JvmStatic
        public fun onError(e: Throwable?) {
            var e = e

            // A null error is replaced by a NullPointerException. The six listed RxJava and
            // standard exception types pass through as they are, and any other type is wrapped in
            // UndeliverableException with the original as its cause.
            if (e == null) {
                e = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else {
                if (e !is OnErrorNotImplementedException
                    && e !is MissingBackpressureException
                    && e !is IllegalStateException
                    && e !is NullPointerException
                    && e !is IllegalArgumentException
                    && e !is CompositeException
                ) {
                    e = UndeliverableException(
                        "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $e",
                        e
                    )
                }
            }

            // The error is printed and then handed straight to the current thread's
            // uncaught-exception handler instead of being thrown to the caller.
            e.printStackTrace()
            val currentThread = Thread.currentThread()
            val handler = currentThread.uncaughtExceptionHandler
            handler.uncaughtException(currentThread, e)
        }

        @JvmStatic
        public fun propagate(e: Throwable) {
            // Errors and RuntimeExceptions are rethrown as they are, and any other throwable is
            // wrapped in RuntimeException, so this never returns normally.
            e.propagateIfPossible()
            throw RuntimeException(e)
        }

        @JvmStatic
        public fun Throwable.propagateIfPossible() {
            // Any other throwable falls through, and the method returns normally.
            when (this) {
                is Error -> throw this
                is RuntimeException -> throw this
            }
        }

        @JvmStatic
        public fun Long.saturatedMultiply(other: Long): Long {
            // Counts the redundant sign bits of both factors; enough of them means no overflow.
            val signBitsCombined = countLeadingZeroBits() + inv().countLeadingZeroBits() +
                other.countLeadingZeroBits() + other.inv().countLeadingZeroBits()

            // More than 65 redundant sign bits guarantee the product fits. For 3 * 5 the counts
            // are 62 + 0 + 61 + 0 = 123, so this returns 15 directly.
            if (signBitsCombined > Long.SIZE_BITS + 1) {
                return this * other
            }

            // Long.MAX_VALUE for a positive product, Long.MIN_VALUE for a negative one
            val potentiallyMaxValue = ((this xor other) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE
            // Fewer than 64 sign bits means the product surely overflows. Long.MIN_VALUE times any
            // negative value also overflows, since the positive result would exceed
            // Long.MAX_VALUE.
            if (signBitsCombined < Long.SIZE_BITS || (other == Long.MIN_VALUE && this < 0)) {
                return potentiallyMaxValue
            }

            val result = this * other
            // With 64 or 65 sign bits the product may or may not fit, so it is checked by dividing
            // back. A zero receiver skips the check and yields 0.
            if (this != 0L && result / this != other) {
                return potentiallyMaxValue
            }
            return result
        }
    }
}
