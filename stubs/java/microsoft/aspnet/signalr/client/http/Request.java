// Stand-in for Request of the old SignalR Java client (not served by any registry): one HTTP
// request of the connection, passed to Credentials.prepareRequest before it is sent.
package microsoft.aspnet.signalr.client.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String mVerb;
    private final String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

    public Request(String verb, String url) {
        mVerb = verb;
        mUrl = url;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public String getVerb() {
        return mVerb;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
