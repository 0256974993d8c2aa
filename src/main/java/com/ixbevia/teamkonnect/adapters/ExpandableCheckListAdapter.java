/*
 * Feeds an ExpandableListView with a two-level checklist: each group row shows a header's name,
 * and each child row shows one question, found by using that header as a key in the
 * header-to-questions map. For a child row, the question's control type ID is parsed to an int.
 * That int picks which input control is visible and how the stored answer is written into it. The
 * photo, signature, comment and flag indicators are then set from the same question. User actions
 * are not applied here; they are passed to OnActionClickedListener with both positions and the
 * question object, so the caller owns every change to the data.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;

import java.util.HashMap;
import java.util.List;

/**
 * Group order comes from the header list. Child rows come from the map, keyed by those same header
 * objects, so every header in the list needs a matching map entry for the count, child and view
 * lookups to succeed.
 */
public class ExpandableCheckListAdapter extends BaseExpandableListAdapter {

    /**
     * Fixed log tag used by every Log.e call in this adapter, except the signature branch of the
     * visibility method.
     */
    public static final String MODULE = "ExpandableCheckListAdtr";
    private Context _context;
    private List<ChecklistEntryHeader> _listDataHeader;
    /**
     * Static and mutable, so one value is shared by all adapter instances. getChildView overwrites
     * it, and getGroupView and the values method only read it, so their log lines carry whatever
     * value was written last.
     */
    public static String TAG = "";

    /**
     * These values are compared with the parsed question control type ID. A row whose ID matches
     * none of them keeps the visibility its layout gives each control, and no answer is written
     * into it.
     */
    private final int NUMERIC = 4;
    private final int SINGLETEXT = 5;
    private final int MULTILINE = 6;
    private final int SINGLESELECTION = 7;
    private final int MULTISELECTION = 8;
    private final int DATE = 9;
    private final int DATETIME = 10;
    private final int SWITCH = 2;
    private final int LEVEL = 3;
    private final int NOTAPPLICABLE = 1;
    private final int SIGNATURE = 11;
    // questions of each checklist header
    private HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> _listDataChild;
    /**
     * Receives every row action. The photo, comment, flag, switch, signature, dropdown and
     * text-change handlers call it without a null check, so a non-null listener is needed before
     * those controls are used; only the date, time and selection handlers test it first.
     */
    OnActionClickedListener mCallback;
    /**
     * Read on every child bind. When true, the inputs of each child row are switched off after
     * their listeners have been attached.
     */
    boolean IsCompleted;

    /**
     * The fonts are loaded once in the constructor and reused for every row bind, so no row reads
     * font assets again.
     */
    private Typeface tf_dosis_book;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    /**
     * Turns a stored single-selection answer into the text shown in the selection field.
     */
    AppChecklistFieldTypeValuesHelper objChecklistFieldTypeValuehelper;


    /**
     * The Boolean flag is unboxed when stored in the primitive field, so passing null throws a
     * NullPointerException here. The lists and map are kept by reference, so later changes to them
     * are seen on the next bind.
     */
    public ExpandableCheckListAdapter(Context context, List<ChecklistEntryHeader> listDataHeader,
                                      HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listChildData, Boolean iscompleted,
                                      OnActionClickedListener mCallback) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.mCallback = mCallback;
        this.IsCompleted = iscompleted;

        // Typeface.createFromAsset throws if a font asset cannot be found, and that would fail the
        // constructor, because nothing here catches it.
        tf_dosis_book = Typeface.createFromAsset(_context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(_context.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(_context.getAssets(), "font/Dosis-Bold.ttf");
        objChecklistFieldTypeValuehelper = new AppChecklistFieldTypeValuesHelper(_context);


    }

    /**
     * Maps the group index to its header object and uses it as the map key. A header with no map
     * entry makes the map return null, and the following get throws.
     */
    @Override
    public Object getChild(int groupPosititon, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosititon))
                .get(childPosititon);
    }

    /**
     * The position is used as the id. That matches hasStableIds returning false, since the ids
     * move whenever the question list changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    /**
     * Builds one question row: it parses the control type, inflates and looks up the row's views,
     * writes the question text and indicators, then attaches every listener and finally applies
     * the completed lock. Any exception is logged, and the view as far as it got is returned.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Writes the shared static tag, so later logs from other methods in this adapter also show
        // this value.
        TAG = "getChildView";
        final ViewHolder1 holder;
        try {
            Log.e(MODULE, TAG + " 111" + _listDataChild.get(_listDataHeader.get(groupPosition))
                    .get(childPosition).getQuestionControlTypeID() + "  "
                    + _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition).getCheckListQuestion());
            // Integer.parseInt throws NumberFormatException for a null or non-numeric ID. The
            // catch below then logs the failure and returns the caller's convertView, which may be
            // null. An ID of "7", for example, parses to 7 and selects the SINGLESELECTION
            // branches.
            int type = Integer.parseInt(_listDataChild.get(_listDataHeader.get(groupPosition))
                    .get(childPosition).getQuestionControlTypeID());
            Log.e(MODULE, TAG + " 222" + _listDataChild.get(_listDataHeader.get(groupPosition))
                    .get(childPosition).getQuestionControlTypeID());
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every bind inflates a new row with no parent, and the passed convertView is
            // replaced. As a result, no visibility, text, tint or listener from an earlier row
            // carries into this one.
            convertView = infalInflater.inflate(R.layout.item_task_checklist_questions, null);
            holder = new ViewHolder1();

            // Every later step writes into these views without first checking that they exist, so
            // the layout must define each of these IDs.
            holder.lbl_QuestionDescription = convertView.findViewById(R.id.lbl_questionDescription);
            holder.lbl_RowNo = convertView.findViewById(R.id.lbl_serialNo);
            holder.img_Photos = convertView.findViewById(R.id.img_photos);
            holder.img_comments = convertView.findViewById(R.id.img_comments);
            holder.img_drop = convertView.findViewById(R.id.img_drop);
            holder.img_Signature = convertView.findViewById(R.id.img_sign);
            holder.Chk_Flagged = convertView.findViewById(R.id.chk_flagged);
            holder.Chk_YesNo = convertView.findViewById(R.id.chk_yesno);
            holder.Lyt_drop = convertView.findViewById(R.id.lyt_drop);
            holder.Lyt_switch = convertView.findViewById(R.id.lyt_switch);
            holder.edt_Nmeric = convertView.findViewById(R.id.txt_Text_numeric);
            holder.edt_Text = convertView.findViewById(R.id.txt_Text);
            holder.edt_multiline = convertView.findViewById(R.id.txt_Txtview_multi);
            holder.txt_SingleSelectView = convertView.findViewById(R.id.txt_SingleSelect);
            holder.txt_MultiSelectView = convertView.findViewById(R.id.txt_MultiSelect);
            holder.txt_DateView = convertView.findViewById(R.id.txt_Date);
            holder.txt_DateTview = convertView.findViewById(R.id.txt_Dates);
            holder.txt_TimeView = convertView.findViewById(R.id.txt_Times);
            holder.lay_DateTimeLayout = convertView.findViewById(R.id.lay_datetime);
            holder.lay_SignatureLayout = convertView.findViewById(R.id.lyt_sign);

            // Set Font Style To Dynamic Part
            holder.edt_Nmeric.setTypeface(tf_dosis_book);
            holder.edt_Text.setTypeface(tf_dosis_book);
            holder.edt_multiline.setTypeface(tf_dosis_book);
            holder.txt_SingleSelectView.setTypeface(tf_dosis_book);
            holder.txt_MultiSelectView.setTypeface(tf_dosis_book);
            holder.txt_DateView.setTypeface(tf_dosis_book);
            holder.txt_DateTview.setTypeface(tf_dosis_book);
            holder.txt_TimeView.setTypeface(tf_dosis_book);
            holder.lbl_QuestionDescription.setTypeface(tf_dosis_book);


            // The question text gets a black span covering its whole length. The two-character red
            // " *" span is appended only when the question is mandatory.
            SpannableString span1 = new SpannableString(_listDataChild.get(_listDataHeader.get(groupPosition))
                    .get(childPosition).getCheckListQuestion());
            span1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString span2 = new SpannableString(" *");
            span2.setSpan(new ForegroundColorSpan(Color.RED), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.lbl_RowNo.setTypeface(tf_dosis_book);
            holder.lbl_RowNo.setText(_listDataChild.get(_listDataHeader.get(groupPosition))
                    .get(childPosition).getRowNo());

            // Stores the holder on the row, although this method always builds a new holder rather
            // than reading one back.
            convertView.setTag(holder);
            ChecklistEntryQues objectChecklistEntry = _listDataChild.get(_listDataHeader.get(groupPosition))
                    .get(childPosition);

            // Checking Answer Is Mandatory Is True Then Set * Symbole If False Not To Set Symbole

            if (objectChecklistEntry.getAnswerIsMandatory().equalsIgnoreCase("true") || objectChecklistEntry.getAnswerIsMandatory().equalsIgnoreCase("1")) {
                // A mandatory value of "true" or "1" is matched case-insensitively, so "TRUE" adds
                // the red asterisk while "yes" or "0" shows the plain text. A null value throws
                // here and ends the bind through the catch.
                holder.lbl_QuestionDescription.setText(TextUtils.concat(span1, span2));
            } else {
                holder.lbl_QuestionDescription.setText(objectChecklistEntry.getCheckListQuestion());
            }

            // Visibility is set before values. The values method only writes text, checks or tints
            // and relies on this step for which control is shown. Both calls come before any
            // listener is attached.
            setCustomFieldControlVisibility(holder, type);
            setCustomFieldControlValues(holder, type, objectChecklistEntry);

            // The flag state is set before the flag listener is attached below. Because of that,
            // the initial check does not fire questionFlagClicked; if the order were swapped,
            // every bind would report a flag change.
            if (objectChecklistEntry.getIsFlag().equalsIgnoreCase("true") || objectChecklistEntry.getIsFlag().equalsIgnoreCase("1")) {

                holder.Chk_Flagged.setChecked(true);
            } else {
                holder.Chk_Flagged.setChecked(false);
            }

            // The temporary photo location is checked first, but either field being non-null and
            // non-empty shows the same photo-present icon. Only when both are null or empty is the
            // no-photo icon used.
            if (objectChecklistEntry.getTempPhotoLocation() != null && !objectChecklistEntry.getTempPhotoLocation().equals("")) {
                holder.img_Photos.setImageResource(R.drawable.ic_photo_yes);
            } else if (objectChecklistEntry.getPhotoLocation() != null && !objectChecklistEntry.getPhotoLocation().equals("")) {
                holder.img_Photos.setImageResource(R.drawable.ic_photo_yes);
            } else {
                holder.img_Photos.setImageResource(R.drawable.ic_photo_no);
            }

            // Any non-null, non-empty value turns on the signature icon, whatever its content. For
            // signature-type rows, the values method has already made the same choice.
            if (objectChecklistEntry.getIsQuesSignatureAvailable() != null && !objectChecklistEntry.getIsQuesSignatureAvailable().equals("")) {
                holder.img_Signature.setImageResource(R.drawable.ic_signature);
            } else {
                holder.img_Signature.setImageResource(R.drawable.ic_signature_grey);
            }

            // The comments icon reflects only whether comment text exists. The text itself is not
            // shown in the row.
            if (objectChecklistEntry.getEntryComments() != null && !objectChecklistEntry.getEntryComments().equals("")) {
                holder.img_comments.setImageResource(R.drawable.ic_comments_yes);
            } else {
                holder.img_comments.setImageResource(R.drawable.ic_comments_no);
            }

            // The handler captures the bind-time positions and looks the question up again at
            // click time. It therefore passes whatever object sits at those positions when tapped,
            // not necessarily the one drawn.
            holder.img_Photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                            .get(childPosition);
                    mCallback.questionImageClicked(groupPosition, childPosition, objCls);
                }
            });

            holder.img_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                            .get(childPosition);
                    mCallback.questionCommentClicked(groupPosition, childPosition, objCls);
                }
            });

            // Attached after the initial setChecked, so only user changes, not binding, are
            // reported with the new checked value.
            holder.Chk_Flagged.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                            .get(childPosition);
                    mCallback.questionFlagClicked(groupPosition, childPosition, objCls, b);
                }
            });

            // The switch state was set in the values method before this listener existed, so
            // binding a saved "true" answer does not raise questionSwitchClicked.
            holder.Chk_YesNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                            .get(childPosition);
                    mCallback.questionSwitchClicked(groupPosition, childPosition, objCls, b);
                }
            });

            // The position tags are stored here, but this handler uses the captured positions
            // instead of reading the tags.
            holder.img_Signature.setTag(R.string.tag_group_position, groupPosition);
            holder.img_Signature.setTag(R.string.tag_child_position, childPosition);
            holder.img_Signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                            .get(childPosition);
                    mCallback.quesSignatureImageClicked(groupPosition, childPosition, objCls);
                }
            });


            // Reports taps on the dropdown image used by LEVEL rows. The adapter does not change
            // the tint itself; the new value appears only after the data changes and the row is
            // bound again.
            holder.img_drop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                            .get(childPosition);
                    mCallback.questionDropdownClicked(groupPosition, childPosition, objCls);
                }
            });

            // The date, time and selection handlers read the positions back from view tags rather
            // than from captured variables. setTag with a key requires an application resource ID,
            // which is why string resource IDs serve as the keys.
            if (holder.txt_DateView != null) {
                holder.txt_DateView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_DateView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_DateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The stored Integer tags are unboxed by the cast. A view without these
                        // tags would give null and throw here.
                        int grouppos = (int) view.getTag(R.string.tag_group_position);
                        int childpos = (int) view.getTag(R.string.tag_child_position);

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(grouppos))
                                .get(childpos);
                        // Unlike the handlers above, this one and the other picker handlers skip
                        // the call when no listener is set.
                        if (mCallback != null) {
                            mCallback.onDateClick(grouppos, childpos, objCls);
                        }
                    }
                });
            }

            // Combined date field for DATETIME rows; it reports through onDateTimeClick rather
            // than onDateClick.
            if (holder.txt_DateTview != null) {
                holder.txt_DateTview.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_DateTview.setTag(R.string.tag_child_position, childPosition);
                holder.txt_DateTview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int grouppos = (int) view.getTag(R.string.tag_group_position);
                        int childpos = (int) view.getTag(R.string.tag_child_position);

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(grouppos))
                                .get(childpos);
                        if (mCallback != null) {
                            mCallback.onDateTimeClick(grouppos, childpos, objCls);
                        }
                    }
                });
            }

            // The separate time field for DATETIME rows reports through onTimeClick. Its text
            // comes from the question's field time.
            if (holder.txt_TimeView != null) {
                holder.txt_TimeView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_TimeView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_TimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int grouppos = (int) view.getTag(R.string.tag_group_position);
                        int childpos = (int) view.getTag(R.string.tag_child_position);

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(grouppos))
                                .get(childpos);
                        if (mCallback != null) {
                            mCallback.onTimeClick(grouppos, childpos, objCls);
                        }
                    }
                });
            }

            // The tap only asks the listener to show the choices; the chosen text is written in on
            // a later bind through the field-type value helper.
            if (holder.txt_SingleSelectView != null) {
                holder.txt_SingleSelectView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_SingleSelectView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_SingleSelectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int grouppos = (int) view.getTag(R.string.tag_group_position);
                        int childpos = (int) view.getTag(R.string.tag_child_position);

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(grouppos))
                                .get(childpos);
                        if (mCallback != null) {
                            mCallback.onSingleSelectClick(grouppos, childpos, objCls);
                        }
                    }
                });
            }

            if (holder.txt_MultiSelectView != null) {
                holder.txt_MultiSelectView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_MultiSelectView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_MultiSelectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int grouppos = (int) view.getTag(R.string.tag_group_position);
                        int childpos = (int) view.getTag(R.string.tag_child_position);

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(grouppos))
                                .get(childpos);
                        if (mCallback != null) {
                            mCallback.onMultiSelectClick(grouppos, childpos, objCls);
                        }
                    }
                });
            }

            // Text watchers are added after the values method has called setText, so writing the
            // saved answer does not echo back to the listener. Only user edits trigger
            // afterTextChanged.
            if (holder.edt_Nmeric != null) {
                holder.edt_Nmeric.setTag(R.string.tag_group_position, groupPosition);
                holder.edt_Nmeric.setTag(R.string.tag_child_position, childPosition);
                holder.edt_Nmeric.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    // Sends the full current text after each edit. Typing "12" into an empty
                    // field, for example, produces two calls, first with "1" and then with "12".
                    @Override
                    public void afterTextChanged(Editable editable) {

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                                .get(childPosition);
                        mCallback.onTextChangeEditText(groupPosition, childPosition, objCls, editable.toString());
                    }
                });
            }

            // Single-line text answers go to the same onTextChangeEditText callback as numeric
            // ones. The callee can only tell them apart through the question object.
            if (holder.edt_Text != null) {
                holder.edt_Text.setTag(R.string.tag_group_position, groupPosition);
                holder.edt_Text.setTag(R.string.tag_child_position, childPosition);
                holder.edt_Text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                                .get(childPosition);
                        mCallback.onTextChangeEditText(groupPosition, childPosition, objCls, editable.toString());
                    }
                });
            }

            // Multi-line answers also report through onTextChangeEditText with the whole text
            // after each change.
            if (holder.edt_multiline != null) {
                holder.edt_multiline.setTag(R.string.tag_group_position, groupPosition);
                holder.edt_multiline.setTag(R.string.tag_child_position, childPosition);
                holder.edt_multiline.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        ChecklistEntryQues objCls = _listDataChild.get(_listDataHeader.get(groupPosition))
                                .get(childPosition);
                        mCallback.onTextChangeEditText(groupPosition, childPosition, objCls, editable.toString());
                    }
                });
            }

            // Runs after every listener has been attached. The checkboxes stop taking clicks, the
            // three text fields are disabled, and the picker and dropdown click handlers are
            // cleared. The photo, comment and signature image handlers stay attached and still
            // reach the listener.
            if (IsCompleted) {
                holder.Chk_YesNo.setClickable(false);
                holder.Chk_Flagged.setClickable(false);
                holder.edt_Nmeric.setEnabled(false);
                holder.edt_Text.setEnabled(false);
                holder.edt_multiline.setEnabled(false);
                holder.txt_SingleSelectView.setOnClickListener(null);
                holder.txt_MultiSelectView.setOnClickListener(null);
                holder.txt_DateView.setOnClickListener(null);
                holder.txt_DateTview.setOnClickListener(null);
                holder.txt_TimeView.setOnClickListener(null);
                holder.img_drop.setOnClickListener(null);
            }
        } catch (Exception ex) {
            // Any failure during the bind ends here. The row is still returned, with whatever
            // state it reached before the exception.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        }
        return convertView;

    }


    /**
     * Counts the questions for the header at this position. It throws if that header has no list
     * in the map.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The header list alone decides the number of groups; map entries for headers not in the
        // list are never shown.
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position is used as the id, which matches the unstable-id setting below.
        return groupPosition;
    }

    /**
     * Unlike child rows, group rows reuse the passed convertView and read their holder back from
     * its tag. A new header view is inflated only when no view is offered.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {

            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The parent is assumed to be an ExpandableListView, because the expanded state is
            // read from it below. Any other parent causes a ClassCastException, which the catch
            // handles.
            ExpandableListView mExpandableListView = (ExpandableListView) parent;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_task_checklist_header, parent, false);

                holder = new ViewHolder();

                holder.lblListHeader = convertView.findViewById(R.id.lbl_header);
                holder.imgListHeader = convertView.findViewById(R.id.img_header);

                // The bold font is set only when a header view is created, since reused views
                // already carry it.
                holder.lblListHeader.setTypeface(tf_dosis_bold);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // These logs use the shared static tag, which holds whatever value was last written to
            // it, often "getChildView".
            Log.e(MODULE, TAG + ", groupPosition " + groupPosition);
            Log.e(MODULE, TAG + ", Header Size " + _listDataHeader.size());
            holder.lblListHeader.setText(_listDataHeader.get(groupPosition).getCheckListHeaderName());

            // The arrow is chosen on each bind from the list's current expanded state, so it
            // follows expand and collapse once the list redraws the group.
            if (mExpandableListView.isGroupExpanded(groupPosition)) {
                holder.imgListHeader.setImageDrawable(_context.getDrawable(R.drawable.ic_down_arrow_4_28dp));
            } else {
                holder.imgListHeader.setImageDrawable(_context.getDrawable(R.drawable.ic_right_arrow_4_28dp));
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list that ids are positions and may refer to different items
        // after data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows be selected and clicked as whole rows, apart from the controls inside
        // them.
        return true;
    }

    /**
     * Header row holder that is stored in the view tag so reused header views skip findViewById.
     */
    private class ViewHolder {
        TextView lblListHeader;
        ImageView imgListHeader;
    }

    /**
     * Child row holder. It is filled fresh on every child bind and read by the visibility and
     * values methods.
     */
    private class ViewHolder1 {

        ImageView img_Photos, img_comments, img_drop, img_Signature;
        TextView lbl_QuestionDescription, lbl_RowNo, txt_SingleSelectView, txt_MultiSelectView, txt_DateView;
        CheckBox Chk_Flagged, Chk_YesNo;
        LinearLayout Lyt_drop, Lyt_switch, lay_DateTimeLayout, lay_SignatureLayout;
        EditText edt_Nmeric, edt_Text, edt_multiline;
        TextView txt_DateTview, txt_TimeView;

    }

    /**
     * Each branch sets all twelve controls, so the shown controls depend only on the type and
     * never on an earlier state of the row. The dropdown area is INVISIBLE for most types, which
     * keeps its space in the layout, and GONE only for SWITCH and SIGNATURE. A type matching none
     * of the branches leaves the inflated defaults unchanged.
     */
    private void setCustomFieldControlVisibility(ViewHolder1 holder, int fieldtype) {
        // Type 4, for example, shows only the numeric field; the dropdown area still takes up its
        // space but draws nothing.
        if (NUMERIC == fieldtype) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.VISIBLE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (SINGLETEXT == fieldtype) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.VISIBLE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (MULTILINE == fieldtype) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.VISIBLE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (SINGLESELECTION == fieldtype) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.VISIBLE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);


        } else if (MULTISELECTION == fieldtype) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.VISIBLE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (DATE == fieldtype) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.VISIBLE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (DATETIME == fieldtype) {
            // DATETIME is the only branch that shows two fields at once, the date and the time,
            // together with their shared container.
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.VISIBLE);
            holder.txt_TimeView.setVisibility(View.VISIBLE);
            holder.lay_DateTimeLayout.setVisibility(View.VISIBLE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (SWITCH == fieldtype) {
            // SWITCH hides the dropdown area completely with GONE, so its space is removed, and
            // shows the yes-no checkbox layout.
            holder.Lyt_drop.setVisibility(View.GONE);
            holder.Lyt_switch.setVisibility(View.VISIBLE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (LEVEL == fieldtype) {
            // LEVEL is the only type that shows the dropdown area. Its icon tint is chosen from
            // the answer in the values method.
            holder.Lyt_drop.setVisibility(View.VISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (NOTAPPLICABLE == fieldtype) {
            // NOTAPPLICABLE shows no input control; only the question text and the indicator icons
            // remain.
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (SIGNATURE == fieldtype) {
            // Unlike the other log calls, this one uses its own literal tag and fires for every
            // signature row bound.
            Log.e("lay_SignatureLayout", " fieldtype  " + fieldtype);
            holder.Lyt_drop.setVisibility(View.GONE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Writes the stored answer into the control that the visibility step made visible, using
     * "Select" as the prompt when no value exists. Exceptions are logged and leave the controls as
     * they were when it failed, since getChildView continues after this call.
     */
    private void setCustomFieldControlValues(ViewHolder1 holder, int fieldtype, ChecklistEntryQues objChecklistEntryQues) {

        try {
            if (NUMERIC == fieldtype) {
                // A null or empty answer clears the field, so no leftover text remains even though
                // the row is newly built.
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    holder.edt_Nmeric.setText(objChecklistEntryQues.getAnswer());
                } else {
                    holder.edt_Nmeric.setText("");
                }
            } else if (SINGLETEXT == fieldtype) {
                // Rules are scanned in order. Each rule whose ID equals "9" appends one AllCaps
                // filter to the filters already on the field, so existing filters such as a length
                // limit are kept.
                if (objChecklistEntryQues.getLstValidationRules() != null && objChecklistEntryQues.getLstValidationRules().size() > 0) {
                    for (int i = 0; i < objChecklistEntryQues.getLstValidationRules().size(); i++) {

                        if (objChecklistEntryQues.getLstValidationRules().get(i).getRulesID().equalsIgnoreCase("9")) {
                            InputFilter[] editFilters = holder.edt_Text.getFilters();
                            // Copying into an array one slot longer keeps the old filters in
                            // order. With one existing filter, for example, the new array has
                            // length 2 and AllCaps goes into index 1.
                            InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
                            System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
                            newFilters[editFilters.length] = new InputFilter.AllCaps();
                            holder.edt_Text.setFilters(newFilters);
                        }
                    }
                }
                // The answer is written after the filters are installed, and TextView runs input
                // filters on setText, so a saved answer is uppercased too.
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    holder.edt_Text.setText(objChecklistEntryQues.getAnswer());
                } else {
                    holder.edt_Text.setText("");
                }
            } else if (MULTILINE == fieldtype) {
                // The same rule scan as for single-line text, applied to the multi-line field.
                if (objChecklistEntryQues.getLstValidationRules() != null && objChecklistEntryQues.getLstValidationRules().size() > 0) {
                    for (int i = 0; i < objChecklistEntryQues.getLstValidationRules().size(); i++) {

                        if (objChecklistEntryQues.getLstValidationRules().get(i).getRulesID().equalsIgnoreCase("9")) {
                            InputFilter[] editFilters = holder.edt_multiline.getFilters();
                            InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
                            System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
                            newFilters[editFilters.length] = new InputFilter.AllCaps();
                            holder.edt_multiline.setFilters(newFilters);
                        }
                    }
                }
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    holder.edt_multiline.setText(objChecklistEntryQues.getAnswer());
                } else {
                    holder.edt_multiline.setText("");
                }
            } else if (SINGLESELECTION == fieldtype) {

                // The single-selection answer is not shown raw. The field-type value helper turns
                // it into the display text, and an empty answer shows the "Select" prompt.
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    holder.txt_SingleSelectView.setText(objChecklistFieldTypeValuehelper.getChecklistFieldTypeValue(objChecklistEntryQues.getAnswer()));
                } else {
                    holder.txt_SingleSelectView.setText("Select");
                }
            } else if (MULTISELECTION == fieldtype) {
                // Multi-selection answers are shown exactly as stored, without the helper lookup
                // used for single selection.
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    holder.txt_MultiSelectView.setText(objChecklistEntryQues.getAnswer());
                } else {
                    holder.txt_MultiSelectView.setText("Select");
                }
                holder.txt_MultiSelectView.setVisibility(View.VISIBLE);
            } else if (DATE == fieldtype) {
                // Date rows read the field date rather than the answer, so a date stored only in
                // the answer would show "Select".
                if (objChecklistEntryQues.getFieldDate() != null && !objChecklistEntryQues.getFieldDate().equals("")) {
                    holder.txt_DateView.setText(objChecklistEntryQues.getFieldDate());
                } else {
                    holder.txt_DateView.setText("Select");
                }
            } else if (DATETIME == fieldtype) {
                // Date and time are filled independently, so one can show a value while the other
                // still shows "Select".
                if (objChecklistEntryQues.getFieldDate() != null && !objChecklistEntryQues.getFieldDate().equals("")) {
                    holder.txt_DateTview.setText(objChecklistEntryQues.getFieldDate());
                } else {
                    holder.txt_DateTview.setText("Select");
                }
                if (objChecklistEntryQues.getFieldTime() != null && !objChecklistEntryQues.getFieldTime().equals("")) {
                    holder.txt_TimeView.setText(objChecklistEntryQues.getFieldTime());
                } else {
                    holder.txt_TimeView.setText("Select");
                }
            } else if (SWITCH == fieldtype) {
                // Only "true" or "1", compared case-insensitively, check the box; any other
                // non-empty value, like "yes", and an empty answer both leave it unchecked.
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    if (objChecklistEntryQues.getAnswer().equalsIgnoreCase("true") || objChecklistEntryQues.getAnswer().equalsIgnoreCase("1")) {
                        holder.Chk_YesNo.setChecked(true);
                    } else {
                        holder.Chk_YesNo.setChecked(false);
                    }
                } else {
                    holder.Chk_YesNo.setChecked(false);
                }
            } else if (LEVEL == fieldtype) {
                // Only the three answers "low", "good" and "high", compared case-insensitively,
                // set a fixed colour filter on the dropdown icon. Any other value leaves the new
                // row's icon untinted.
                if (objChecklistEntryQues.getAnswer() != null && !objChecklistEntryQues.getAnswer().equals("")) {
                    if (objChecklistEntryQues.getAnswer().equalsIgnoreCase("low")) {
                        holder.img_drop.setColorFilter(Color.parseColor("#d32f2f"));
                    } else if (objChecklistEntryQues.getAnswer().equalsIgnoreCase("good")) {
                        holder.img_drop.setColorFilter(Color.parseColor("#009eff"));
                    } else if (objChecklistEntryQues.getAnswer().equalsIgnoreCase("high")) {
                        holder.img_drop.setColorFilter(Color.parseColor("#4caf50"));
                    }
                }
            } else if (NOTAPPLICABLE == fieldtype) {
                // nothing to fill in
            } else if (SIGNATURE == fieldtype) {
                // The same check as in getChildView, so signature rows get the matching icon
                // whichever step runs last.
                if (objChecklistEntryQues.getIsQuesSignatureAvailable() != null && !objChecklistEntryQues.getIsQuesSignatureAvailable().equals("")) {
                    holder.img_Signature.setImageResource(R.drawable.ic_signature);
                } else {
                    holder.img_Signature.setImageResource(R.drawable.ic_signature_grey);
                }
            }
        } catch (Exception ex) {
            // Logs with the shared tag; the caller continues to set the flag and icons after a
            // failure here.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
        }

    }

    /**
     * Returns true only for "1" or a case-insensitive "true": "1" becomes true, "0" and "FALSE"
     * become false, "True" becomes true, and "yes" falls through to false. A null argument throws
     * a NullPointerException at the first equals.
     */
    public static boolean stringToBool(String booleanAsString) {
        boolean result = true;
        if (booleanAsString.equals("1"))
            result = true;
        else if (booleanAsString.equals("0"))
            result = false;
        else if (booleanAsString.equalsIgnoreCase("false"))
            result = false;
        else if (!booleanAsString.equalsIgnoreCase("true"))
            result = false;
        return result;
    }

    /**
     * Implemented by the screen hosting the list. Every callback gets the group position, the
     * child position and the question found at those positions when the event fired.
     */
    public interface OnActionClickedListener {
        void questionImageClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void questionCommentClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        /**
         * isChecked is the checkbox's new state, boxed from the primitive given by the change
         * listener.
         */
        void questionFlagClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls, Boolean isChecked);

        /**
         * Raised only by user taps, because the switch state is restored before this listener is
         * attached.
         */
        void questionSwitchClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls, Boolean isChecked);

        /**
         * Raised by a tap on the LEVEL dropdown icon, except in completed mode, where that handler
         * is cleared.
         */
        void questionDropdownClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void quesSignatureImageClicked(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void onDateClick(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void onDateTimeClick(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void onTimeClick(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void onSingleSelectClick(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        void onMultiSelectClick(int parentPosition, int childPosition, ChecklistEntryQues objCls);

        /**
         * s is the field's entire text after the change, not the characters just typed. It comes
         * from the numeric, single-line and multi-line fields alike.
         */
        void onTextChangeEditText(int parentPosition, int childPosition, ChecklistEntryQues objCls, String s);


    }
}
