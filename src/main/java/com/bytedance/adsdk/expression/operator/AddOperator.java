/*
 * Adds two boxed numbers following Java's binary numeric promotion. The public add checks the left
 * operand's type and calls the matching primitive overload, which checks the right operand's type
 * and adds in the wider of the two. Integer, Short and Byte are all handled as int. Any other
 * Number subclass, such as BigDecimal or AtomicInteger, throws UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

/**
 * 加操作符
 */
public class AddOperator {

	/**
	 * Two ints stay int and wrap on overflow, e.g. 2147483647 + 1 gives -2147483648; a Long right
	 * side widens the sum to long, and a Float or Double widens it to floating point.
	 */
	private static Object add(int leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal + rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal + rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal + rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal + rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Long plus any integral type stays long; adding a Float gives a float, so large longs lose
	 * precision, e.g. 16777217L + 0f yields 1.6777216E7.
	 */
	private static Object add(long leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return rightValue.intValue() + leftVal;
		} else if (rightValue instanceof Long) {
			return leftVal + rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal + rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal + rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Float plus Double yields a double; every other right-hand type keeps the result a float.
	 */
	private static Object add(float leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return rightValue.intValue() + leftVal;
		} else if (rightValue instanceof Long) {
			return rightValue.longValue() + leftVal;
		} else if (rightValue instanceof Float) {
			return rightValue.floatValue() + leftVal;
		} else if (rightValue instanceof Double) {
			return rightValue.doubleValue() + leftVal;
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	private static Object add(double leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return rightValue.intValue() + leftVal;
		} else if (rightValue instanceof Long) {
			return rightValue.longValue() + leftVal;
		} else if (rightValue instanceof Float) {
			return rightValue.floatValue() + leftVal;
		} else if (rightValue instanceof Double) {
			return rightValue.doubleValue() + leftVal;
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * The boxed type of the result follows the wider operand, e.g. Short 3 plus Double 0.5 returns
	 * Double 3.5.
	 */
	public static Object add(Number leftVal, Number rightValue) {
		if (leftVal instanceof Integer || leftVal instanceof Short || leftVal instanceof Byte) {
			return add(leftVal.intValue(), rightValue);
		} else if (leftVal instanceof Long) {
			return add(leftVal.longValue(), rightValue);
		} else if (leftVal instanceof Float) {
			return add(leftVal.floatValue(), rightValue);
		} else if (leftVal instanceof Double) {
			return add(leftVal.doubleValue(), rightValue);
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + leftVal
		);
	}

}
