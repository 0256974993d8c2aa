/*
 * Shows a paged list of calls read through AppVideoAssistSupportHelper, with a Load More footer
 * button, a floating button that opens a new-call screen, and item taps that open an edit screen
 * for the chosen call. onCreate captures the host activity and fragment manager, onCreateView
 * loads the font and wires the views, and onStart resets paging and loads the first page. The
 * paging fields, the append flag, objLst and callAdabt are shared by loadCallList,
 * AddLoadMoreButton and LoadLimitItems. The static TAG is overwritten by each method, so it names
 * whichever method ran last.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.CallListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.pojo.CallList;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentVideoAssist extends Fragment implements AdapterView.OnItemClickListener {
    public static final String MODULE = "FragmentVideoAssist";
    /**
     * Static, so every instance shares it; the catch blocks log whatever method name was set most
     * recently.
     */
    public static String TAG = "";
    /**
     * Used both as the transaction tag and as the back stack name for the fragment being opened.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * BtnLoadMore is built in code and reused as the list footer; Btn_More lives in the activity's
     * action bar custom view.
     */
    Button BtnLoadMore, Btn_More;
    /**
     * Replaced by a fresh page on a normal load and appended to when Load More is pressed.
     */
    ArrayList<CallList> objLst;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    Context mContext;
    ActionBarActivity mActivity;
    private ListView lstCall;
    private CallListAdapter callAdabt;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    private TextView txtEmptyList;
    /**
     * LastRecordNo is the start position passed to getCallList, starting at 1 and advanced by each
     * fetched page's size; for example, a first page of 20 makes the next request start at 21.
     */
    private int LastRecordNo = 1, LastListSize = 0;
    /**
     * True while appending after Load More; onStart sets it back to false for a fresh load.
     */
    boolean lst_upflag = false;
    PopupWindow popupWindow;

    private FloatingActionButton fab;

    public FragmentVideoAssist() {
        // Required empty public constructor
    }

    /**
     * If the host is not an ActionBarActivity, the cast throws and the exception is reported,
     * leaving mActivity and mManager null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videoassist, container, false);
        TAG = "onCreateView:";
        try {
            // The font must exist before initUI, which applies it to the empty label and the Load
            // More button.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null)
                initUI(view);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    /**
     * Any failure here is only logged, so the fields after the failing step stay null for later
     * methods.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            lstCall = (ListView) view.findViewById(R.id.lst_call);

            txtEmptyList = (TextView) view.findViewById(R.id.lbl_empty);
            txtEmptyList.setTypeface(tf_dosis_book);

            fab = (FloatingActionButton) view.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GotoFragmentVideoAssistCall();
                }
            });

            // Requires the activity's action bar custom view to contain btnMore and
            // textViewAppTitle; the button is hidden but still gets a click listener in
            // SetListeners.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.INVISIBLE);
            // A single instance is created here, so AddLoadMoreButton always adds and removes the
            // same view.
            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setTypeface(tf_dosis_book);
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            lblAppHeaderView.setText("Video Assist");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs each time the fragment starts, including on return from the back stack, so the list
     * reloads from record 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            lst_upflag = false;
            LastRecordNo = 1;
            LastListSize = 0;
            loadCallList();
            LoadMoreMenu();
            SetListeners();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Must run after initUI, since both views it touches are found there.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        lstCall.setOnItemClickListener(this);
    }

    /**
     * The menu list stays empty, so the popup opened from Btn_More has no rows.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * A page size of 20 or more shows the footer and anything smaller removes it; for example, 20
     * adds it if absent, and 7 removes it if present. Text, style and listener are reapplied on
     * every call.
     */
    public void AddLoadMoreButton(int GetLastListSize) {
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");
        if (GetLastListSize >= 20) {
            Log.d(MODULE, TAG + " Items are greater than  >>> " + GetLastListSize);
            if (lstCall.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + lstCall.getFooterViewsCount());
                lstCall.addFooterView(BtnLoadMore);
            } else {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed." + "Footer View Count Is  >>> " + lstCall.getFooterViewsCount());
                // Removing before adding keeps the same button from being attached twice.
                lstCall.removeFooterView(BtnLoadMore);
                lstCall.addFooterView(BtnLoadMore);
            }
        } else if (GetLastListSize < 20) {
            if (lstCall.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Footer view count >>> " + lstCall.getFooterViewsCount());
                lstCall.removeFooterView(BtnLoadMore);
            }
        }
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
    }

    /**
     * Replaces content_frame with an empty-argument FragmentVideoAssistCall and puts it on the
     * back stack, so Back returns here and onStart reloads the list.
     */
    public void GotoFragmentVideoAssistCall() {
        TAG = "GotoFragmentVideoAssistCall";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentVideoAssistCall";
            FragmentVideoAssistCall _frag = new FragmentVideoAssistCall();
            Bundle args = new Bundle();
            _frag.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Passes the selected call's ID to FragmentEditVideoCall under the key "arg_CallID".
     */
    public void GotoFragmentViewVideoCall(CallList mSelectedCall) {
        TAG = "GotoFragmentViewVideoCall";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "GotoFragmentViewVideoCall";
            FragmentEditVideoCall _frag = new FragmentEditVideoCall();
            Bundle args = new Bundle();
            args.putString("arg_CallID", mSelectedCall.getCallID());
            _frag.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Builds a new focusable popup on each call, holding a ListView bound to _AdapterMoreMenu and
     * dropped down below Btn_More, with its width taken from a dimension resource and its height
     * wrapping the content.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(_backgroundPopup);
        ListView LV_MoreMenu = new ListView(mActivity);
        LV_MoreMenu.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(LV_MoreMenu);
        LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);//set new background to listview
        popupWindow.showAsDropDown(Btn_More);
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the fragment has no view yet, getView() returns null and the resulting exception
            // is only printed.
            in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page starting at LastRecordNo, then appends it to objLst or replaces objLst
     * depending on lst_upflag, advances LastRecordNo, updates the footer and refreshes the
     * adapter. For example, a first page of 20 leaves LastRecordNo at 21 with the footer shown; a
     * Load More that returns 5 makes 25 items, sets LastRecordNo to 26 and removes the footer.
     */
    private void loadCallList() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        try {
            AppVideoAssistSupportHelper objHelper = new AppVideoAssistSupportHelper(mContext);
            ArrayList<CallList> GetList = objHelper.getCallList(LastRecordNo);
            // Updated even when lstCall is null, though the fetched rows are then dropped.
            LastListSize = GetList.size();
            if (lstCall != null) {
                if (lst_upflag) {
                    for (CallList item : GetList) {
                        objLst.add(item);
                    }
                } else {
                    objLst = GetList;
                }
                LastRecordNo = LastRecordNo + LastListSize;
                AddLoadMoreButton(LastListSize);
                LoadLimitItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the adapter from objLst, then either hides the list and shows the empty label or
     * sets the adapter and item listener; when the list is empty, the ListView keeps its old
     * adapter.
     */
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        callAdabt = new CallListAdapter(mActivity, objLst);
        callAdabt.notifyDataSetChanged();
        if (callAdabt.getCount() == 0) {
            lstCall.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
        } else if (callAdabt.getCount() > 0) {
            lstCall.setAdapter(callAdabt);
            txtEmptyList.setVisibility(View.GONE);
            lstCall.setVisibility(View.VISIBLE);
            lstCall.setOnItemClickListener(this);

        }
    }

    /**
     * In append mode, only notifyDataSetChanged is called on the existing adapter; otherwise, or
     * when no adapter exists yet, a new one is built from objLst. The list is shown only when it
     * has rows and the empty label is shown otherwise. Any exception raises an alert.
     */
    public void LoadLimitItems() {
        TAG = "LoadLimitItems:";
        Log.d(MODULE, TAG);
        try {
            if (callAdabt != null) {
                Log.d(MODULE, TAG + "callAdabt not null");
                if (lst_upflag)
                    callAdabt.notifyDataSetChanged();
                else {
                    callAdabt = new CallListAdapter(mActivity, objLst);
                    if (callAdabt.getCount() == 0) {
                        lstCall.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                    } else if (callAdabt.getCount() > 0) {
                        lstCall.setAdapter(callAdabt);
                        txtEmptyList.setVisibility(View.GONE);
                        lstCall.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                Log.d(MODULE, TAG + "callAdabt is null");
                callAdabt = new CallListAdapter(mActivity, objLst);
                if (callAdabt.getCount() == 0) {
                    lstCall.setVisibility(View.GONE);
                    txtEmptyList.setVisibility(View.VISIBLE);
                } else if (callAdabt.getCount() > 0) {
                    lstCall.setAdapter(callAdabt);
                    txtEmptyList.setVisibility(View.GONE);
                    lstCall.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            AppUtils.showAlert(mActivity, "TeamKonnect", "Error occurred!", 0);
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on view id; only btnMore has an action.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);
            try {
                switch (v.getId()) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * Dismisses the popup on any selection; the switch has no cases, so a selection does nothing
     * else.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            switch (position) {
                default:
                    break;
            }
        }
    };

    /**
     * Switches to append mode and fetches the next page; the flag stays true until the next
     * onStart.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HideKeyBoard();
            lst_upflag = true;
            loadCallList();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the parent's own adapter, which may wrap callAdabt when a footer
        // is attached, and casts it to CallList.
        CallList mSelectedCall = (CallList) parent.getAdapter().getItem(position);
        GotoFragmentViewVideoCall(mSelectedCall);
    }
}
