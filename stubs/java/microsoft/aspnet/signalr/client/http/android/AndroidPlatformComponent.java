// Stand-in for AndroidPlatformComponent of the old SignalR Java client (not served by any
// registry). This client uses HttpURLConnection on every platform, so the component carries nothing.
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
}
