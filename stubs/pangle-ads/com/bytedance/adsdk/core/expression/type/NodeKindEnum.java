// Stand-in for the Pangle (ByteDance) ads SDK's expression engine (not served): only the kinds the project's nodes report.
package com.bytedance.adsdk.core.expression.type;

public enum NodeKindEnum implements NodeKind {
    CONSTANT,
    STRING,
    VARIABLE
}
