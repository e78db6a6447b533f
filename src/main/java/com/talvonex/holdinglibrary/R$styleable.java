/*
 * Publishes one constant array of fourteen resource attribute ids, named HoldingButtonLayout.
 */
package com.talvonex.holdinglibrary;

public abstract class R$styleable {
   public static final int[] HoldingButtonLayout = new int[]{2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308};
}
