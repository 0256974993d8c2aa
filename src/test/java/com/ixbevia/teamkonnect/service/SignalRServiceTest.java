/*
 * Connects a second SignalR client, mary, to ReplacementServer's hub, sending the MARY id in a
 * UserID header. SignalRService then runs with AppUtils.G_USERID set to the JOHN id and sends a
 * project message. The test polls mary's received frames until a BroadcastProjectMessage arrives
 * and checks the text and sender in its arguments. It then polls the project's local chat history
 * until exactly that message is stored, with the chat id the broadcast carried.
 */
package com.ixbevia.teamkonnect.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbevia.teamkonnect.ReplacementServer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SignalRServiceTest {

	static final String JOHN = "a0000000-0000-4000-8000-000000000001";
	static final String MARY = "a0000000-0000-4000-8000-000000000002";
	static final String PROJECT = "90000000-0000-4000-8000-000000000001";
	ReplacementServer server;
	HubConnection mary;

	@Before
	public void start() throws Exception {
		server = ReplacementServer.start();
	}

	@After
	public void stop() {
		// mary is assigned only inside the test, so it is still null if the test failed before
		// connecting.
		if (mary != null)
			mary.stop();
		server.stop();
	}

	@Test
	public void projectMessageReachesAnotherMemberAndIsStored() throws Exception {
		// Hub frames are added by a SignalR thread while the test thread reads them, which the
		// copy-on-write list allows without locking.
		final List<JsonObject> received = new CopyOnWriteArrayList<JsonObject>();
		mary = new HubConnection(server.siteUrl());
		mary.setCredentials(new Credentials() {
			@Override
			public void prepareRequest(Request request) {
				request.addHeader("UserID", MARY);
			}
		});
		mary.createHubProxy("TKChatHub");
		mary.received(json -> received.add(json.getAsJsonObject()));
		// get() blocks until the connection is up, so mary is listening before the service sends
		// anything.
		mary.start(new ServerSentEventsTransport(mary.getLogger())).get();

		// Before the service is created, its site URL points at this server and the sender id
		// becomes the JOHN id.
		AppUtils.getAppPreference().edit().putString("Shared_SiteURL", server.siteUrl()).commit();
		AppUtils.G_USERID = JOHN;
		ServiceController<SignalRService> controller = Robolectric.buildService(SignalRService.class).create();
		// The binder from onBind yields the created service instance, so sendMessage is called on
		// it directly rather than through an intent.
		SignalRService service = ((SignalRService.LocalBinder) controller.get().onBind(new Intent())).getService();
		service.sendMessage("John Smith", JOHN, "1", "Site meeting at nine", PROJECT);

		JsonArray args = null;
		long until = System.currentTimeMillis() + 30000;
		// Waits up to 30 seconds, checking every 20 ms. If no broadcast arrives, args stays null
		// and the assertion below fails on it.
		while (args == null && System.currentTimeMillis() < until) {
			for (JsonObject m : received)
				if (m.get("M").getAsString().equals("BroadcastProjectMessage"))
					args = m.getAsJsonArray("A");
			TimeUnit.MILLISECONDS.sleep(20);
		}
		// In the broadcast arguments, index 4 holds the text and index 1 the sender id; index 7 is
		// compared with the stored chat id further down.
		assertEquals("Site meeting at nine", args.get(4).getAsString());
		assertEquals(JOHN, args.get(1).getAsString());

		List<ItemMessage> stored = null;
		until = System.currentTimeMillis() + 30000;
		while ((stored == null || stored.isEmpty()) && System.currentTimeMillis() < until) {
			// Idling the main looper each round runs any work posted there before the chat history
			// is read again.
			shadowOf(Looper.getMainLooper()).idle();
			stored = new AppChatHistoryProjects(service).getChatListByProject(PROJECT);
			TimeUnit.MILLISECONDS.sleep(20);
		}
		assertEquals(1, stored.size());
		assertEquals("Site meeting at nine", stored.get(0).getMessage());
		assertEquals(args.get(7).getAsString(), stored.get(0).getChatID());
		// The service is destroyed only after every check has passed; on a failed assertion this
		// line is not reached.
		controller.destroy();
	}
}
