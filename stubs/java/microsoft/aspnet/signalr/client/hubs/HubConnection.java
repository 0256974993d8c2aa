// Stand-in for HubConnection of the old SignalR Java client (not served by any registry): only the
// members service/SignalRService calls, plus those its transport calls back. It speaks the wire of
// the hub in stubs/server: the event stream at <url>/signalr/connect, whose first event {"S":1}
// completes start() and whose later events go to the received(...) handlers, and invocations
// posted to <url>/signalr/send.
package microsoft.aspnet.signalr.client.hubs;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

public class HubConnection {

    private final String mUrl;
    private final Logger mLogger = new Logger() {
        @Override
        public void log(String message) {
            Log.d("SignalR", message);
        }
    };
    private final List<MessageReceivedHandler> mReceivedHandlers = new CopyOnWriteArrayList<MessageReceivedHandler>();
    private final List<Runnable> mConnectedHandlers = new CopyOnWriteArrayList<Runnable>();
    private final List<Runnable> mClosedHandlers = new CopyOnWriteArrayList<Runnable>();
    private final List<ErrorCallback> mErrorHandlers = new CopyOnWriteArrayList<ErrorCallback>();
    private final AtomicInteger mInvocationId = new AtomicInteger();
    private Credentials mCredentials;
    private String mHubName;
    private String mConnectionToken;
    private ClientTransport mTransport;
    private SignalRFuture<Void> mStartFuture;

    /** url is the site; the hub answers at url + "/signalr/". */
    public HubConnection(String url) {
        mUrl = (url.endsWith("/") ? url : url + "/") + "signalr/";
    }

    public Logger getLogger() {
        return mLogger;
    }

    public void setCredentials(Credentials credentials) {
        mCredentials = credentials;
    }

    public HubProxy createHubProxy(String hubName) {
        // Only the last hub name is kept and sent on connect, where the library sends the hubs of
        // all proxies in connectionData.
        mHubName = hubName;
        return new HubProxy(this, hubName);
    }

    /** Opens the event stream through transport; the future is done on the hub's {"S":1}. */
    public SignalRFuture<Void> start(ClientTransport transport) {
        // Unlike the library, which gets the connection token from the hub's negotiate reply, this
        // stub makes one up itself and sends no negotiate request.
        mConnectionToken = UUID.randomUUID().toString();
        mStartFuture = new SignalRFuture<Void>();
        mTransport = transport;
        transport.start(this);
        return mStartFuture;
    }

    /** Closes the event stream; the closed handlers then run. */
    public void stop() {
        if (mTransport != null) {
            mTransport.abort();
        }
    }

    public void received(MessageReceivedHandler handler) {
        mReceivedHandlers.add(handler);
    }

    public void connected(Runnable handler) {
        mConnectedHandlers.add(handler);
    }

    public void closed(Runnable handler) {
        mClosedHandlers.add(handler);
    }

    public void error(ErrorCallback handler) {
        mErrorHandlers.add(handler);
    }

    // This client does not reconnect by itself and does not watch for keep-alives, so these
    // handlers never run: when the stream ends the connection is closed.
    public void connectionSlow(Runnable handler) {
    }

    public void reconnecting(Runnable handler) {
    }

    public void reconnected(Runnable handler) {
    }

    /** Sends {"H":hub,"M":method,"A":[args as Gson writes them],"I":n} through the transport. */
    SignalRFuture<Void> invoke(String hubName, String method, Object... args) {
        JsonObject message = new JsonObject();
        message.addProperty("H", hubName);
        message.addProperty("M", method);
        message.add("A", new Gson().toJsonTree(args));
        message.addProperty("I", String.valueOf(mInvocationId.getAndIncrement()));
        mLogger.log("invoke " + method);
        return mTransport.send(this, message.toString());
    }

    // ---- called by the transport

    /** A request to <url>/signalr/<action> of this connection, prepared by the credentials. */
    public Request createRequest(String verb, String action) {
        String url = mUrl + action + "?connectionToken=" + encode(mConnectionToken);
        if (action.equals("connect")) {
            url += "&hub=" + encode(mHubName);
        }
        Request request = new Request(verb, url);
        if (mCredentials != null) {
            mCredentials.prepareRequest(request);
        }
        return request;
    }

    /** The data of one event of the stream. */
    public void onEvent(String data) {
        JsonElement json = JsonParser.parseString(data);
        if (!mStartFuture.isDone() && json.isJsonObject() && json.getAsJsonObject().has("S")) {
            mLogger.log("connected");
            mStartFuture.setResult(null);
            for (Runnable handler : mConnectedHandlers) {
                handler.run();
            }
            return;
        }
        for (MessageReceivedHandler handler : mReceivedHandlers) {
            handler.onMessageReceived(json);
        }
    }

    /** The stream ended: error is null when it ended normally or through stop(). */
    public void onStreamClosed(Throwable error) {
        if (!mStartFuture.isDone()) {
            mStartFuture.triggerError(error != null ? error : new IOException("The hub closed the connection before it started"));
            return;
        }
        if (error != null) {
            for (ErrorCallback handler : mErrorHandlers) {
                handler.onError(error);
            }
        }
        mLogger.log("closed");
        for (Runnable handler : mClosedHandlers) {
            handler.run();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
