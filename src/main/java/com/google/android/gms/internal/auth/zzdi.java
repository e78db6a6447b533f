/*
 * Holds a present value in an Optional-style type: zza returns it, zzb reports true for every
 * instance, and equality, hashing and text all derive from the wrapped value.
 */
package com.google.android.gms.internal.auth;

final class zzdi extends zzdh
{
    private final Object zza;
    
    public zzdi(final Object value) {
        this.zza = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof zzdi && this.zza.equals(((zzdi)o).zza);
    }
    
    @Override
    public final Object zza() {
        return this.zza;
    }
    
    @Override
    public final int hashCode() {
        // The wrapped value's hash is offset by a fixed constant, so a wrapper and its content
        // usually hash differently.
        return this.zza.hashCode() + 1502476572;
    }
    
    @Override
    public final boolean zzb() {
        return true;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Optional.of(");
        sb.append(this.zza);
        sb.append(")");
        return sb.toString();
    }
}
