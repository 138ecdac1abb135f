/*
 * Describes a friend-picker request as a JSON payload with a prompt body, selection limits and
 * preselected entries. The constructor normalizes the limits, the getters expose the stored
 * values, and toJson serializes everything under the keys "body", "max", "min" and "preselected".
 */
package kik.core.group;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendPickerRequest extends JsonPayload {
    private final String body;
    private final int minSelection;
    private final int maxSelection;
    private final ArrayList<String> preselected;

    public FriendPickerRequest(String body, int minSelection, int maxSelection, ArrayList<String> preselected) {
        super();
        this.body = body;
        // Non-positive limits fall back to defaults: for example, min 0 and max -5 become min 1
        // and max 100. A positive min larger than max is kept unchanged.
        this.minSelection = (minSelection <= 0 ? 1 : minSelection);
        this.maxSelection = (maxSelection <= 0 ? 100 : maxSelection);
        // The list is stored by reference, so later changes by the caller show up in
        // getPreselected and in toJson.
        this.preselected = preselected;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getMinSelection() {
        return this.minSelection;
    }

    public final int getMaxSelection() {
        return this.maxSelection;
    }

    public final ArrayList<String> getPreselected() {
        return this.preselected;
    }

    @Override
    protected final String getType() {
        return "friend-picker";
    }

    @Override
    protected final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("body", this.body);
        json.put("max", this.maxSelection);
        json.put("min", this.minSelection);
        JSONArray preselectedJson = new JSONArray();
        // Entries are written in the list's iteration order.
        for (String selected : this.preselected) {
            preselectedJson.put(selected);
        }

        json.put("preselected", preselectedJson);
        return json.toString();
    }
}
