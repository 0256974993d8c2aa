/*
 * Backs an expandable timesheet list in which each group is a parent timesheet and its children
 * are the entries mapped to that parent in the supplied HashMap. Group rows show date and hours
 * and carry a checkbox whose state is kept in a static selection list shared by every instance of
 * this adapter; the constructor empties it and getSelectedIds exposes it. Child rows show one
 * entry's details and a checkbox. Toggling a child's checkbox stores the state on its group,
 * rescans all groups and then updates static signature views held by FragmentMultipleWorkSignOff.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentMultipleWorkSignOff;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiWorkSignOffExListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<ViewTimeSheetClass> _listParentTimeSheet;
    private HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> _listChildTimeSheet;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Static, so all adapter instances read and write the same list. It holds the group objects
     * whose group checkbox is ticked, and contains and remove match entries through the equals
     * method of ViewTimeSheetClass.
     */
    private static ArrayList<ViewTimeSheetClass> selectedTimeSheets = new ArrayList<>();

    // Font
    private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;

    int checkBoxCounts = 0;
    /**
     * Result of the most recent scan over all groups. Each child checkbox change overwrites it,
     * and it survives between changes.
     */
    private boolean checked = false ;

    /**
     * Keeps references to the given list and map rather than copies, so later changes to them show
     * up on the next bind. Emptying the shared selection here means a newly built adapter starts
     * with no groups selected.
     */
    public MultiWorkSignOffExListAdapter(Context context, List<ViewTimeSheetClass> listParentTimeSheet,
                                 HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChildTimeSheet) {
        this._context = context;
        this._listParentTimeSheet = listParentTimeSheet;
        this._listChildTimeSheet = listChildTimeSheet;
        selectedTimeSheets.clear();

        // Font Path
        tf_dosis_bold = Typeface.createFromAsset(_context.getAssets(),
                "font/Dosis-Bold.ttf");
        // Font Path
        tf_dosis_book = Typeface.createFromAsset(_context.getAssets(),
                "font/Dosis-Book.ttf");
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The parent at groupPosition is the key into the child map. If the map has no entry for
        // that parent, get returns null and the chained get throws a NullPointerException.
        return this._listChildTimeSheet.get(this._listParentTimeSheet.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewTimeSheetClass viewTimeSheetClass = (ViewTimeSheetClass) getChild(groupPosition, childPosition);

        // A recycled row is reused as it is. Only a missing view is inflated, with a null root, so
        // layout parameters from the parent are not applied.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_child_multi_work_signoff, null);
        }

        // Event Creator Name
        final TextView TxtMultipleWorkSignOffEventCreatorName = (TextView) convertView.findViewById(R.id.Txt_MultipleWorkSignOffEventCreatorName);
        TxtMultipleWorkSignOffEventCreatorName.setTypeface(tf_dosis_bold);
        TxtMultipleWorkSignOffEventCreatorName.setText(viewTimeSheetClass.getCreatedUserName());

        // Event Creator Type
        final ImageButton ImgEventCreatorType = (ImageButton) convertView.findViewById(R.id.Img_MultipleWorkSignOffEventCreatorType);
        // The comparison ignores case, so "manager" and "MANAGER" also get the manager icon. Any
        // other value, including an empty string, falls to the engineer icon, and a null type
        // throws.
        if (viewTimeSheetClass.getCreatedUserType().equalsIgnoreCase("Manager")) {
            ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
        } else {
            ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
        }

        // Date
        final TextView lblAddDateInITS = (TextView) convertView.findViewById(R.id.lblAddDateInITS);
        lblAddDateInITS.setTypeface(tf_dosis_book);
        lblAddDateInITS.setText(viewTimeSheetClass.getTSDate());

        // Start Time
        final TextView lblAddStartTimeInITS = (TextView) convertView.findViewById(R.id.lblAddStartTimeInITS);
        lblAddStartTimeInITS.setTypeface(tf_dosis_book);
        lblAddStartTimeInITS.setText(viewTimeSheetClass.getStartTime());

        // End Time
        final TextView lblAddEndTimeInITS = (TextView) convertView.findViewById(R.id.lblAddEndTimeInITS);
        lblAddEndTimeInITS.setTypeface(tf_dosis_book);
        lblAddEndTimeInITS.setText(viewTimeSheetClass.getEndTime());

        // Comments
        final TextView txtAddCommentsInITS = (TextView) convertView.findViewById(R.id.txtAddCommentsInITS);
        txtAddCommentsInITS.setTypeface(tf_dosis_book);
        txtAddCommentsInITS.setText(viewTimeSheetClass.getComments());

        final TextView lblTotalMins = (TextView) convertView.findViewById(R.id.lblTotalMins);
        lblTotalMins.setTypeface(tf_dosis_book);
        lblTotalMins.setText(viewTimeSheetClass.getTimeSpent());


        // Checkbox
        final CheckBox ChkMultipleWorkSignOffSignatureRequiredForChild = (CheckBox) convertView.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
        ChkMultipleWorkSignOffSignatureRequiredForChild.setTypeface(tf_dosis_book);
        // The listener is removed before setChecked so that binding a recycled view does not fire
        // the listener left over from the row it last showed, which captured a different
        // groupPosition.
        ChkMultipleWorkSignOffSignatureRequiredForChild.setOnCheckedChangeListener(null);
        ChkMultipleWorkSignOffSignatureRequiredForChild.setChecked(viewTimeSheetClass.isChecked());
        ChkMultipleWorkSignOffSignatureRequiredForChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChkMultipleWorkSignOffSignatureRequiredForChild.setChecked(isChecked);
                // groupPosition is the final value captured when this row was bound, so the state
                // lands on the group that owned the row at that moment.
                _listParentTimeSheet.get(groupPosition).setChecked(isChecked);

                // Signature is required only when every group is checked
                for (ViewTimeSheetClass viewTimeSheet : _listParentTimeSheet) {
                    if (!viewTimeSheet.isChecked()) {
                        checked = false;
                        break;
                    } else {
                        checked = true;
                    }
                }

                // When every group is ticked, the captured signature bitmap and the typed name are
                // cleared, the signature view stops taking clicks, and the editable name field is
                // swapped for the read-only label.
                if (checked) {

                    FragmentMultipleWorkSignOff.Chk_SignatureRequired.setChecked(checked);

                    FragmentMultipleWorkSignOff.bitmap = null;

                    FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedBySignOff.setImageBitmap(null);
                    FragmentMultipleWorkSignOff.Edit_WorkSignOffAuthorisedByName.setText("");
                    FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(false);
                    FragmentMultipleWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
                    FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.VISIBLE);

                } else {
                    // When any group is unticked, the signature view becomes clickable again and
                    // the editable name field returns. The bitmap is left as it was.
                    FragmentMultipleWorkSignOff.Chk_SignatureRequired.setChecked(checked);
                    FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(true);
                    FragmentMultipleWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
                    FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);

                }

            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same parent-keyed lookup as getChild and fails the same way if the parent has
        // no list.
        return this._listChildTimeSheet.get(this._listParentTimeSheet.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listParentTimeSheet.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listParentTimeSheet.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final ViewTimeSheetClass viewTimeSheetClass = (ViewTimeSheetClass) getGroup(groupPosition);
        // Recorded before the inflate below replaces convertView, because afterwards the null test
        // could no longer tell a new view from a reused one.
        final boolean isNewView = convertView == null;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_group_multi_work_signoff, null);
        }

        final TextView TxtDateMultiWorksignoffGroupExp = (TextView) convertView.findViewById(R.id.TxtDateMultiWorksignoffGroupExp);
        TxtDateMultiWorksignoffGroupExp.setText(viewTimeSheetClass.getTSDate());
        TxtDateMultiWorksignoffGroupExp.setTypeface(tf_dosis_book);

        final TextView TxtHoursApplicableMultiWorksignoffGroupExp = (TextView) convertView.findViewById(R.id.TxtHoursApplicableMultiWorksignoffGroupExp);
        TxtHoursApplicableMultiWorksignoffGroupExp.setText(viewTimeSheetClass.getHoursApplicable());
        TxtHoursApplicableMultiWorksignoffGroupExp.setTypeface(tf_dosis_book);

        final CheckBox ChkMultiWorksignoffGroupExp = (CheckBox) convertView.findViewById(R.id.ChkMultiWorksignoffGroupExp);
        // The dp-to-px conversion rounds to the nearest pixel. Example: at density 2.0, 10 × 2.0 +
        // 0.5 = 20.5, which truncates to 20 px.
        float scale = _context.getResources().getDisplayMetrics().density;
        // Shift the checkbox left by 10dp
        if (isNewView) {
            ChkMultiWorksignoffGroupExp.setPadding(ChkMultiWorksignoffGroupExp.getPaddingLeft()-(int) (10.0f * scale + 0.5f),
                    ChkMultiWorksignoffGroupExp.getPaddingTop(),
                    ChkMultiWorksignoffGroupExp.getPaddingRight(),
                    ChkMultiWorksignoffGroupExp.getPaddingBottom());
        }

        // The checked state is set from the selection list before this listener is attached, so a
        // recycled view shows this row's selection.
        ChkMultiWorksignoffGroupExp.setOnCheckedChangeListener(null);
        ChkMultiWorksignoffGroupExp.setChecked(selectedTimeSheets.contains(viewTimeSheetClass));
        ChkMultiWorksignoffGroupExp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The group is looked up by position when the box is toggled, not when the row was
                // bound. Unticking removes only the first equal entry from the shared list.
                ViewTimeSheetClass seletedViewTimeSheetClass = (ViewTimeSheetClass) getGroup(groupPosition);
                if (isChecked) {
                    selectedTimeSheets.add(seletedViewTimeSheetClass);
                }else {
                    selectedTimeSheets.remove(seletedViewTimeSheetClass);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and shift whenever the parent list changes, so they are not reported
        // as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the live static list, not a copy. Callers see later ticks and unticks, and the next
     * adapter construction clears it.
     */
    public static ArrayList<ViewTimeSheetClass> getSelectedIds(){
        return selectedTimeSheets ;
    }
}
