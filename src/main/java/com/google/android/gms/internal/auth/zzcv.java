/*
 * Parses a flag's stored string into a Long; text that is not a valid long is logged under the
 * PhenotypeFlag tag and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
    public zzcv(final zzcz flagFactory, final String str, final Long n, final boolean b) {
        super(flagFactory, str, n, true, null);
    }

    @Override
    public final Object zza(final Object o) {
        // For example "42" gives 42L, while "4x" or an empty string falls to the catch.
        try {
            return Long.parseLong((String) o);
        } catch (NumberFormatException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Invalid long value for ");
            sb.append(this.zzc());
            sb.append(": ");
            sb.append((String) o);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
