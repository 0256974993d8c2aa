/*
 * Builds the form from local database helpers and saves it back to them. onCreate reads the
 * optional ARG_COMPANYCALL_ID, onCreateView wires the views and a date picker, and onStart fills
 * every spinner and the product checkboxes once per view before calling the fillData hook. Saving
 * validates, writes the CompanyCall (insert when objCompanyCall is null, update otherwise),
 * rewrites its interest rows from the ticked boxes and ends in the afterSave hook;
 * FragmentEditOpportunity overrides that hook along with fillData. Each spinner's position indexes
 * the matching Lst_ list, and each checkbox in layout_Interests indexes Lst_Interests, so those
 * lists and views must change together.
 */
package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppCommonHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppStringMap;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.ItemInterest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The opportunity (CompanyCall) form: company, contact, owner, interest, value, source,
 * competitor, contract expiry and the products of interest. Here it creates a new opportunity and
 * then opens FragmentAddEditCall for its first call; FragmentEditOpportunity fills the same form
 * from a stored one and lists its calls.
 */
public class FragmentAddOpportunity extends Fragment {
    public static final String MODULE = "FragmentAddOpportunity";
    /**
     * Argument keys shared with FragmentAddEditCall, which receives them from
     * GotoFragmentAddEditCall.
     */
    static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
    static final String ARG_CALL_ID = "ARG_CALL_ID";
    /**
     * Static and rewritten before logging and navigation, so both are shared by every instance.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    Context mContext;
    ActionBarActivity mActivity;
    FragmentManager mManager;
    Typeface tf_dosis_book;
    /**
     * Empty unless the arguments carry ARG_COMPANYCALL_ID; the Add Call button passes it on as is.
     */
    String Str_CompanyCallId = "";
    /** The stored opportunity being edited; null while creating one. */
    CompanyCall objCompanyCall = null;
    TextView lblHeader, txt_ContractExpiry;
    ImageView imgView_Save;
    Spinner spinner_Company, spinner_Contact, spinner_Owner, spinner_Source, spinner_Competitor;
    EditText txt_Interest, txt_Value;
    LinearLayout layout_Interests, layout_CallsSection, layout_Calls;
    Button btn_AddCall;
    /**
     * Position i of each spinner is element i of its list. The company, contact, source and
     * competitor lists start with a placeholder whose id is empty, while the user list has none.
     */
    ArrayList<CommonClass> Lst_Companies, Lst_Contacts = new ArrayList<CommonClass>(), Lst_Users, Lst_Sources, Lst_Competitors;
    /**
     * Element i matches the checkbox at child index i of layout_Interests, as showInterests builds
     * them.
     */
    ArrayList<ItemInterest> Lst_Interests = new ArrayList<ItemInterest>();
    /** The company whose contacts the contact spinner holds. */
    String Str_ContactsCompanyId = null;
    /**
     * Either empty or text of the form "Date(<millis>)", as built by the date picker.
     */
    String Str_ContractExpiry = "";
    DatePickerDialog expiryDatePickerDialog;

    public FragmentAddOpportunity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            Bundle Args = getArguments();
            if (Args != null && Args.containsKey(ARG_COMPANYCALL_ID)) {
                Str_CompanyCallId = Args.getString(ARG_COMPANYCALL_ID);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_opportunity, container, false);
        TAG = "onCreateView:";
        try {
            // Loaded before initUI, which applies it to the header and text fields.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            initUI(view);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    private void initUI(View view) {
        lblHeader = (TextView) view.findViewById(R.id.lblHeader);
        imgView_Save = (ImageView) view.findViewById(R.id.imgView_Save);
        spinner_Company = (Spinner) view.findViewById(R.id.spinner_Company);
        spinner_Contact = (Spinner) view.findViewById(R.id.spinner_Contact);
        spinner_Owner = (Spinner) view.findViewById(R.id.spinner_Owner);
        spinner_Source = (Spinner) view.findViewById(R.id.spinner_Source);
        spinner_Competitor = (Spinner) view.findViewById(R.id.spinner_Competitor);
        txt_Interest = (EditText) view.findViewById(R.id.txt_Interest);
        txt_Value = (EditText) view.findViewById(R.id.txt_Value);
        txt_ContractExpiry = (TextView) view.findViewById(R.id.txt_ContractExpiry);
        layout_Interests = (LinearLayout) view.findViewById(R.id.layout_Interests);
        layout_CallsSection = (LinearLayout) view.findViewById(R.id.layout_CallsSection);
        layout_Calls = (LinearLayout) view.findViewById(R.id.layout_Calls);
        btn_AddCall = (Button) view.findViewById(R.id.btn_AddCall);
        lblHeader.setTypeface(tf_dosis_book);
        txt_Interest.setTypeface(tf_dosis_book);
        txt_Value.setTypeface(tf_dosis_book);
        txt_ContractExpiry.setTypeface(tf_dosis_book);
        lblHeader.setText("Add Opportunity");

        View customView = mActivity.getSupportActionBar().getCustomView();
        customView.findViewById(R.id.btnMore).setVisibility(View.INVISIBLE);
        TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
        lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
        lblAppHeaderView.setText("Opportunity Listing");

        // The picker opens on today's date in the device's time zone.
        Calendar now = Calendar.getInstance();
        expiryDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The chosen day is set on a cleared GMT calendar, so the value is midnight GMT of
                // that day. The GMT formatter in setContractExpiry then shows the same day
                // whatever the device's time zone.
                Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                date.clear();
                date.set(year, monthOfYear, dayOfMonth);
                setContractExpiry("Date(" + date.getTimeInMillis() + ")");
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        imgView_Save.setOnClickListener(_OnClickListener);
        txt_ContractExpiry.setOnClickListener(_OnClickListener);
        btn_AddCall.setOnClickListener(_OnClickListener);
        spinner_Company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is set only after Lst_Companies is filled, so the position indexes
                // that list; the placeholder at position 0 loads contacts for the empty id.
                loadContacts(Lst_Companies.get(position).getObjectId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            // A view that is already filled keeps the user's selections when the fragment starts again.
            if (spinner_Company.getAdapter() != null) {
                return;
            }
            // Only rows with DeletedFlag '0' are listed, sorted by name, before the placeholder
            // goes in at position 0.
            Lst_Companies = new AppCommonHelper(mContext).getOfflineTaskRecorNameByQuery("SELECT CompanyID AS RecordId, CompanyName AS RecordName FROM Company WHERE DeletedFlag = '0' ORDER BY CompanyName");
            Lst_Companies.add(0, new CommonClass("", "Select Company"));
            spinner_Company.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Companies));
            // Cleared so that the next call cannot match an earlier company and skip loading.
            // loadContacts("") then fills the contact spinner for the empty placeholder id, and
            // the company spinner's first report of position 0 returns early.
            Str_ContactsCompanyId = null;
            loadContacts("");

            // The owner spinner has no placeholder and starts on the signed-in user, at the
            // position GetCommonClsSelectedPositionNew finds for G_USERID.
            Lst_Users = new AppAllUsersHelper(mContext).getAllUsersListForSpinner();
            spinner_Owner.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Users));
            spinner_Owner.setSelection(AppUtils.GetCommonClsSelectedPositionNew(Lst_Users, AppUtils.G_USERID));

            AppStringMap objStringMap = new AppStringMap(mContext);
            Lst_Sources = objStringMap.getStringMapByFieldAndEntityId("32", "3");
            Lst_Sources.add(0, new CommonClass("", "Select Source"));
            spinner_Source.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Sources));
            Lst_Competitors = objStringMap.getStringMapByFieldAndEntityId("33", "3");
            Lst_Competitors.add(0, new CommonClass("", "Select Competitor"));
            spinner_Competitor.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Competitors));

            // fillData runs last, after every list and checkbox exists, so the edit form can
            // select items within them.
            showInterests(new AppCompanyCallInterest(mContext).getProductsList());
            fillData();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /** Nothing to fill for a new opportunity; FragmentEditOpportunity loads the stored one. */
    void fillData() {
    }

    /** A new opportunity gets its first call (and with it its stage) next. */
    void afterSave(String companyCallId) {
        // This form is popped before the call form is pushed, so Back from the call form does not
        // show this form again.
        mManager.popBackStack();
        GotoFragmentAddEditCall(companyCallId, "");
    }

    /**
     * Loads the contacts of one company into the contact spinner, with a placeholder at position
     * 0. Selecting company A and then A again loads once; switching to B replaces the list and
     * resets the contact choice.
     */
    void loadContacts(String companyId) {
        // The company spinner reports its selection again after each layout; the contacts already
        // loaded for that company, and the contact chosen among them, stay.
        if (companyId.equals(Str_ContactsCompanyId)) {
            return;
        }
        Str_ContactsCompanyId = companyId;
        Lst_Contacts = new AppContactHelper(mContext).getContactsByCompany4Spinner(companyId);
        Lst_Contacts.add(0, new CommonClass("", "Select Contact"));
        spinner_Contact.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity, Lst_Contacts));
    }

    /**
     * Rebuilds the checkboxes from scratch, one per item in list order, so child index i always
     * matches element i of Lst_Interests; the ticked state comes from isSelect.
     */
    void showInterests(ArrayList<ItemInterest> items) {
        Lst_Interests = items;
        layout_Interests.removeAllViews();
        for (ItemInterest item : items) {
            CheckBox chk = new CheckBox(mContext);
            chk.setTypeface(tf_dosis_book);
            // A non-empty value follows the product name after two spaces.
            chk.setText(item.getProductName() + (TextUtils.isEmpty(item.getValue()) ? "" : "  " + item.getValue()));
            chk.setChecked(item.isSelect());
            layout_Interests.addView(chk);
        }
    }

    /**
     * Keeps the raw value and shows it as dd/MM/yyyy in GMT. The digits between the five-character
     * "Date(" prefix and the closing bracket are parsed as millis, so "Date(123)" parses 123.
     * Empty text, a null value or any other shape throws here and clears the shown text, while
     * Str_ContractExpiry keeps what was passed (empty for null).
     */
    void setContractExpiry(String value) {
        Str_ContractExpiry = value == null ? "" : value;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            txt_ContractExpiry.setText(formatter.format(new java.util.Date(Long.parseLong(Str_ContractExpiry.substring(5, Str_ContractExpiry.length() - 1)))));
        } catch (Exception e) {
            txt_ContractExpiry.setText("");
        }
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            try {
                switch (v.getId()) {
                    case R.id.imgView_Save:
                        if (isValid()) {
                            saveDetails();
                        }
                        break;
                    case R.id.txt_ContractExpiry:
                        expiryDatePickerDialog.show();
                        break;
                    case R.id.btn_AddCall:
                        // Uses the opportunity id from the arguments, which is empty on a new
                        // form.
                        GotoFragmentAddEditCall(Str_CompanyCallId, "");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Only the company is required, position 0 being its placeholder; contact, source and
     * competitor may stay on their placeholders and save as empty ids. A non-empty value must
     * parse as a double, so "12.5" passes and "12,5" or "abc" fails; an empty value passes.
     */
    boolean isValid() {
        if (spinner_Company.getSelectedItemPosition() <= 0) {
            AppUtils.showDialog(mContext, "Please select company.");
            return false;
        }
        String value = txt_Value.getText().toString().trim();
        if (!value.isEmpty()) {
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                AppUtils.showDialog(mContext, "Please enter a valid value.");
                return false;
            }
        }
        return true;
    }

    void saveDetails() {
        TAG = "saveDetails";
        Log.d(MODULE, TAG);
        AppCompanyCall objHelper = new AppCompanyCall(mContext);
        // When editing, obj is the stored object itself, so only the fields set after this block
        // change.
        CompanyCall obj = objCompanyCall;
        if (obj == null) {
            obj = new CompanyCall();
            // A new opportunity gets a random UUID as its id, which the interest rows and
            // afterSave then use.
            obj.setCompanyCallID(UUID.randomUUID().toString());
            obj.setCompanyID(Lst_Companies.get(spinner_Company.getSelectedItemPosition()).getObjectId());
            // A contact left on its placeholder stores an empty ContactID.
            obj.setContactID(Lst_Contacts.get(spinner_Contact.getSelectedItemPosition()).getObjectId());
            obj.setUserID(AppUtils.G_USERID);
            obj.setIsShared("0");
            obj.setIsActiveStatus("1");
            obj.setInitialCallDateTime(AppUtils.GetDateTime_Sqlite());
            obj.setOpportunityDateTime("");
            obj.setRefCompanyCallID("");
            obj.setInterestID("");
            obj.setSourceFieldID(Lst_Sources.get(spinner_Source.getSelectedItemPosition()).getObjectId());
            obj.setCompetitorID(Lst_Competitors.get(spinner_Competitor.getSelectedItemPosition()).getObjectId());
            obj.setContractExpirydate(Str_ContractExpiry);
            obj.setDeletedFlag("0");
            obj.setCreatedBy(AppUtils.G_USERID);
            obj.setCreatedOn(AppUtils.GetDateTime_Sqlite());
            obj.setBusinessProjectID("");
        }
        // With an empty user list, the signed-in user becomes the manager instead of reading a
        // spinner position.
        obj.setManagerID(Lst_Users.isEmpty() ? AppUtils.G_USERID : Lst_Users.get(spinner_Owner.getSelectedItemPosition()).getObjectId());
        obj.setInterest(txt_Interest.getText().toString().trim());
        obj.setValue(txt_Value.getText().toString().trim());
        obj.setModifiedBy(AppUtils.G_USERID);
        obj.setModifiedOn(AppUtils.GetDateTime_Sqlite());
        obj.setIsUpdated("1");
        if (objCompanyCall == null) {
            objHelper.addCompanyCall(obj);
        } else {
            objHelper.updateCompanyCall(obj);
        }

        // The ticked products replace the interests stored before.
        AppCompanyCallInterest objInterestHelper = new AppCompanyCallInterest(mContext);
        // Every stored interest of this opportunity is deleted first, then one row is added per
        // ticked box. Unticked products therefore disappear, and saving the same ticked product
        // again does not duplicate it.
        objInterestHelper.deleteCompanyCallInterests(obj.getCompanyCallID());
        for (int i = 0; i < Lst_Interests.size(); i++) {
            // Relies on layout_Interests holding exactly the checkboxes showInterests added, in
            // the order of Lst_Interests.
            if (((CheckBox) layout_Interests.getChildAt(i)).isChecked()) {
                CompanyCallInterest interest = new CompanyCallInterest();
                interest.setInterestID(UUID.randomUUID().toString());
                interest.setCompanyCallID(obj.getCompanyCallID());
                interest.setProductID(Lst_Interests.get(i).getProductID());
                // The value is copied from the product item; the form has no field to change it.
                interest.setInterestValue(Lst_Interests.get(i).getValue());
                interest.setCreatedBy(AppUtils.G_USERID);
                interest.setCreatedOn(AppUtils.GetDateTime_Sqlite());
                interest.setModifiedBy(AppUtils.G_USERID);
                interest.setModifiedOn(AppUtils.GetDateTime_Sqlite());
                interest.setIsDeleted("0");
                interest.setIsUpdated("1");
                objInterestHelper.addCompanyCallInterest(interest);
            }
        }
        // The hook runs only after both the opportunity and its interests are written.
        afterSave(obj.getCompanyCallID());
    }

    /**
     * Replaces content_frame with the call form under a back-stack entry. The opportunity id is
     * always passed, and the call id only when non-empty, so the key is absent for a new call.
     * Exceptions are only logged here, not reported.
     */
    public void GotoFragmentAddEditCall(String companyCallId, String callId) {
        TAG = "GotoFragmentAddEditCall";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentAddEditCall";
            FragmentAddEditCall _frag = new FragmentAddEditCall();
            Bundle args = new Bundle();
            args.putString(ARG_COMPANYCALL_ID, companyCallId);
            if (!TextUtils.isEmpty(callId)) {
                args.putString(ARG_CALL_ID, callId);
            }
            _frag.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }
}
