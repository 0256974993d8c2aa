/*
 * Robolectric tests cover the video assist calls, the opportunity push and its calls, a call's
 * owner, and the opportunity category stages. One ReplacementServer is started before the class
 * and stopped after it. Its data therefore carries from one test to the next, while each test logs
 * in and builds its own activity. Before every test, ShadowMediaPlayer gets a media info provider
 * so the call screen's ringtone can play. The current and row helpers read the shown fragment and
 * pick one record out of the server's JSON answers.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.pojo.CallList;
import com.ixbevia.teamkonnect.pojo.CallStages;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoAssistAndOpportunitiesTest {

	static final String SEED_CALL = "40000000-0000-4000-8000-000000000001";
	/**
	 * Opportunity id carried by the push, expected on the single listed opportunity, and matched
	 * as CompanyCallID on the synced call.
	 */
	static final String SEED_OPPORTUNITY = "20000000-0000-4000-8000-000000000021";
	/**
	 * Existing call of that opportunity, reopened by the owner test.
	 */
	static final String SEED_OPPORTUNITY_CALL = "20000000-0000-4000-8000-000000000031";
	/**
	 * User id chosen as the call's owner and expected back in the local call details.
	 */
	static final String MARY = "a0000000-0000-4000-8000-000000000002";
	/**
	 * Stage id matched against CallStages.getStageID to find the row labelled "Proposal".
	 */
	static final String PROPOSAL_STAGE = "8";
	/**
	 * Static because it is shared by every test in the class, from startServer to stopServer.
	 */
	static ReplacementServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ReplacementServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The call screen's ringtone plays through the host's media player, which needs to know the sound. */
	@Before
	public void ringtone() {
		// Any data source gets a default MediaInfo, so the shadow player accepts the ringtone's
		// source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Static and given the activity, because the push test reads a MainActivity it builds itself
	 * rather than the login's.
	 */
	static Fragment current(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Parses the server's JSON array and returns the first object whose value under key equals
	 * value, ignoring case. optString gives "" for a missing key, so such objects never match a
	 * non-empty value. The method returns null when nothing matches.
	 */
	static JSONObject row(String json, String key, String value) throws Exception {
		JSONArray rows = new JSONArray(json);
		for (int i = 0; i < rows.length(); i++) {
			if (value.equalsIgnoreCase(rows.getJSONObject(i).optString(key))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	@Test
	public void videoAssistListsTheCallsAndPlacesAVideoCallThatTheServerRecordsWithItsEnd() throws Exception {
		final MainActivity main = AppHarness.login(server, "mary@example.com", "password2");
		// The logged-in user's id, later used to query the server's rows for this user.
		String mary = AppUtils.G_USERID;
		AppHarness.tapDrawer(main, "Video Assist", -1);
		View list = current(main).getView();
		ListView calls = (ListView) list.findViewById(R.id.lst_call);
		// The list shows the server's calls, with "Boiler help" first.
		assertEquals("Boiler help", ((CallList) calls.getAdapter().getItem(0)).getCallTitle());

		list.findViewById(R.id.fab).performClick();
		AppHarness.idle();
		final FragmentVideoAssistCall call = (FragmentVideoAssistCall) current(main);
		// Chooses a video call; the wait below needs the mike control to be visible and the
		// progress text to read "Engineer available".
		call.getView().findViewById(R.id.container_select_videocall).performClick();
		final View mike = call.getView().findViewById(R.id.toolbar_mike);
		final TextView progress = (TextView) call.getView().findViewById(R.id.txt_progress);
		AppHarness.waitUntil(() -> mike.getVisibility() == View.VISIBLE && progress.getText().toString().startsWith("Engineer available"));
		// The call id is read from the live call request before the call ends, then used to find
		// its stored row on the server.
		String callId = call.objCallRequest.getCallID();

		// toolbar_call ends the call, which brings up FragmentEditVideoCall for it.
		call.getView().findViewById(R.id.toolbar_call).performClick();
		AppHarness.waitUntil(() -> current(main) instanceof FragmentEditVideoCall);
		JSONObject stored = row(server.get("ListOfflineVideoAssistSupport", "UserID", mary), "CallID", callId);
		// The server holds the call with status "1" and an end time in the "Date(" form.
		assertEquals("1", stored.getString("CallStatusID"));
		assertTrue(stored.getString("CallEndedOn").startsWith("Date("));
		// The edit screen's title begins with the caller's name followed by " to ".
		assertTrue(((TextView) current(main).getView().findViewById(R.id.txt_calltitle)).getText().toString().startsWith("Mary Jones to "));
	}

	@Test
	public void editingACallsNotesKeepsThemAndSyncsThem() throws Exception {
		MainActivity main = AppHarness.login(server, "mary@example.com", "password2");
		final String mary = AppUtils.G_USERID;
		Bundle args = new Bundle();
		args.putString(FragmentEditVideoCall.ARG_CALL_ID, SEED_CALL);
		AppHarness.open(main, new FragmentEditVideoCall(), args);
		((EditText) current(main).getView().findViewById(R.id.txt_customernotes)).setText("Customer happy with the fix");
		current(main).getView().findViewById(R.id.btn_save).performClick();
		// The save writes straight to the local store, so this is checked with no wait.
		assertEquals("Customer happy with the fix", new AppVideoAssistSupportHelper(main).getCallDetail(SEED_CALL).getCustomerComments());

		// A second, fresh fragment proves the notes are loaded back from the store and not kept in
		// the old view.
		AppHarness.open(main, new FragmentEditVideoCall(), args);
		assertEquals("Customer happy with the fix",
				((EditText) current(main).getView().findViewById(R.id.txt_customernotes)).getText().toString());
		// The test relies on opening Settings to start a sync, then polls the server for the new
		// notes.
		AppHarness.tapDrawer(main, "Settings", 3);
		AppHarness.waitUntil(() -> "Customer happy with the fix".equals(
				row(server.get("ListOfflineVideoAssistSupport", "UserID", mary), "CallID", SEED_CALL).getString("CustomerComments")));
	}

	@Test
	public void anOpportunityPushOpensTheOpportunityAndACallAddedToItIsSavedAndSynced() throws Exception {
		AppHarness.login(server, "john@example.com", "password1");
		final String john = AppUtils.G_USERID;
		// The extras describe the push; their values are passed as they stand.
		Intent push = new Intent(MyApplication.getAppContext(), ActivitySplash.class)
				.putExtra("EntityID", "10").putExtra("RecordID", SEED_OPPORTUNITY).putExtra("NotificationType", "101");
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, push).setup().get();
		// Advances the main looper two seconds so the splash starts its next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// MainActivity is built from the intent the splash started, so it receives what the splash
		// passed on.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		AppHarness.idle();
		// The push is routed once a sync has finished.
		AppHarness.tapDrawer(main, "Settings", 3);
		AppHarness.waitUntil(() -> current(main) instanceof FragmentEditOpportunity);
		// Waits out the sync's progress dialog before the form's fields are read.
		AppHarness.waitForProgress(0);
		View form = current(main).getView();
		assertEquals("5000", ((EditText) form.findViewById(R.id.txt_Value)).getText().toString());
		// The seeded opportunity arrives with one call listed.
		assertEquals(1, ((LinearLayout) form.findViewById(R.id.layout_Calls)).getChildCount());

		form.findViewById(R.id.btn_AddCall).performClick();
		AppHarness.waitUntil(() -> current(main).getView() != null && current(main).getView().findViewById(R.id.txt_Comments) != null);
		View callForm = current(main).getView();
		((EditText) callForm.findViewById(R.id.txt_Comments)).setText("Sent the quote");
		((Spinner) callForm.findViewById(R.id.spinner_Stage)).setSelection(3);
		callForm.findViewById(R.id.imgView_Save).performClick();
		// The save asks for confirmation; the positive button completes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.waitUntil(() -> current(main) instanceof FragmentEditOpportunity);
		// Back on the opportunity, the new call makes two.
		assertEquals(2, ((LinearLayout) current(main).getView().findViewById(R.id.layout_Calls)).getChildCount());

		AppHarness.tapDrawer(main, "Settings", 3);
		AppHarness.waitUntil(() -> {
			JSONObject call = row(server.get("ListOfflineDownloadCompanyCallDetails", "UserID", john), "Comments", "Sent the quote");
			// The synced call must belong to SEED_OPPORTUNITY and be flagged as its latest call.
			return call != null && call.getString("CompanyCallID").equalsIgnoreCase(SEED_OPPORTUNITY) && "1".equals(call.getString("IsLatestCall"));
		});
	}

	@Test
	public void aCallIsSavedWithTheOwnerChosenForIt() throws Exception {
		MainActivity main = AppHarness.login(server, "john@example.com", "password1");
		Bundle args = new Bundle();
		args.putString(FragmentAddEditCall.ARG_COMPANYCALL_ID, SEED_OPPORTUNITY);
		args.putString(FragmentAddEditCall.ARG_CALL_ID, SEED_OPPORTUNITY_CALL);
		AppHarness.open(main, new FragmentAddEditCall(), args);
		FragmentAddEditCall call = (FragmentAddEditCall) current(main);
		((Spinner) call.getView().findViewById(R.id.spinner_Owner)).setSelection(call.Lst_CommonUsers.indexOf(new CommonClass(MARY, "")));
		call.getView().findViewById(R.id.imgView_Save).performClick();
		// Confirms the save dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Checked in the local call store, with no sync.
		assertEquals(MARY, new AppCallDetails(main).getCallDetail(SEED_OPPORTUNITY_CALL).getUserID());
	}

	@Test
	public void theOpportunityCategoriesShowTheStagesWithTheirCountsAndOpenAStagesList() throws Exception {
		final MainActivity main = AppHarness.login(server, "john@example.com", "password1");
		AppHarness.tapDrawer(main, "Opportunity Manager", -1);
		ListView stages = (ListView) current(main).getView().findViewById(R.id.listView_OpportunityCategory);
		int proposal = -1;
		Map<String, View> sections = new HashMap<>();
		// One pass records the Proposal row's position and keeps, for each section label, the
		// first row shown under it; putIfAbsent makes later rows of the same section leave the
		// stored one alone.
		for (int i = 0; i < stages.getAdapter().getCount(); i++) {
			CallStages stage = (CallStages) stages.getAdapter().getItem(i);
			if (PROPOSAL_STAGE.equalsIgnoreCase(stage.getStageID())) {
				proposal = i;
			}
			View section = stages.getAdapter().getView(i, null, stages);
			sections.putIfAbsent(((TextView) section.findViewById(R.id.txt_section)).getText().toString(), section);
		}
		// John, a rep, also sees the active opportunities he manages and the closed won and lost ones.
		assertEquals("John Smith", ((TextView) sections.get("Active opportunities by rep").findViewById(R.id.txt_stagename)).getText().toString());
		assertEquals("12000", ((TextView) sections.get("Closed won").findViewById(R.id.txt_value)).getText().toString());
		assertEquals("800", ((TextView) sections.get("Closed lost").findViewById(R.id.txt_value)).getText().toString());
		// The row with stage id "8" is labelled "Proposal".
		assertEquals("Proposal", ((TextView) stages.getAdapter().getView(proposal, null, stages).findViewById(R.id.txt_stagename)).getText().toString());
		View row = stages.getAdapter().getView(proposal, null, stages);
		// Proposal holds one opportunity worth 5000, the seeded one.
		assertEquals("1", ((TextView) row.findViewById(R.id.txt_count)).getText().toString());
		assertEquals("5000", ((TextView) row.findViewById(R.id.txt_value)).getText().toString());

		// Clicking the Proposal row opens FragmentOpportunityList for that stage.
		stages.performItemClick(row, proposal, proposal);
		AppHarness.waitUntil(() -> current(main) instanceof FragmentOpportunityList
				&& ((ListView) current(main).getView().findViewById(R.id.listView_Opportunity)).getAdapter() != null);
		ListView opportunities = (ListView) current(main).getView().findViewById(R.id.listView_Opportunity);
		assertEquals(1, opportunities.getAdapter().getCount());
		// The only opportunity listed is the seeded one.
		assertEquals(SEED_OPPORTUNITY, ((com.ixbevia.teamkonnect.pojo.OpportunityList) opportunities.getAdapter().getItem(0)).getCompanyCallID());
	}
}
