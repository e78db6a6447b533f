/*
 * A supplier that returns the one object it was built with; instances are equal when their objects
 * are equal or both null.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

final class zzdm implements Serializable, zzdj
{
    final Object zza;
    
    public zzdm(final Object instance) {
        this.zza = instance;
    }
    
    public final boolean equals(Object instance) {
        if (!(instance instanceof zzdm)) {
            return false;
        }
        final zzdm instanceSupplier = (zzdm)instance;
        final Object instance2 = this.zza;
        instance = instanceSupplier.zza;
        // The reference check covers both-null and same-object cases before equals is called, so
        // equals is never invoked on null.
        if (instance2 != instance && (instance2 == null || !instance2.equals(instance))) {
            return false;
        }
        return true;
    }
    
    @Override
    public final Object zza() {
        return this.zza;
    }
    
    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array is 31 plus the element's hash, so a null instance
        // hashes to 31.
        return Arrays.hashCode(new Object[] { this.zza });
    }
    
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.ofInstance(");
        sb.append(this.zza);
        sb.append(")");
        return sb.toString();
    }
}
