/*
 * Turns the cells array of an inventory detail into display rows, swapping each cell's color and
 * size indexes for the entries at those positions in the given arrays.
 */
package app.lookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class InventoryCells {
	
	public static JSONArray buildCells(JSONObject detail, JSONArray colors, JSONArray sizes) throws JSONException {
		JSONArray cells = detail.getJSONArray("cells");
		JSONArray result = new JSONArray();
		// Example: the cell {color:1, size:0, quantity:5} with colors [red, blue] and sizes [S]
		// yields {colorName:blue, sizeName:S, invnum:5}. An index outside either array makes get
		// throw JSONException.
		for (int index = 0, n = cells.length(); index < n; index++) {
			JSONObject source = cells.getJSONObject(index);
			JSONObject out = new JSONObject()
					.put("colorName", colors.get(source.getInt("color")))
					.put("sizeName", sizes.get(source.getInt("size")))
					.put("invnum", source.get("quantity"));
			// coverageComplete is copied under a new key only when present, so rows built from
			// cells without it carry no such key.
			if (source.has("coverageComplete")) {
				out.put("inventoryCoverageComplete", source.get("coverageComplete"));
			}
			result.put(out);
		}
		return result;
	}
}
