/*
 * Tests whether a left value is smaller than a number and returns a boxed Boolean. The public
 * lessThan accepts any Object on the left: boxed numbers go straight to the primitive overload for
 * their type, and a String is first parsed as a float. Each overload then compares against the
 * right operand after Java widens both sides to the larger type. Unsupported types throw
 * UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

/**
 * 小于 操作符
 */
public class LessThanOperator {

	/**
	 * Any comparison involving NaN is false, so a Float or Double NaN on the right never counts as
	 * greater.
	 */
	private static Object lessThan(int leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal < rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal < rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal < rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal < rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	private static Object lessThan(long leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal < rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal < rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal < rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal < rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Long against float compares in float, so nearby large values can tie, e.g. 16777216f <
	 * 16777217L is false.
	 */
	private static Object lessThan(float leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal < rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal < rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal < rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal < rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	private static Object lessThan(double leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal < rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal < rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal < rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal < rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Unlike the arithmetic operators, only the right side must be a Number, so string operands
	 * can be compared without converting them first.
	 */
	public static Object lessThan(Object leftVal, Number rightValue) {
		if (leftVal instanceof Integer || leftVal instanceof Short || leftVal instanceof Byte) {
			return lessThan(((Number) leftVal).intValue(), rightValue);
		} else if (leftVal instanceof Long) {
			return lessThan(((Long) leftVal).longValue(), rightValue);
		} else if (leftVal instanceof Float) {
			return lessThan(((Float) leftVal).floatValue(), rightValue);
		} else if (leftVal instanceof Double) {
			return lessThan(((Double) leftVal).doubleValue(), rightValue);
		} else if (leftVal instanceof String) {
			// Numeric text is compared as a float, e.g. "3.5" < 4 is true; digits beyond float
			// precision are rounded first, and text that is not a number throws
			// UnsupportedOperationException instead of NumberFormatException.
			try {
				return lessThan(Float.parseFloat((String) leftVal), rightValue);
			} catch (NumberFormatException exp) {
				throw new UnsupportedOperationException(
						leftVal.getClass().getName().concat("This type of addition operation is not supported")
				);
			}
		}
		throw new UnsupportedOperationException(
				leftVal.getClass().getName().concat("This type of addition operation is not supported")
		);
	}

}
