/*
 * Fixed set of three named constants with no fields or behavior.
 */
package ru.dratatra.sweetmeet.utils;

public enum AddCoinsTest {
    DEFAULT,
    ORDER_FREE_FIRST,
    ORDER_PRODUCTS_FIRST
}
