/*
 * Turns a flag's string value into a Boolean by testing it against two regex patterns held in
 * zzcb; when neither matches, it logs the text and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
    public zzcw(final zzcz flagFactory, final String str, final Boolean b, final boolean b2) {
        super(flagFactory, str, b, true, null);
    }

    @Override
    public final Object zza(final Object o) {
        // The zzc pattern is tried first, so text matching both patterns yields true.
        if (zzcb.zzc.matcher((CharSequence) o).matches()) {
            return true;
        }
        if (zzcb.zzd.matcher((CharSequence) o).matches()) {
            return false;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Invalid boolean value for ");
        sb.append(this.zzc());
        sb.append(": ");
        sb.append((String) o);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
