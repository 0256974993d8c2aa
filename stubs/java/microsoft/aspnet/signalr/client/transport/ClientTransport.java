// Stand-in for ClientTransport of the old SignalR Java client (not served by any registry): how a
// HubConnection reaches its hub.
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.hubs.HubConnection;

/**
 * The library's interface also negotiates and passes data through callbacks; this one does
 * neither.
 */
public interface ClientTransport {

    /** Opens the connection's stream; each event goes to onEvent, its end to onStreamClosed. */
    void start(HubConnection connection);

    /** Posts data (one invocation) for the connection. */
    SignalRFuture<Void> send(HubConnection connection, String data);

    /** Closes the stream. */
    void abort();
}
