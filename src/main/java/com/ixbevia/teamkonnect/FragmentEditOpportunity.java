/*
 * Fills the parent's opportunity form from the stored CompanyCall and lists that opportunity's
 * calls below it. fillData finds the record, selects each spinner by its stored id, locks the
 * fields that are not edited, then shows the interests and builds the call rows. Each row opens
 * FragmentAddEditCall for its call, and afterSave only confirms the save.
 */
package com.ixbevia.teamkonnect;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.OpportunityListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.CallDetails;

/**
 * The opportunity form of FragmentAddOpportunity filled from the stored CompanyCall
 * (ARG_COMPANYCALL_ID), with its calls listed below it; a call or "Add Call" opens
 * FragmentAddEditCall. Company, contact, source, competitor and contract expiry are shown but not
 * edited, as AppCompanyCall.updateCompanyCall keeps them.
 */
public class FragmentEditOpportunity extends FragmentAddOpportunity {
    public static final String MODULE = "FragmentEditOpportunity";

    public FragmentEditOpportunity() {
    }

    @Override
    void fillData() {
        TAG = "fillData";
        Log.d(MODULE, TAG);
        objCompanyCall = new AppCompanyCall(mContext).getCompanyCall(Str_CompanyCallId);
        // The form is left as the parent built it when the id has no stored record.
        if (objCompanyCall == null) {
            AppUtils.showDialog(mContext, "Opportunity not found.");
            return;
        }
        lblHeader.setText("Edit Opportunity");
        // indexOf looks for an entry equal to a CommonClass built from the stored id with an empty
        // name; when none is found, -1 becomes 0, the first entry.
        spinner_Company.setSelection(Math.max(0, Lst_Companies.indexOf(new CommonClass(objCompanyCall.getCompanyID(), ""))));
        // Contacts depend on the company, so they are loaded before the contact is selected.
        loadContacts(objCompanyCall.getCompanyID());
        spinner_Contact.setSelection(Math.max(0, Lst_Contacts.indexOf(new CommonClass(objCompanyCall.getContactID(), ""))));
        spinner_Owner.setSelection(AppUtils.GetCommonClsSelectedPositionNew(Lst_Users, objCompanyCall.getManagerID()));
        spinner_Source.setSelection(Math.max(0, Lst_Sources.indexOf(new CommonClass(objCompanyCall.getSourceFieldID(), ""))));
        spinner_Competitor.setSelection(Math.max(0, Lst_Competitors.indexOf(new CommonClass(objCompanyCall.getCompetitorID(), ""))));
        txt_Interest.setText(objCompanyCall.getInterest());
        txt_Value.setText(objCompanyCall.getValue());
        setContractExpiry(objCompanyCall.getContractExpirydate());
        spinner_Company.setEnabled(false);
        spinner_Contact.setEnabled(false);
        spinner_Source.setEnabled(false);
        spinner_Competitor.setEnabled(false);
        txt_ContractExpiry.setEnabled(false);
        showInterests(new AppCompanyCallInterest(mContext).getProductsList(Str_CompanyCallId));
        loadCalls();
    }

    @Override
    void afterSave(String companyCallId) {
        AppUtils.showDialog(mContext, "Opportunity saved successfully");
    }

    private void loadCalls() {
        layout_CallsSection.setVisibility(View.VISIBLE);
        // Old rows are removed so that calling this again does not list calls twice.
        layout_Calls.removeAllViews();
        AppCallStages objStageHelper = new AppCallStages(mContext);
        // substr starts after the five characters of "Date(" and takes thirteen digits, so calls
        // sort newest first by their milliseconds; rows for other opportunities are dropped in the
        // loop, with ids compared ignoring case.
        for (final CallDetails call : new AppCallDetails(mContext).getCallDetailsListByQuery("SELECT * FROM CallDetails WHERE DeletedFlag = '0' ORDER BY datetime(substr(CallDateTime,6,13)/1000,'unixepoch') DESC")) {
            if (!Str_CompanyCallId.equalsIgnoreCase(call.getCompanyCallID())) {
                continue;
            }
            View row = mActivity.getLayoutInflater().inflate(R.layout.item_opportunity_call, layout_Calls, false);
            ((TextView) row.findViewById(R.id.txt_calldate)).setText(OpportunityListAdapter.formatDate(call.getCallDateTime()));
            ((TextView) row.findViewById(R.id.txt_stage)).setText(objStageHelper.getStageName(call.getStageID()));
            ((TextView) row.findViewById(R.id.txt_comments)).setText(call.getComments());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoFragmentAddEditCall(Str_CompanyCallId, call.getCallID());
                }
            });
            layout_Calls.addView(row);
        }
    }
}
