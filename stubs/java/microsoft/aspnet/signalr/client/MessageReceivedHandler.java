// Stand-in for MessageReceivedHandler of the old SignalR Java client (not served by any registry):
// gets the JSON of each message the hub sends, such as {"H":"TKChatHub","M":"<event>","A":[...]}.
package microsoft.aspnet.signalr.client;

import com.google.gson.JsonElement;

public interface MessageReceivedHandler {
    void onMessageReceived(JsonElement json);
}
