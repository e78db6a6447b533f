/*
 * Wraps a string literal as an expression node that returns the stored text unchanged, without
 * consulting the variable map.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.core.expression.node.ExpressionNode;
import com.bytedance.adsdk.core.expression.type.NodeKind;
import com.bytedance.adsdk.core.expression.type.NodeKindEnum;

import java.util.Map;

import org.json.JSONObject;

public class StringNode implements ExpressionNode {

	private final String value;

	public StringNode(String value) {
		this.value = value;
	}

	@Override
	public String getText() {
		// Only the display text gets the single quotes; evaluate returns the bare value.
		return "'" + value + "'";
	}

	@Override
	public Object evaluate(Map<String, JSONObject> jo) {
		return value;
	}

	@Override
	public String toString() {
		return getText();
	}

	@Override
	public NodeKind getType() {
		return NodeKindEnum.STRING;
	}
}
