// Stand-in for HubProxy of the old SignalR Java client (not served by any registry): invokes the
// hub methods of one hub over its HubConnection.
package microsoft.aspnet.signalr.client.hubs;

import microsoft.aspnet.signalr.client.SignalRFuture;

/**
 * Unlike the library's proxy, this one offers no on or subscribe.
 */
public class HubProxy {

    private final HubConnection mConnection;
    private final String mHubName;

    HubProxy(HubConnection connection, String hubName) {
        mConnection = connection;
        mHubName = hubName;
    }

    /** Calls method on the hub with args (serialised with Gson); done when the hub has it. */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        return mConnection.invoke(mHubName, method, args);
    }
}
