/*
 * Robolectric tests that drive the business listing screens of a logged-in MainActivity against a
 * ReplacementServer. Each test gets a fresh server and login. The helpers chain taps through the
 * UI: the category list, Retail's businesses, Acme Ltd's detail and then its contacts. Lists load
 * asynchronously, so every step waits on an AppHarness condition before it reads views. Most tests
 * end by querying the server through server.get or server.store and matching the raw JSON text,
 * which checks that a screen's save or sync reached the server and not only the screen.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/** Business Listings: categories, business list and search, detail, add business, contacts, tasks, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BusinessScreensTest {
	/**
	 * Fixed record identifiers that the tests match against server rows: ACME is sent as
	 * CompanyID, ALICE is expected as a task's or post's RecordID, MARY as AssignTo, JOHN as the
	 * userid for inserted businesses and RETAIL as their categoryid.
	 */
	static final String ACME = "b0000000-0000-4000-8000-000000000001";
	static final String ALICE = "c0000000-0000-4000-8000-000000000001";
	static final String MARY = "a0000000-0000-4000-8000-000000000002";
	static final String JOHN = "a0000000-0000-4000-8000-000000000001";
	static final String RETAIL = "70000000-0000-4000-8000-000000000061";
	/**
	 * Replaced in every setUp, so rows written by one test never reach another.
	 */
	ReplacementServer server;
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = ReplacementServer.start();
		activity = AppHarness.login(server, "john@example.com", "password1");
	}

	@After
	public void tearDown() throws Exception {
		// Stopping the server after each test is paired with the new one started in setUp.
		server.stop();
	}

	/**
	 * Returns whatever fragment currently fills content_frame; it can be null or a fragment with
	 * no view yet while a transaction is still pending, which is why the wait conditions check for
	 * both.
	 */
	Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Throws a NullPointerException if top() has no view yet, so callers use it only after a wait
	 * has seen the screen.
	 */
	View view(int id) {
		return top().getView().findViewById(id);
	}

	/** Waits for the screen's list to have rows. */
	ListView filled(final int id) {
		// The condition tests getView() before calling view(id), so polling while the fragment is
		// still being created returns false instead of throwing.
		AppHarness.waitUntil(() -> {
			View list = top().getView() == null ? null : view(id);
			return list instanceof ListView && ((ListView) list).getAdapter() != null
					&& ((ListView) list).getAdapter().getCount() > 0;
		});
		return (ListView) view(id);
	}

	/**
	 * The adapter can hold rows that are not businesses, such as the letter header before Acme
	 * Ltd; those are skipped, so an index into this list does not equal a list position.
	 */
	static List<String> businessNames(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof BusinessListClass) {
				names.add(((BusinessListClass) list.getAdapter().getItem(i)).getCompanyName());
			}
		}
		return names;
	}

	/**
	 * Returns null when no dialog has been shown, when the latest one is closed, or when it has no
	 * standard message view, so a test can tell that no alert is up.
	 */
	static String alertMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}

	void setText(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** The drawer's first screen, then the Retail category: its businesses. */
	FragmentBusinessList openRetail() {
		// The app opens on the category list after login; the two categories and their counts are
		// seeded server data, so a change there fails here first.
		AppHarness.waitUntil(() -> top() instanceof FragmentCategoryList);
		ListView categories = filled(R.id.lvInCategoryList);
		assertEquals(2, categories.getAdapter().getCount());
		CategoryClass construction = (CategoryClass) categories.getAdapter().getItem(0);
		CategoryClass retail = (CategoryClass) categories.getAdapter().getItem(1);
		assertEquals(Arrays.asList("Construction", "1", "Retail", "2"),
				Arrays.asList(construction.getCategoryName(), construction.getCount(), retail.getCategoryName(), retail.getCount()));
		// Position 1 is Retail, per the assertion above; a null view with position and id both 1
		// is enough for the list's click listener.
		categories.performItemClick(null, 1, 1);
		AppHarness.idle();
		AppHarness.waitUntil(() -> top() instanceof FragmentBusinessList);
		return (FragmentBusinessList) top();
	}

	/** Retail's business list, then a tap on Acme Ltd and on its Contacts button. */
	FragmentContactList openAcmeContacts() {
		// Reuses openRetail, so its category assertions also run before every contacts test.
		openRetail();
		ListView businesses = filled(R.id.lvInBusinessList);
		// Scans forward until the row is a business named Acme Ltd; the loop has no upper bound
		// and relies on Acme Ltd being in Retail's list.
		int acme = 0;
		while (!(businesses.getAdapter().getItem(acme) instanceof BusinessListClass
				&& "Acme Ltd".equals(((BusinessListClass) businesses.getAdapter().getItem(acme)).getCompanyName()))) {
			acme++;
		}
		businesses.performItemClick(null, acme, acme);
		AppHarness.idle();
		// Waiting for the company name, not only for the fragment type, ensures the detail has
		// been filled before its Contacts button is used.
		AppHarness.waitUntil(() -> top() instanceof FragmentBusinessDetail
				&& "Acme Ltd".equals(((TextView) view(R.id.lblCompanyNameInBusinessDetail)).getText().toString()));
		view(R.id.btnContactsInBusinessDetail).performClick();
		AppHarness.idle();
		// filled blocks until the contact list has at least one row before the fragment is
		// returned.
		filled(R.id.lvContactList);
		return (FragmentContactList) top();
	}

	/** Taps the action bar's More button, then the menu entry at this position. */
	void tapMore(int position) {
		// The More button sits in the action bar's custom view, not in the fragment, and opens a
		// popup whose content is the menu ListView.
		activity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).performClick();
		ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		menu.performItemClick(null, position, position);
		AppHarness.idle();
	}

	/**
	 * Casts every row to ContactClass and returns the first whose first name matches, or null when
	 * none does; callers then read from the result directly.
	 */
	static ContactClass contact(ListView list, String firstName) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ContactClass c = (ContactClass) list.getAdapter().getItem(i);
			if (firstName.equals(c.getFirstName())) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void categoryListShowsServerCategoriesAndOpensACategorysBusinesses() throws Exception {
		openRetail();
		ListView businesses = filled(R.id.lvInBusinessList);
		// Order matters: Acme Ltd is expected before Self Provision.
		assertEquals(Arrays.asList("Acme Ltd", "Self Provision"), businessNames(businesses));
		assertEquals("Retail", ((TextView) view(R.id.lblHeadingInBL)).getText().toString());
	}

	@Test
	public void searchFindsABusinessByNameAndAnEmptySearchSaysThereIsNothing() throws Exception {
		openRetail();
		filled(R.id.lvInBusinessList);
		EditText search = (EditText) view(R.id.txtSearchInBusinessList);
		// Submitting with the search action, not a button, is what moves the app to the search
		// results fragment.
		search.setText("north");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHarness.idle();
		AppHarness.waitUntil(() -> top() instanceof FragmentSearchBusinessList);
		assertEquals(Arrays.asList("Northwind Builders"), businessNames(filled(R.id.lvInSearchBusinessList)));

		// The empty case opens the search fragment directly with its arguments rather than typing,
		// so only the no-result display is under test.
		Bundle args = new Bundle();
		args.putString("B_SearchTerm", "no such business");
		args.putInt("Tab_SelectIndex", 2);
		AppHarness.open(activity, new FragmentSearchBusinessList(), args);
		AppHarness.waitUntil(() -> view(R.id.lblEmptyInSearchBusinessList).getVisibility() == View.VISIBLE);
		assertEquals("No records found", ((TextView) view(R.id.lblEmptyInSearchBusinessList)).getText().toString());
		// With no results the list is hidden entirely and the label takes its place.
		assertEquals(View.GONE, view(R.id.lvInSearchBusinessList).getVisibility());
	}

	@Test
	public void businessDetailShowsItsFieldsAndOpensItsContacts() throws Exception {
		FragmentContactList contacts = openAcmeContacts();
		ListView list = (ListView) contacts.getView().findViewById(R.id.lvContactList);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("alice@acme.example", contact(list, "Alice").getEmailID());

		// Going back from the contact list must show the same business detail again with its
		// fields filled.
		activity.getSupportFragmentManager().popBackStackImmediate();
		AppHarness.waitUntil(() -> top() instanceof FragmentBusinessDetail
				&& "Acme Ltd".equals(((TextView) view(R.id.lblCompanyNameInBusinessDetail)).getText().toString()));
		assertEquals("10 Market Road", ((TextView) view(R.id.lblAddressInBusinessDetail)).getText().toString());
		assertEquals("01622 100100", ((TextView) view(R.id.lblPhoneInBusinessDetail)).getText().toString());
		assertEquals("Retail", ((TextView) view(R.id.lblCategoryInBusinessDetail)).getText().toString());
		assertEquals("Alice Green", ((TextView) view(R.id.lblPrimaryContactInBusinessDetail)).getText().toString());
	}

	@Test
	public void addingABusinessSyncsItToTheServerAndAnEmptyNameIsRefused() throws Exception {
		Bundle args = new Bundle();
		args.putBoolean("isAllAccount", false);
		AppHarness.open(activity, new FragmentAddBusiness(), args);
		// Saving with every field empty must raise the name alert first and stay on the form.
		view(R.id.btnSaveInAB).performClick();
		assertEquals("Please enter the business name.", alertMessage());

		setText(R.id.txtBusinessNameInAB, "Globex Services");
		setText(R.id.txtAddressOneAB, "7 Dock Street");
		setText(R.id.txtPhoneNoInAB, "01622 555555");
		final Spinner types = (Spinner) view(R.id.spnCustomerTypeInAB);
		// The customer type spinner is filled from the server, so the test waits until it has more
		// than one entry and position 1 exists.
		AppHarness.waitUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
		types.setSelection(1);
		// The listener is called directly as well so the fragment records the type before the save
		// click, without waiting for a layout pass to dispatch the selection.
		types.getOnItemSelectedListener().onItemSelected(types, null, 1, 1);
		view(R.id.btnSaveInAB).performClick();

		AppHarness.waitUntil(() -> top() instanceof FragmentBusinessDetail
				&& "Globex Services".equals(((TextView) view(R.id.lblCompanyNameInBusinessDetail)).getText().toString()));
		// Queries the server by search text; the assertion's message is the raw response, so a
		// failure shows what was stored.
		String stored = server.get("GetAllAccBusinessDetails", "SearchText", "Globex");
		assertTrue(stored, stored.contains("\"CompanyName\":\"Globex Services\"") && stored.contains("\"PhoneNo\":\"01622 555555\""));
	}

	@Test
	public void cancellingTheCategoryListOfANewBusinessKeepsTheCategoriesChosenBefore() throws Exception {
		Bundle args = new Bundle();
		args.putBoolean("isAllAccount", false);
		AppHarness.open(activity, new FragmentAddBusiness(), args);
		TextView categories = (TextView) view(R.id.btnCategorySelectInAB);
		// Keeps the button's text before any choice so the test can show that a choice changed it.
		String none = categories.getText().toString();
		categories.performClick();
		// Ticks the second item in the multi-choice category dialog, then confirms with the
		// positive button.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.idle();
		String chosen = categories.getText().toString();
		assertTrue(chosen, !chosen.equals(none));

		categories.performClick();
		// Reopening the dialog and cancelling it must leave the text showing the earlier choice,
		// not revert it to none.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHarness.idle();
		assertEquals(chosen, categories.getText().toString());
	}

	@Test
	public void theEditOptionShowsTheEditIconOnTheShownContactRowsAndOpensTheEditScreen() throws Exception {
		// MakeEditOption is called on the fragment directly rather than through the More menu.
		openAcmeContacts().MakeEditOption();
		AppHarness.idle();
		// Reads the first visible row's child view, which exists only after layout, hence the idle
		// before it.
		View edit = ((ListView) view(R.id.lvContactList)).getChildAt(0).findViewById(R.id.imgEditContactInCLA);
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.performClick();
		AppHarness.idle();
		assertTrue(top() instanceof FragmentEditContact);
	}

	@Test
	public void allAccountsBusinessPagesAreStillListedOnReturnFromABusiness() throws Exception {
		// Each loop adds one Retail business through the server, for example Shop 10 at 10 Mall
		// with phone 01622 400010; with the seeded Acme Ltd and Self Provision, Retail then holds
		// 22 businesses.
		for (int i = 10; i < 30; i++) { // 20 more Retail businesses: two pages in all
			server.get("InsertBusinessDetails", "userid", JOHN, "companyname", "Shop " + i, "address1", i + " Mall",
					"phoneno", "01622 4000" + i, "categoryid", RETAIL);
		}
		AppHarness.waitUntil(() -> top() instanceof FragmentCategoryList);
		// The all accounts option must be chosen before the category is opened, so that the
		// business list pages through all accounts.
		view(R.id.radbtnAllAcInCategoryList).performClick();
		AppHarness.idle();
		filled(R.id.lvInCategoryList).performItemClick(null, 1, 1); // Retail
		AppHarness.idle();
		// The first page shows 20 businesses; Load More brings in the other two, for 22.
		AppHarness.waitUntil(() -> top() instanceof FragmentBusinessList && top().getView() != null
				&& businessNames(filled(R.id.lvInBusinessList)).size() == 20);
		((FragmentBusinessList) top()).BtnLoadMore.performClick();
		AppHarness.waitUntil(() -> businessNames(filled(R.id.lvInBusinessList)).size() == 22);
		filled(R.id.lvInBusinessList).performItemClick(null, 1, 1); // Acme Ltd, under the "A" header
		AppHarness.idle();
		AppHarness.waitUntil(() -> top() instanceof FragmentBusinessDetail);
		// Counts the dialogs shown before going back; AppHarness.waitForProgress takes that count
		// as its baseline.
		int shown = ShadowDialog.getShownDialogs().size();
		activity.getSupportFragmentManager().popBackStackImmediate();
		AppHarness.waitForProgress(shown);
		// After returning from the detail, both pages must still be listed, not only the first 20.
		assertEquals(22, businessNames(filled(R.id.lvInBusinessList)).size());
	}

	@Test
	public void addingAndEditingAContactKeepsTheChangeOnTheServer() throws Exception {
		// The add contact screen is reached by calling the list fragment's method directly.
		openAcmeContacts().GotoAddContactFragment();
		AppHarness.idle();
		assertTrue(top() instanceof FragmentAddContact);
		setText(R.id.txtFirstNameInAddContact, "Carol");
		setText(R.id.txtSurnameInAddContact, "Black");
		setText(R.id.txtEmailInAddContact, "carol@acme.example");
		setText(R.id.txtPhoneNoInAddContact, "01622 100102");
		view(R.id.btnSaveInAddContact).performClick();
		// Two rows means Alice plus the new Carol, which shows that the list was reloaded after
		// the save.
		AppHarness.waitUntil(() -> top() instanceof FragmentContactList && top().getView() != null
				&& ((ListView) view(R.id.lvContactList)).getAdapter() != null
				&& ((ListView) view(R.id.lvContactList)).getAdapter().getCount() == 2);
		assertTrue(server.get("GetContactDetails", "CompanyID", ACME).contains("\"EmailID\":\"carol@acme.example\""));

		ContactClass carol = contact((ListView) view(R.id.lvContactList), "Carol");
		((FragmentContactList) top()).GotoEditContactFragment(carol);
		AppHarness.idle();
		assertTrue(top() instanceof FragmentEditContact);
		// The edit screen reuses the add contact form's view ids, so the same ids are read and
		// written here.
		assertEquals("01622 100102", ((EditText) view(R.id.txtPhoneNoInAddContact)).getText().toString());
		setText(R.id.txtPhoneNoInAddContact, "01622 100199");
		view(R.id.btnSaveInAddContact).performClick();
		AppHarness.waitUntil(() -> top() instanceof FragmentContactList);
		String stored = server.get("GetContactDetails", "CompanyID", ACME);
		// The old number must be gone from the server's answer, so the edit has to replace the row
		// rather than add a second one.
		assertTrue(stored, stored.contains("\"PhoneNo\":\"01622 100199\"") && !stored.contains("01622 100102"));
	}

	@Test
	public void aContactsTasksAndABusinesssCommentsShowTheServersRows() throws Exception {
		FragmentContactList contacts = openAcmeContacts();
		contacts.GotoViewTaskFragment(contact((ListView) view(R.id.lvContactList), "Alice"));
		AppHarness.idle();
		ListView tasks = filled(R.id.lvViewTaskList);
		assertEquals(1, tasks.getAdapter().getCount());
		assertEquals("Send Alice the quote", ((TaskClass) tasks.getAdapter().getItem(0)).getTaskTitle());

		Bundle args = new Bundle();
		args.putString("B_CompanyId", ACME);
		// The business detail is opened directly by company id instead of through the category
		// list.
		AppHarness.open(activity, new FragmentBusinessDetail(), args);
		AppHarness.waitUntil(() -> "Acme Ltd".equals(((TextView) view(R.id.lblCompanyNameInBusinessDetail)).getText().toString()));
		view(R.id.btnCommentsInBusinessDetail).performClick();
		AppHarness.idle();
		AppHarness.waitUntil(() -> top() instanceof FragmentCommentList && top().getView() != null
				&& ((LinearLayout) view(R.id.linearLayoutCommentContatiner)).getChildCount() > 0);
		// findViewById returns the first matching view in the container, so this reads the first
		// comment shown.
		TextView message = (TextView) view(R.id.linearLayoutCommentContatiner).findViewById(R.id.lblMessageInBU);
		assertEquals("Renewal quote sent", message.getText().toString());
	}

	@Test
	public void aTaskAddedFromAContactsMoreMenuIsSavedOnTheServer() throws Exception {
		openAcmeContacts();
		tapMore(2); // Add Task
		final Spinner assigned = (Spinner) view(R.id.spnAssignedSelectInAT);
		final Spinner status = (Spinner) view(R.id.spnStatusTaskSelectInAT);
		// Both spinners are filled from the server; more than two assignee entries are needed for
		// position 2 to exist.
		AppHarness.waitUntil(() -> assigned.getAdapter() != null && assigned.getAdapter().getCount() > 2 && status.getAdapter() != null);
		setText(R.id.txtTaskTitleInAT, "Survey the plant room");
		// The idle lets the spinner deliver the selection to the form before Add is tapped.
		assigned.setSelection(2); // Mary Jones
		AppHarness.idle();
		view(R.id.btnAddInAT).performClick();
		AppHarness.waitUntil(() -> top() instanceof FragmentViewTask);
		String stored = server.store();
		// Matches the stored task as one run of JSON text, so the fields must appear in exactly
		// this order: the contact as RecordID, EntityID 2, the title and then Mary as AssignTo.
		assertTrue(stored, stored.contains("\"RecordID\":\"" + ALICE + "\",\"EntityID\":\"2\",\"TaskTitle\":\"Survey the plant room\",\"AssignTo\":\"" + MARY + "\""));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded and encoded for real, as on a device
	public void anImagePostedOnAContactsHistoryWallReachesAzuriteAndTheServer() throws Exception {
		openAcmeContacts();
		// Entry 4 of the contact's More menu opens the history wall.
		tapMore(4); // Comments: the contact's history wall
		view(R.id.btnAttach).performClick();
		AppHarness.idle();
		view(R.id.btn_hw_pick).performClick();
		File picture = new File(activity.getExternalFilesDir(null), "valve.png");
		// Writes a real 64 by 48 PNG into the app's external files directory, so the picture the
		// app decodes exists on disk.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
		// Answers the picker intent the app just started with RESULT_OK and a file URI, the way a
		// gallery app would return a chosen image.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		setText(R.id.txt_hw_caption, "Valve before repair");
		view(R.id.btn_hw_post).performClick();
		AppHarness.idle();
		assertTrue(top() instanceof FragmentJobHistoryWallList);
		// The third entry under Settings in the drawer is the sync, which sends the queued post
		// and its image to the server.
		AppHarness.tapDrawer(activity, "Settings", 3); // Sync
		AppHarness.waitUntil(() -> server.get("GetHistorywallComments", "recordid", ALICE).contains("Valve before repair"));
		// Captures the HistoryWallID of a post whose DocumentName starts with HW_; [^}]* keeps the
		// match inside one JSON object, so the id belongs to that same post.
		Matcher post = Pattern.compile("\"DocumentName\":\"HW_[^\"]+\"[^}]*\"HistoryWallID\":\"([^\"]+)\"")
				.matcher(server.get("GetHistorywallComments", "recordid", ALICE));
		assertTrue(post.find());
		// The server hands out the image from Azurite.
		assertEquals("PNG", server.get("GetHistorywallDocumentByID/" + post.group(1)).substring(1, 4));
	}
}
