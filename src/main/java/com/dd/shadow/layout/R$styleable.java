/*
 * Publishes one constant array of five resource attribute ids, named ShadowLayout.
 */
package com.dd.shadow.layout;

public abstract class R$styleable {
   public static final int[] ShadowLayout = new int[]{2130970054, 2130970055, 2130970056, 2130970057, 2130970058};
}
