/*
 * Checks ConnectionUtil.makeServiceCall against a real HTTP server on a free loopback port. The
 * server's handler records each request line and answers with the request path as a one-element
 * JSON array. Paths ending in "missing" get 404 and paths ending in "broken" get 500, so each test
 * picks the status through its URL. The tests expect the body on 200 and parameters in the query
 * string for both GET and POST. They expect "UH" on a 404 or an unreachable host, and "INA" on a
 * 500.
 */
package com.ixbevia.teamkonnect.apputil;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionUtilTest {

	private HttpServer server;
	private String base;
	/**
	 * The server thread appends here in arrival order, so index 0 is the first request a test
	 * made.
	 */
	private final List<String> seen = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose any free port; base is then built from the port actually
		// bound, so no fixed port is assumed.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			byte[] body = ("[\"" + exchange.getRequestURI().getPath() + "\"]").getBytes(StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath();
			// The status comes from the path suffix: "/svc/missing" gives 404, "/svc/broken" gives
			// 500, and anything else gives 200. The body length is always declared, so the client
			// reads the whole echoed body even on an error status.
			exchange.sendResponseHeaders(path.endsWith("missing") ? 404 : path.endsWith("broken") ? 500 : 200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getAnswersBodyOn200AndUHOn404() {
		ConnectionUtil util = new ConnectionUtil();
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("UserID", "u 1"));
		assertEquals("[\"/svc/ListItems\"]", util.makeServiceCall(base + "/svc/ListItems", ConnectionUtil.GET, params, null));
		// The space in "u 1" must reach the server percent-encoded as %20, not as '+', and the
		// parameter goes in the query string of a GET.
		assertEquals("GET /svc/ListItems?UserID=u%201", seen.get(0));
		assertEquals("UH", util.makeServiceCall(base + "/svc/missing", ConnectionUtil.GET, null, null));
	}

	@Test
	public void postAppendsParametersToTheUrl() {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("TaskID", "7"));
		params.add(new Pair<String, String>("OSType", "1"));
		assertEquals("[\"/svc/Save\"]", new ConnectionUtil().makeServiceCall(base + "/svc/Save", ConnectionUtil.POST, params, null));
		assertEquals("POST /svc/Save?TaskID=7&OSType=1", seen.get(0));
	}

	@Test
	public void postAnsweredWithAServerErrorAnswersINANotTheEarlierBody() {
		ConnectionUtil util = new ConnectionUtil();
		assertEquals("[\"/svc/ListItems\"]", util.makeServiceCall(base + "/svc/ListItems", ConnectionUtil.GET, null, null));
		// The first call succeeds on the same instance, so this shows that a failing POST answers
		// "INA" and does not hand back the earlier body.
		assertEquals("INA", util.makeServiceCall(base + "/svc/broken", ConnectionUtil.POST, null, null));
	}

	@Test
	public void unreachableHostAnswersUH() throws Exception {
		// Stopping the server before the call leaves the port closed, so the connection is refused
		// rather than answered with 404, and the result is still "UH".
		server.stop(0);
		assertEquals("UH", new ConnectionUtil().makeServiceCall(base + "/svc/ListItems", ConnectionUtil.GET, null, null));
	}
}
