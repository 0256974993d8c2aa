// Stand-in for Credentials of the old SignalR Java client (not served by any registry): called on
// every request the connection makes, so that the caller can add its headers.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {
    void prepareRequest(Request request);
}
