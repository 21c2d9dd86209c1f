/*
 * Turns a JSON array string into a list of BridgeMessage objects, one per array element, copying
 * five optional string fields; a key missing from an element leaves its field null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    public String handlerName;
    public String callbackId;
    public String responseData;
    public String responseId;
    public String data;

    public static List<BridgeMessage> parseList(String jsonStr) {
        List<BridgeMessage> messageList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for(int i = 0; i < jsonArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // has() guards each getString, so an absent key gives null instead of throwing.
                message.handlerName = jsonObject.has("handlerName") ?
                        jsonObject.getString("handlerName") : null;
                message.callbackId = jsonObject.has("callbackId") ?
                        jsonObject.getString("callbackId") : null;
                message.responseData = jsonObject.has("responseData") ?
                        jsonObject.getString("responseData") : null;
                message.responseId = jsonObject.has("responseId") ?
                        jsonObject.getString("responseId") : null;
                message.data = jsonObject.has("data") ?
                        jsonObject.getString("data") : null;
                messageList.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageList;
    }

}
