// Stand-in for ServerSentEventsTransport of the old SignalR Java client (not served by any
// registry): reads the hub's text/event-stream on a background thread and posts invocations as
// JSON bodies with HttpURLConnection.
package microsoft.aspnet.signalr.client.transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.hubs.HubConnection;

/**
 * A reader thread joins the data: lines of each event until a blank line and passes the result to
 * HubConnection.onEvent. When the stream ends it calls onStreamClosed, with a null error if
 * abort() caused the failure. Each send posts from a thread of its own and completes or fails the
 * future it returns. Unlike the library's transport, whose start returns a future and passes each
 * message to a callback, start here returns nothing and sends events straight to HubConnection.
 */
public class ServerSentEventsTransport implements ClientTransport {

    private static final int CONNECT_TIMEOUT = 15000;
    private final Logger mLogger;
    private volatile Socket mSocket;
    private volatile boolean mAborted;

    public ServerSentEventsTransport(Logger logger) {
        mLogger = logger;
    }

    @Override
    public void start(final HubConnection connection) {
        final Request request = connection.createRequest("GET", "connect");
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    BufferedReader in = openStream(request);
                    StringBuilder data = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        if (line.isEmpty()) {
                            if (data.length() > 0) {
                                connection.onEvent(data.toString());
                                data.setLength(0);
                            }
                        } else if (line.startsWith("data:")) {
                            if (data.length() > 0) {
                                data.append('\n');
                            }
                            data.append(line.substring(5).trim());
                        }
                    }
                } catch (Exception e) {
                    if (!mAborted) {
                        mLogger.log("stream failed: " + e);
                        error = e;
                    }
                } finally {
                    closeStream();
                }
                connection.onStreamClosed(error);
            }
        }, "SignalR-events");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * The stream is read from a socket of its own, asked for with HTTP/1.0 so that the body comes
     * unchunked until the hub closes it: HttpURLConnection cannot be closed from another thread
     * while a read is waiting, and abort() must end a stream that is waiting for its next event.
     */
    private BufferedReader openStream(Request request) throws IOException {
        URL url = new URL(request.getUrl());
        int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        Socket socket = url.getProtocol().equals("https")
                ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        mSocket = socket;
        if (mAborted) {
            throw new IOException("aborted");
        }
        socket.connect(new InetSocketAddress(url.getHost(), port), CONNECT_TIMEOUT);
        StringBuilder head = new StringBuilder();
        head.append("GET ").append(url.getFile()).append(" HTTP/1.0\r\n");
        head.append("Host: ").append(url.getHost()).append(':').append(port).append("\r\n");
        head.append("Accept: text/event-stream\r\n");
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(head.toString().getBytes("UTF-8"));
        out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        String status = in.readLine();
        if (status == null || !status.matches("HTTP/\\S+ 200\\b.*")) {
            throw new IOException("connect answered " + status);
        }
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // the headers say nothing this client needs
        }
        return in;
    }

    private void closeStream() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            mLogger.log("close failed: " + e);
        }
    }

    @Override
    public SignalRFuture<Void> send(HubConnection connection, final String data) {
        final Request request = connection.createRequest("POST", "send");
        final SignalRFuture<Void> future = new SignalRFuture<Void>();
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection http = open(request);
                    http.setReadTimeout(CONNECT_TIMEOUT);
                    http.setDoOutput(true);
                    http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = http.getOutputStream();
                    out.write(data.getBytes("UTF-8"));
                    out.close();
                    int code = http.getResponseCode();
                    http.disconnect();
                    if (code != 200) {
                        throw new IOException("send answered HTTP " + code);
                    }
                    future.setResult(null);
                } catch (Exception e) {
                    mLogger.log("send failed: " + e);
                    future.triggerError(e);
                }
            }
        }, "SignalR-send");
        sender.setDaemon(true);
        sender.start();
        return future;
    }

    @Override
    public void abort() {
        mAborted = true;
        closeStream();
    }

    private static HttpURLConnection open(Request request) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        http.setRequestMethod(request.getVerb());
        http.setConnectTimeout(CONNECT_TIMEOUT);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            http.setRequestProperty(header.getKey(), header.getValue());
        }
        return http;
    }
}
