/*
 * Builds one flat list of category rows from up to four database queries and shows it in a
 * ListView. A parallel list records which filter produced each row, so clicks and section headers
 * are resolved by position alone. onCreate caches the activity and its fragment manager, and
 * onCreateView binds the views and sets the action bar title. onStart rebuilds both lists and the
 * adapter. A click hands the row's stage, filter, month and year to a new FragmentOpportunityList,
 * which replaces this screen and goes on the back stack.
 */
package com.ixbevia.teamkonnect;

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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.pojo.CallStages;

import java.util.ArrayList;

/**
 * The call stages with the number and value of the opportunities whose latest call is in each
 * (filter 0). Reps (user types "1" and "5", as FragmentOpportunityList's filters) also get the
 * active opportunities per rep (filter 3) and the closed won and closed lost ones per month
 * (filters 4 and 5). A row opens FragmentOpportunityList with its stage (or rep), filter, month and
 * year.
 */
public class FragmentOpportunityCategoryList extends Fragment implements AdapterView.OnItemClickListener {
    public static final String MODULE = "FragmentOpportunityCategoryList";
    public static String TAG = "", FRAGMENT_TITLE = "";
    /**
     * Indexed by filter value, so only entries 0, 3, 4 and 5 are read here; entries 1 and 2 are
     * empty because addRows is never given those filters.
     */
    static final String[] SECTIONS = {"Stages", "", "", "Active opportunities by rep", "Closed won", "Closed lost"};
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private ListView mListView;
    private TextView mTextViewEmpty;
    private Typeface tf_dosis_book;
    /**
     * Lst_Stages and Lst_Filters are parallel: entry i of Lst_Filters is the filter of row i.
     * addRows appends to both together so their sizes stay equal, which onItemClick and getView
     * rely on.
     */
    ArrayList<CallStages> Lst_Stages = new ArrayList<CallStages>();
    ArrayList<Integer> Lst_Filters = new ArrayList<Integer>();

    public FragmentOpportunityCategoryList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            // mContext and mActivity are the same host activity. If the host is not an
            // ActionBarActivity the cast throws, the error is reported, and mManager stays null.
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opportunity_category_list, container, false);
        TAG = "onCreateView:";
        try {
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            mListView = (ListView) view.findViewById(R.id.listView_OpportunityCategory);
            mTextViewEmpty = (TextView) view.findViewById(R.id.lbl_empty);
            mTextViewEmpty.setTypeface(tf_dosis_book);
            mListView.setOnItemClickListener(this);
            View customView = mActivity.getSupportActionBar().getCustomView();
            // INVISIBLE rather than GONE keeps the button's space in the shared header layout.
            customView.findViewById(R.id.btnMore).setVisibility(View.INVISIBLE);
            TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            lblAppHeaderView.setText("Opportunity Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            // Counts change when a call is added, so the list is read again on every return.
            AppCallStages objHelper = new AppCallStages(mContext);
            // New lists are built on each start so that rows read on an earlier start are not
            // appended a second time.
            Lst_Stages = new ArrayList<CallStages>();
            Lst_Filters = new ArrayList<Integer>();
            // The call order fixes the display order (stages, then reps, then closed won, then
            // closed lost). Each group's rows are therefore contiguous, which the header test in
            // getView needs.
            addRows(objHelper.getOpportunityCategoryList(), 0);
            if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                addRows(objHelper.getOpportunityCategoryList_AllActiveOpportunityRep(), 3);
                addRows(objHelper.getOpportunityCategoryList_AllClosedWon(), 4);
                addRows(objHelper.getOpportunityCategoryList_AllClosedLost(), 5);
            }
            mListView.setAdapter(new CategoryAdapter());
            // The empty label shows only when every query returned no rows.
            mTextViewEmpty.setVisibility(Lst_Stages.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * An empty input adds nothing, so a group with no rows gets no header at all.
     */
    private void addRows(ArrayList<CallStages> rows, int filter) {
        for (CallStages row : rows) {
            Lst_Stages.add(row);
            Lst_Filters.add(filter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes both parallel lists, giving the row and the filter it came
        // from.
        CallStages objStage = Lst_Stages.get(position);
        GotoFragmentOpportunityList(objStage, Lst_Filters.get(position));
    }

    public void GotoFragmentOpportunityList(CallStages objStage, int filter) {
        TAG = "GotoFragmentOpportunityList";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentOpportunityList";
            FragmentOpportunityList _frag = new FragmentOpportunityList();
            Bundle args = new Bundle();
            args.putString(FragmentOpportunityList.ARG_CALL_STAGEID, objStage.getStageID());
            args.putString(FragmentOpportunityList.ARG_CALL_STAGENAME, objStage.getStageName());
            args.putInt(FragmentOpportunityList.ARG_FILTER, filter);
            // Month and year are copied from the row whatever its filter; FragmentOpportunityList
            // decides which of them it uses.
            args.putString(FragmentOpportunityList.ARG_MONTH, objStage.getMonth());
            args.putString(FragmentOpportunityList.ARG_YEAR, objStage.getYear());
            _frag.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            // replace plus addToBackStack means Back returns here, and onStart then re-reads the
            // counts.
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    class CategoryAdapter extends ArrayAdapter<CallStages> {
        CategoryAdapter() {
            // The adapter is backed by the list object present at construction; onStart builds a
            // new adapter each time it replaces that list.
            super(mActivity, R.layout.item_opportunity_category, Lst_Stages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_opportunity_category, null);
            }
            CallStages objStage = getItem(position);
            int filter = Lst_Filters.get(position);
            TextView txtSection = (TextView) convertView.findViewById(R.id.txt_section);
            TextView txtName = (TextView) convertView.findViewById(R.id.txt_stagename);
            TextView txtValue = (TextView) convertView.findViewById(R.id.txt_value);
            TextView txtCount = (TextView) convertView.findViewById(R.id.txt_count);
            // Each group is titled above its first row.
            boolean first = position == 0 || Lst_Filters.get(position - 1) != filter;
            txtSection.setVisibility(first ? View.VISIBLE : View.GONE);
            // The title is set even when hidden, so a recycled row that later becomes a group's
            // first row shows the right section.
            txtSection.setText(SECTIONS[filter]);
            txtName.setText(objStage.getStageName());
            // A null or empty value sum is shown as blank text.
            txtValue.setText(TextUtils.isEmpty(objStage.getCompanyCallValueSum()) ? "" : objStage.getCompanyCallValueSum());
            txtCount.setText(String.valueOf(objStage.getCompanyCallCount()));
            txtSection.setTypeface(tf_dosis_book);
            txtName.setTypeface(tf_dosis_book);
            txtValue.setTypeface(tf_dosis_book);
            txtCount.setTypeface(tf_dosis_book);
            return convertView;
        }
    }
}
