// Stand-in for Logger of the old SignalR Java client (not served by any registry): the type that
// HubConnection.getLogger() hands to the transport.
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message);
}
