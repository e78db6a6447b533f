/*
 * Divides two boxed numbers using the same type dispatch as addition. The public divide picks a
 * primitive overload from the left operand, and that overload picks the division from the right
 * operand, so Java's promotion rules decide whether integer or floating division happens. Numbers
 * other than Integer, Short, Byte, Long, Float and Double throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

/**
 * 除法操作符
 */
public class DivideOperator {

	/**
	 * Integer division truncates toward zero, e.g. 7 / 2 gives 3 and -7 / 2 gives -3; a zero
	 * integral divisor throws ArithmeticException.
	 */
	private static Object divide(int leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal / rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal / rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal / rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal / rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Long divided by an integral type stays long and truncates; a zero integral divisor throws
	 * ArithmeticException.
	 */
	private static Object divide(long leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal / rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal / rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal / rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal / rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Float division does not throw on zero: 1f / 0 gives Infinity and 0f / 0 gives NaN; only a
	 * Double divisor makes the result a double.
	 */
	private static Object divide(float leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal / rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal / rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal / rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal / rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	private static Object divide(double leftVal, Number rightValue) {
		if (rightValue instanceof Integer || rightValue instanceof Short || rightValue instanceof Byte) {
			return leftVal / rightValue.intValue();
		} else if (rightValue instanceof Long) {
			return leftVal / rightValue.longValue();
		} else if (rightValue instanceof Float) {
			return leftVal / rightValue.floatValue();
		} else if (rightValue instanceof Double) {
			return leftVal / rightValue.doubleValue();
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + rightValue
		);
	}

	/**
	 * Mixing integral and floating operands switches to floating division, e.g. Integer 7 over
	 * Float 2 returns Float 3.5 rather than 3.
	 */
	public static Object divide(Number leftVal, Number rightValue) {
		if (leftVal instanceof Integer || leftVal instanceof Short || leftVal instanceof Byte) {
			return divide(leftVal.intValue(), rightValue);
		} else if (leftVal instanceof Long) {
			return divide(leftVal.longValue(), rightValue);
		} else if (leftVal instanceof Float) {
			return divide(leftVal.floatValue(), rightValue);
		} else if (leftVal instanceof Double) {
			return divide(leftVal.doubleValue(), rightValue);
		}
		throw new UnsupportedOperationException(
				"This type of addition operation is not supported" + leftVal
		);
	}

}
