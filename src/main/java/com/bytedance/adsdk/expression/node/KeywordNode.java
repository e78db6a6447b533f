/*
 * Turns the literal words true, false and null into a constant node whose evaluation ignores the
 * variable map and always yields the same Boolean or null.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.core.expression.node.ExpressionNode;
import com.bytedance.adsdk.core.expression.type.NodeKind;
import com.bytedance.adsdk.core.expression.type.NodeKindEnum;

import java.util.Map;

import org.json.JSONObject;

public class KeywordNode implements ExpressionNode {

	private final Object keywordValue;

	/**
	 * Matching ignores case, so "TRUE" and "True" both give Boolean true; any other word throws
	 * IllegalArgumentException.
	 */
	public KeywordNode(String keyword) {
		if (keyword.equalsIgnoreCase("true")) {
			this.keywordValue = true;
		} else if (keyword.equalsIgnoreCase("false")) {
			this.keywordValue = false;
		} else if (keyword.equalsIgnoreCase("null")) {
			this.keywordValue = null;
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public String getText() {
		// Null has no toString, so it is rendered as "NULL"; booleans render in lower case
		// whatever case was parsed.
		if (keywordValue != null) {
			return keywordValue.toString();
		}
		return "NULL";
	}

	@Override
	public Object evaluate(Map<String, JSONObject> jo) {
		return this.keywordValue;
	}

	@Override
	public String toString() {
		return "KeywordNode [keywordValue=" + keywordValue + "]";
	}

	@Override
	public NodeKind getType() {
		return NodeKindEnum.CONSTANT;
	}

}
