// Stand-in for the Pangle (ByteDance) ads SDK's expression engine (not served): the node type the project's expression classes implement.
package com.bytedance.adsdk.core.expression.node;

import com.bytedance.adsdk.core.expression.type.NodeKind;

import org.json.JSONObject;

import java.util.Map;

/** One node of a parsed expression: its source text, its kind, and its value for the given data. */
public interface ExpressionNode {
    String getText();

    Object evaluate(Map<String, JSONObject> data);

    NodeKind getType();
}
