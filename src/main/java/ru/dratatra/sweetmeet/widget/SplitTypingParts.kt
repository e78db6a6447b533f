/*
 * Randomly splits a total typing duration into zero to three pairs of print and pause intervals
 * plus a remainder, and logs the split. Each pause takes a random share of a third of the total,
 * and each print a random share of half. Both shares are divided by the group count, so they
 * shrink as groups are added, and the remainder keeps whatever time is left.
 */
package ru.dratatra.sweetmeet.widget

import android.util.Log

import kotlin.random.Random

data class SplitTypingParts(
    val pauseParts: ArrayList<Long>, // каждая пауза
    val printingParts: ArrayList<Long>, // каждый момент печатания
    val lastTime: Long // оставшееся время
) {
    companion object {
        fun generate(time: Long): SplitTypingParts {
            val groupCount = (0..3).random()
            val pauseParts = arrayListOf<Long>()
            val printParts = arrayListOf<Long>()
            var pauseTime = 0.toLong()
            var printTime = 0.toLong()

            // Example: with time 3000 and two groups, each pause is 1000 × (15..25) / 100, which
            // gives 150..250 ms.
            for (i in 0..groupCount - 1) {
                pauseParts.add(
                    ((time / 3).toDouble() * Random.nextDouble(15.0, 25.0)
                        .div((groupCount * 50).toDouble())).toLong()
                )
                printParts.add(
                    ((time / 2).toDouble() * Random.nextDouble(30.0, 50.0)
                        .div((groupCount * 50).toDouble())).toLong()
                )
            }

            pauseParts.forEach {
                pauseTime += it
            }

            printParts.forEach {
                printTime += it
            }

            val lastTime = time - pauseTime - printTime

            var debugString = ""
            for (i in 0..groupCount - 1) {
                debugString += "t: ${printParts[i]}ms "
                debugString += "p: ${pauseParts[i]}ms "
            }

            debugString += "t: ${lastTime}ms "
            Log.d("TYPING_DELAY", debugString)
            return SplitTypingParts(pauseParts, printParts, lastTime)
        }
    }
}
