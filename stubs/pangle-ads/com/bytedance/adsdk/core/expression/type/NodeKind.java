// Stand-in for the Pangle (ByteDance) ads SDK's expression engine (not served): the kind of an expression node.
package com.bytedance.adsdk.core.expression.type;

public interface NodeKind {
}
