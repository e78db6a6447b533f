/*
 * Click listener that routes a click to one of several fragment view setup handlers, chosen by the
 * classId given at construction, and passes the clicked view on.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import android.view.View

class GameFragmentLambda1(private val fragment: GameFragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ids 0 to 5 each pick their own handler, and any other value falls to the last branch:
        // for example, 6 and -1 both run setupViews$lambda$12$lambda$10. A new id must therefore
        // be added above else.
        when (classId) {
            0 -> fragment.`setupViews$lambda$12$lambda$3`(
                view,
            )

            1 -> fragment.`setupViews$lambda$12$lambda$4`(
                view,
            )

            2 -> fragment.`setupViews$lambda$12$lambda$5`(
                view,
            )

            3 -> fragment.`setupViews$lambda$12$lambda$6`(
                view,
            )

            4 -> fragment.`setupViews$lambda$12$lambda$7`(
                view,
            )

            5 -> fragment.`setupViews$lambda$12$lambda$9`(
                view,
            )

            else -> fragment.`setupViews$lambda$12$lambda$10`(
                view,
            )
        }
    }
}
