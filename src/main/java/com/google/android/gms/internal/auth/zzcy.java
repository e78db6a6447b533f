/*
 * Decodes a flag's Base64 string and passes the bytes to zzhr.zzk, returning that result, or null
 * after logging if decoding or the call fails. The flag name is fixed in the constructor, not
 * taken from str.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
    final zzhu zza;

    public zzcy(final zzcz flagFactory, final String str, final Object o, final boolean b, final zzhu converter, final byte[] array) {
        super(flagFactory, "getTokenRefactor__blocked_packages", o, true, null);
        this.zza = converter;
    }

    @Override
    public final Object zza(final Object o) {
        try {
            // flags 3 = URL_SAFE | NO_PADDING
            return zzhr.zzk(Base64.decode((String) o, 3));
        } catch (IOException | IllegalArgumentException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Invalid byte[] value for ");
            sb.append(this.zzc());
            sb.append(": ");
            sb.append((String) o);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
