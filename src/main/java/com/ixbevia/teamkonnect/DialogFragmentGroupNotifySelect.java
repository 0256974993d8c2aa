/*
 * Shows a dialog where the user picks notification recipients, either individual users or groups,
 * and switches between the two lists with a radio group. onCreate reads the user list, the group
 * list, optional checked-flag arrays and the starting mode from the fragment arguments.
 * onCreateView inflates the layout and wires the tab listener; onStart sizes the window, checks
 * the tab that matches the mode, builds the adapters and attaches the Save and Close listeners.
 * Each tab switch clears the other list's selections and reports both lists and the mode to the
 * target fragment, which must implement onSelection; Save reports the same way and then closes.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.GroupNotifyAdpater;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class DialogFragmentGroupNotifySelect extends DialogFragment {
    /**
     * Log tag used by most log calls in the class; TAG carries the name of the method doing the
     * logging.
     */
    public static final String MODULE = "DialogFrGrpNotifySelect";

    /**
     * These are static, so all instances share them; every method overwrites TAG with its own name
     * before logging, and the value shows the last method entered by any instance.
     */
    public static String TAG = "";
    public static String ALERT_TITLE = "";
    public static String FRAGMENT_TITLE = "";

    ImageView imgViewSave, imgViewClose;
    TextView lbl_empty;

    /**
     * onCreate casts the host activity to ActionBarActivity; a host of another type throws, and
     * the exception is caught and logged, leaving later fields unset.
     */
    ActionBarActivity mActivity;
    Context mContext;
    private FragmentManager mManager;

    RecyclerView groupListView, userListView;
    RadioButton rb_groupNotify, rb_useerNotify;
    RadioGroup rg_tab;

    /**
     * Both adapters are built in FillData, only when their list is non-empty, so a null adapter
     * means that list was absent or empty.
     */
    GroupNotifyAdpater groupAdapter, userAdpater;
    private Typeface tf_dosis_book, tf_dosis_light, tf_dosis_bold;
    TextView txtTitle;

    /**
     * The user list starts as a new empty list in onCreate and is replaced by the "userListData"
     * argument; the group list stays null unless "groupListData" is passed.
     */
    ArrayList<CommonClass> NotifyToItems;
    ArrayList<CommonClass> groupNotifyToItems;
    /**
     * Holds the target fragment cast to onSelection, set each time a selection is reported; it
     * keeps its last value when no target fragment is found.
     */
    onSelection _onSelect;

    /**
     * Replaced in onCreate by getArguments(), which is null when the dialog was created without
     * arguments.
     */
    Bundle Args = new Bundle();
    /**
     * The two argument arrays flag list items by index: entry i gives the selected state of item i
     * in the matching list.
     */
    boolean checkedNotifyToItems[], checkedGroupItemsTemp[],
            checkedUserItemsTemp[],
            checkedGroupNotifyToItems[];

    /**
     * Set to true when Save is pressed; after that getSelectedNotifyToNames no longer clears user
     * selections when no checked array was passed.
     */
    Boolean isDone = false;
    /**
     * Mode string sent to the callback: "notfitytouser" or "notfitytogroup". It defaults to
     * groups, can be overridden by the "NotifyID" argument and is changed by each tab switch.
     */
    String group_id = "notfitytogroup";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = ((ActionBarActivity) getActivity());
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            NotifyToItems = new ArrayList<>();
            FRAGMENT_TITLE = "";
            // Typefaces are loaded from the app's assets folder.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");

            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

            Args = this.getArguments();
            Log.e(MODULE, TAG + " getArguments  " + Args);
            if (Args != null) {
                if (Args.containsKey("userListData")) {
                    // getParcelableArrayList requires CommonClass to be Parcelable.
                    NotifyToItems = Args.getParcelableArrayList("userListData");
                    Log.e(MODULE, TAG + "userListData " + Args.getParcelableArrayList("userListData").size());
                }
                if (Args.containsKey("groupListData")) {
                    groupNotifyToItems = Args.getParcelableArrayList("groupListData");
                    Log.e(MODULE, TAG + " " + groupNotifyToItems.size());
                }
                if (Args.containsKey("checkedNotifyToItems")) {
                    checkedNotifyToItems = Args.getBooleanArray("checkedNotifyToItems");
                    Log.e(MODULE, TAG + "checkedNotifyToItems " + Args.getBooleanArray("checkedNotifyToItems").length);
                }
                if (Args.containsKey("checkedGroupNotifyToItems")) {
                    checkedGroupNotifyToItems = Args.getBooleanArray("checkedGroupNotifyToItems");
                    Log.e(MODULE, TAG + "checkedGroupNotifyToItems " + Args.getBooleanArray("checkedGroupNotifyToItems").length);
                }
                if (Args.containsKey("NotifyID")) {
                    // Any value other than the user mode string makes onStart open the group tab.
                    group_id = Args.getString("NotifyID");
                    System.out.println("DFGNS BUNDLE " + group_id);
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so the title bar
        // is removed here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.alert_dialog_notify, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {
            setHasOptionsMenu(false);
            if (view != null) {
                // Only the tab listener is wired here; the Save and Close listeners are attached
                // later, in onStart.
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            imgViewSave = (ImageView) view.findViewById(R.id.imgView_Save);
            imgViewClose = (ImageView) view.findViewById(R.id.imgView_Close);
            lbl_empty = (TextView) view.findViewById(R.id.lbl_empty);
            rg_tab = (RadioGroup) view.findViewById(R.id.rg_tab);

            userListView = (RecyclerView) view.findViewById(R.id.notify_users_list);
            groupListView = (RecyclerView) view.findViewById(R.id.notify_group_list);

            rb_useerNotify = (RadioButton) view.findViewById(R.id.rb_userNotify);
            rb_groupNotify = (RadioButton) view.findViewById(R.id.rb_groupNotify);

            // Fires on every change of the checked button, including the programmatic setChecked
            // in onStart, so the target fragment gets a callback as soon as the dialog starts. On
            // that first call the adapters are still null, because FillData runs after setChecked,
            // so nothing is cleared then.
            RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    TAG = "_OnCheckedChangeListener";
                    Log.d(MODULE, TAG);
                    HideKeyBoard();
                    try {
                        switch (id) {

                            case R.id.rb_userNotify:
                                TAG = "rb_userNotify";
                                // Logs a group count of 0 when no group list was passed.
                                Log.e(MODULE, TAG + " userAdpater " + userAdpater + "groupAdapter " + groupAdapter + " " + (groupNotifyToItems == null ? 0 : groupNotifyToItems.size()) + " " + NotifyToItems.size());
                                // Only one mode's picks survive: with groups A and B selected,
                                // switching to Users sets both flags back to false and redraws the
                                // group list.
                                group_id = "notfitytouser";
                                // A non-null groupAdapter implies FillData saw a non-empty group
                                // list, so the loop below runs over a non-null list.
                                if (groupAdapter != null) {
                                    for (int i = 0; i < groupNotifyToItems.size(); i++) {
                                        Log.e(MODULE, TAG + "111111 " + i);
                                        Log.e(MODULE, TAG + " " + groupNotifyToItems.get(i).isSelect());
                                        groupNotifyToItems.get(i).setSelect(false);
                                    }
                                    groupAdapter.notifyDataSetChanged();
                                }
                                userListView.setVisibility(View.VISIBLE);
                                groupListView.setVisibility(View.GONE);
                                Log.e(MODULE, TAG + " " + NotifyToItems + " " + groupNotifyToItems);
                                // Selections are reported on every tab switch, not only on Save. A
                                // target fragment that does not implement onSelection makes the
                                // cast throw a ClassCastException, which the catch below logs and
                                // sends as an error report.
                                Fragment f1 = getTargetFragment();
                                Log.i("imgView_Save", " ffff " + f1);
                                Log.i("imgView_Save", " _onSelect " + (onSelection) getTargetFragment());
                                if (f1 != null) {
                                    _onSelect = (onSelection) getTargetFragment();
                                    _onSelect.onSelectionCompleted(NotifyToItems, groupNotifyToItems, group_id);
                                }
                                break;
                            case R.id.rb_groupNotify:
                                TAG = "rb_groupNotify";
                                Log.e(MODULE, TAG + " " + userAdpater);
                                // Mirror of the user case: clears every user's flag so only group
                                // picks are reported.
                                group_id = "notfitytogroup";
                                if (userAdpater != null) {
                                    for (int i = 0; i < NotifyToItems.size(); i++) {
                                        Log.e(MODULE, TAG + " " + NotifyToItems.get(i).isSelect());
                                        NotifyToItems.get(i).setSelect(false);
                                    }
                                    userAdpater.notifyDataSetChanged();
                                }

                                userListView.setVisibility(View.GONE);
                                groupListView.setVisibility(View.VISIBLE);
                                Log.e(MODULE, TAG + " " + NotifyToItems + " " + groupNotifyToItems);
                                Fragment f2 = getTargetFragment();
                                Log.i("imgView_Save", " ffff " + f2);
                                Log.i("imgView_Save", " _onSelect " + (onSelection) getTargetFragment());
                                if (f2 != null) {
                                    _onSelect = (onSelection) getTargetFragment();
                                    _onSelect.onSelectionCompleted(NotifyToItems, groupNotifyToItems, group_id);
                                }
                                break;


                        }
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

                    } catch (OutOfMemoryError e) {
                    }
                }
            };
            rg_tab.setOnCheckedChangeListener(_OnCheckedChangeListener);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        mManager = mActivity.getSupportFragmentManager();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // The window exists by onStart, so its size is set here: full width and height
            // wrapping the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The match ignores case; "notfitytouser" opens the user tab, and every other value opens
        // the group tab.
        if (group_id.equalsIgnoreCase("notfitytouser")) {
            rb_useerNotify.setChecked(true);
        } else if (group_id.equalsIgnoreCase("notfitytogroup")) {
            rb_groupNotify.setChecked(true);
        } else {
            rb_groupNotify.setChecked(true);
        }
        // FillData runs on every start and rebuilds both adapters over the same lists, so
        // selection flags already set on the items are kept.
        FillData();
        SetListeners();
    }

    /**
     * Binds each non-empty list to its own adapter and hides each empty one. The group check runs
     * last, so it decides lbl_empty: users non-empty and groups empty leaves the label visible,
     * while users empty and groups non-empty hides it.
     */
    private void FillData() {
        if (NotifyToItems != null && NotifyToItems.size() > 0) {
            lbl_empty.setVisibility(View.GONE);
            userListView.setLayoutManager(new LinearLayoutManager(mContext));
            userAdpater = new GroupNotifyAdpater(NotifyToItems);
            userListView.setAdapter(userAdpater);
            // Tells the RecyclerView that changes to its items do not change its own size.
            userListView.setHasFixedSize(true);
        } else {
            userListView.setVisibility(View.GONE);
            lbl_empty.setVisibility(View.VISIBLE);
        }
        if (groupNotifyToItems != null && groupNotifyToItems.size() > 0) {
            lbl_empty.setVisibility(View.GONE);
            groupListView.setLayoutManager(new LinearLayoutManager(mContext));
            groupAdapter = new GroupNotifyAdpater(groupNotifyToItems);
            groupListView.setAdapter(groupAdapter);
            groupListView.setHasFixedSize(true);
        } else {
            groupListView.setVisibility(View.GONE);
            lbl_empty.setVisibility(View.VISIBLE);
        }

    }

    private void SetListeners() {
        imgViewSave.setOnClickListener(_OnClickListener);
        imgViewClose.setOnClickListener(_OnClickListener);
    }

    /**
     * One listener serves both icons and dispatches on the clicked view's id.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imgView_Save:
                    Log.i("imgView_Save", " cond ");
                    isDone = true;
                    Fragment f1 = getTargetFragment();
                    Log.i("imgView_Save", " ffff " + f1);
                    Log.i("imgView_Save", " _onSelect " + (onSelection) getTargetFragment());
                    // Without a target fragment, _onSelect keeps any value set by an earlier tab
                    // switch; if it was never set, Save does nothing and the dialog stays open.
                    if (f1 != null) {
                        _onSelect = (onSelection) getTargetFragment();
                    }
                    Log.i("imgView_Save", " _onSelect " + _onSelect);
                    if (_onSelect != null) {
                        System.out.println("DFGNS " + group_id);
                        _onSelect.onSelectionCompleted(NotifyToItems, groupNotifyToItems, group_id);
                        dismiss();
                    }
                    break;
                // Close reports nothing itself, but any tab switch before it has already sent the
                // lists to the target fragment.
                case R.id.imgView_Close:
                    HideKeyBoard();
                    dismiss();
                    break;
            }
        }

    };

    /**
     * Uses the window token of the fragment's root view; before that view exists, getView()
     * returns null and the resulting exception is caught and printed.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the user list's flags from checkedNotifyToItems by index, so the array must not be
     * longer than the list. For example, [true, false] on two users selects only the first.
     * Nothing happens while userAdpater is null.
     */
    public void getSelectedNotifyToNames() {
        TAG = "getSelectedNotifyToNames";
        {
            if (userAdpater != null) {
                if (checkedNotifyToItems != null) {
                    for (int i = 0; i < checkedNotifyToItems.length; i++) {
                        Log.e(MODULE, TAG + " " + checkedNotifyToItems[i]);
                        NotifyToItems.get(i).setSelect(checkedNotifyToItems[i]);
                    }
                    userAdpater.notifyDataSetChanged();
                } else {
                    // Without a checked array, every user is cleared, unless Save has already been
                    // pressed.
                    if (!isDone) {
                        for (int i = 0; i < NotifyToItems.size(); i++) {
                            NotifyToItems.get(i).setSelect(false);
                        }
                        userAdpater.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * Same restore for the group list, driven by checkedGroupNotifyToItems, except that without an
     * array every group is cleared whether or not Save was pressed.
     */
    public void getSelectedGroupNotifyToNames() {
        TAG = "getSelectedGroupNotifyToNamesGroup";
        {
            Log.e(MODULE, TAG + " groupAdapter " + groupAdapter + " " + checkedGroupNotifyToItems);
            // Guarded by the group adapter, which exists only when a non-empty group list was
            // passed.
            if (groupAdapter != null) {
                if (checkedGroupNotifyToItems != null) {
                    for (int i = 0; i < checkedGroupNotifyToItems.length; i++) {
                        Log.e(MODULE, TAG + " position " + i);
                        Log.e(MODULE, TAG + " " + checkedGroupNotifyToItems[i]);
                        groupNotifyToItems.get(i).setSelect(checkedGroupNotifyToItems[i]);
                    }
                    groupAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < groupNotifyToItems.size(); i++) {
                        Log.e(MODULE, TAG + " position " + i);
                        groupNotifyToItems.get(i).setSelect(false);
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Implemented by the target fragment; it receives both lists, with their select flags, plus
     * the mode string.
     */
    public interface onSelection {
        void onSelectionCompleted(ArrayList<CommonClass> NotifyToItems, ArrayList<CommonClass> groupNotifyToItems, String group_id);
    }


}
