// Stand-in for Platform of the old SignalR Java client (microsoft.aspnet.signalr.client), which no
// package registry serves. Only what service/SignalRService calls; the client in this folder talks
// to the hub of stubs/server.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class Platform {

    private static AndroidPlatformComponent sPlatformComponent;

    /** Keeps the component; this client needs nothing else from the platform. */
    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        sPlatformComponent = platformComponent;
    }
}
