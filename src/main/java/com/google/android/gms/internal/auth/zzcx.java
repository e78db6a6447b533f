/*
 * Parses a flag's string value into a Double, logging the flag name and raw text under
 * PhenotypeFlag and returning null on bad input.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
    public zzcx(final zzcz flagFactory, final String str, final Double n, final boolean b) {
        super(flagFactory, str, n, true, null);
    }

    @Override
    public final Object zza(final Object o) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" or
            // "NaN"; anything else throws.
            return Double.parseDouble((String) o);
        } catch (NumberFormatException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Invalid double value for ");
            sb.append(this.zzc());
            sb.append(": ");
            sb.append((String) o);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
