/*
 * Click listener that carries two untyped references, an owner and an argument, whose real types
 * depend on the id. Ids 0 and 1 expect a GameActivity with an AlertDialog, and every other id
 * expects a coin-tutorial view holder with its GameCardCoinsTutor card.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderCoinsTutorDelegate;
import ru.dratatra.sweetmeet.models.gamecard.GameCardCoinsTutor;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    /**
     * Both references are stored as Object because the two pairs share no common type. The casts
     * in onClick restore the types, so a wrongly typed pair fails only when the view is clicked.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda3(int i, Object owner, Object argument) {
        this.$r8$classId = i;
        this.f$0 = owner;
        this.f$1 = argument;
    }

    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$oi9WvybWZIebflXyMhNZ7Be4n08((GameActivity) this.f$0, (AlertDialog) this.f$1, view);
                return;
            case 1:
                GameActivity.$r8$lambda$juCY7l9AI_iHxSwNTxUTlmxltnA((GameActivity) this.f$0, (AlertDialog) this.f$1, view);
                return;
            default:
                ViewHolderCoinsTutorDelegate.ViewHolder.$r8$lambda$R7R6NWknAV8zIwboRvtO5L2X8CM((ViewHolderCoinsTutorDelegate.ViewHolder) this.f$0,
                        (GameCardCoinsTutor) this.f$1, view);
                return;
        }
    }
}
