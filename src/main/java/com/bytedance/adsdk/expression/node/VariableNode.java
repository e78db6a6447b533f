/*
 * Looks up a dotted path inside the JSON object stored under "default_key" and returns the value
 * found there. evaluate picks that object, resolve splits the path on dots, and resolvePath
 * handles one segment per recursive call until the last one. For example, a.b[1].c over
 * {"a":{"b":[0,{"c":5}]}} reads a, then element 1 of b, then c, giving 5.
 */
package com.bytedance.adsdk.expression.node;

import android.text.TextUtils;

import com.bytedance.adsdk.core.expression.node.ExpressionNode;
import com.bytedance.adsdk.core.expression.type.NodeKind;
import com.bytedance.adsdk.core.expression.type.NodeKindEnum;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariableNode implements ExpressionNode {

	private final String literals;

	public VariableNode(String literals) {
		this.literals = literals;
	}

	@Override
	public String getText() {
		return literals;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> jo) {
		// A null or empty map gives null, as does JSONObject.NULL at the end of the path.
		if(jo != null && jo.size()>0) {
			Object coo = resolve(this.literals, jo.get("default_key"));
			if (coo == JSONObject.NULL) {
				return null;
			}
			return coo;
		}
		return null;
	}

	@Override
	public String toString() {
		return "VariableNode [literals=" + literals + "]";
	}

	@Override
	public NodeKind getType() {
		return NodeKindEnum.VARIABLE;
	}

	public Object resolve(String key, JSONObject source) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		return resolvePath(key.split("\\."),0,source);
	}

	private Object resolvePath(String[] path,int pathIndex,JSONObject source) {
		if(path==null|| path.length<=0|| pathIndex>=path.length|| source==null) {
			return null;
		}
		String pathKey=path[pathIndex];
		int startIndex=pathKey.indexOf("[");
		int endIndex=pathKey.indexOf("]");
		Object sourceValue = null;
		// A segment like b[1] reads array b at index 1; a non-numeric index, or a field that is
		// missing or not an array, gives null.
		if(startIndex>=0&& endIndex>=0&&startIndex<=endIndex) {
			String argumentName=pathKey.substring(0,startIndex);
			String argumentIndex=pathKey.substring(startIndex+1,endIndex);
			int index;
			try{
				index= Integer.parseInt(argumentIndex);
			}catch (NumberFormatException exp){
				return null;
			}

			final Object object = source.opt(argumentName);
			if(object instanceof JSONArray){
				sourceValue = ((JSONArray)object).opt(index);
			}
		}else{
			sourceValue=source.opt(pathKey);
		}

		if(pathIndex==path.length-1){
			return sourceValue;
		}

		// An intermediate string is parsed as a JSON object so the walk can continue; if parsing
		// fails, the string itself is returned and the remaining segments are ignored.
		if(sourceValue instanceof String){
			try {
				JSONObject jo=new JSONObject((String) sourceValue);
				return resolvePath(path,pathIndex+1,jo);
			} catch (JSONException exp) {
				return sourceValue;
			}
		}else if(sourceValue instanceof JSONObject){
			return resolvePath(path,pathIndex+1,(JSONObject) sourceValue);
		}
		return null;
	}

}
