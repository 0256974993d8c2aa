// Stand-in for ErrorCallback of the old SignalR Java client (not served by any registry).
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
