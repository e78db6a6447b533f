/*
 * Wraps a supplier so its value is computed on the first zza call and cached for later calls on
 * any thread, using double-checked locking. Afterwards the delegate is dropped, and toString then
 * shows the cached result.
 */
package com.google.android.gms.internal.auth;

final class zzdl implements zzdj {
    volatile boolean zzb;
    Object zzc;
    volatile zzdj zza;
    
    public zzdl(final zzdj supplier) {
        this.zza = supplier;
        if (supplier == null) {
            throw new NullPointerException();
        }
    }
    
    @Override
    public final Object zza() {
        if (!this.zzb) {
            synchronized (this) {
                if (!this.zzb) {
                    final zzdj delegate = this.zza;
                    if (delegate == null) {
                        throw new NullPointerException();
                    }
                    final Object value = delegate.zza();
                    this.zzc = value;
                    // Writing zzc before the volatile flag publishes it, so threads that see zzb
                    // true and skip the lock read a fully set value.
                    this.zzb = true;
                    // Clearing the delegate releases it and signals to toString that a value is
                    // cached.
                    this.zza = null;
                    return value;
                }
            }
        }
        return this.zzc;
    }
    
    @Override
    public final String toString() {
        final Object delegate = this.zza;
        Object o = delegate;
        if (delegate == null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("<supplier that returned ");
            sb.append(this.zzc);
            sb.append(">");
            o = sb.toString();
        }
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("Suppliers.memoize(");
        sb2.append(o);
        sb2.append(")");
        return sb2.toString();
    }
}
