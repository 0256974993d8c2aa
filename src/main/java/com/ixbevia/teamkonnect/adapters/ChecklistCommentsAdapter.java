/*
 * Shows checklist comments in a RecyclerView, each row with the comment text and a line giving
 * date and author. Binding formats the created-on text as GMT day/month/year hours:minutes and
 * stores the position in the comment view's tag. A tap on the comment reports the position and
 * item to the listener set through setOnItemClickListener, but only for user types 1 or 5 or when
 * the current user created or last modified it. The user data comes from AppUtils fields, which
 * must be set before any tap.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListComments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ChecklistCommentsAdapter extends RecyclerView.Adapter {
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    List<CheckListComments> items;
    int lastInsertedIndex;
    boolean undoOn = true;
    private Handler handler = new Handler();
    HashMap<CheckListComments, Runnable> pendingRunnables = new HashMap<>();
    Context mContext = null;
    FragmentManager mManager;
    /* RecyclerView Item click Listener */
    private OnActionClickListener mActionClickListener = null;
    private Typeface tf_dosis_book, tf_dosis_bold;
    public ChecklistCommentsAdapter(ActionBarActivity activity, List<CheckListComments> list) {
        mContext = activity;
        mManager = activity.getSupportFragmentManager();

        // The font is loaded from the application context's assets, not the activity's.
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "font/Dosis-Book.ttf");
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cheklist_comments, parent, false);
        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestViewHolder viewHolder = (TestViewHolder) holder;

        CheckListComments item = items.get(position);

        // GMT keeps the shown time the same on every device; 86400000 milliseconds formats as
        // 02/01/1970 00:00.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Null or empty text skips setText, leaving the view's current text in place.
        if(item.getComments() != null && !item.getComments().equals("")) {
            viewHolder.txt_Comments.setText(item.getComments());
        }

        // The date line is written only when both the user name and the created-on text are
        // non-empty; otherwise lbl_Date keeps what it had.
        if(item.getUserName() != null && !item.getUserName().equals("")) {

            if(item.getCreatedOn() != null && !item.getCreatedOn().equals("")) {

                // Same decoding as for call dates: five leading characters and the last one are
                // dropped and the rest is parsed as epoch milliseconds.
                String Str_SubDate = item.getCreatedOn().substring(5,item.getCreatedOn().length() - 1);
                Long createDate = Long.parseLong(Str_SubDate);
                String dateString = formatter.format(new Date(createDate));

                viewHolder.lbl_Date.setText(dateString + " [" + item.getUserName() + "]");

            }

        }

        viewHolder.txt_Comments.setTag(position);
        viewHolder.txt_Comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position comes from the tag set at bind time, so it points to the item the
               // row now shows.
               int pos = (int) v.getTag();
                CheckListComments  msg = items.get(pos);
                // Checks run left to right and stop at the first match; G_USERTYPE must be
                // non-null, and a creator or modifier field reached while null throws.
                if(AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5") || msg.getCreatedBy().equals(AppUtils.G_USERID)  || msg.getModifiedBy().equals(AppUtils.G_USERID)) {
                    // With no listener set, permitted taps do nothing.
                    if (mActionClickListener != null) {
                        mActionClickListener.onEditCommentsClick(pos, msg);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setUndoOn(boolean undoOn) {
        this.undoOn = undoOn;
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    public void setOnItemClickListener(OnActionClickListener mItemClickListener){
        this.mActionClickListener = mItemClickListener;

    }
    public interface OnActionClickListener {
        public void onEditCommentsClick(int position, CheckListComments msg);
    }


    /**
     * An inner class so it can use the adapter's typeface; fonts are set once per created holder.
     */
    class TestViewHolder extends RecyclerView.ViewHolder {
        TextView txt_Comments,lbl_Date;

        public TestViewHolder(View itemView) {
            super(itemView);
            txt_Comments = (TextView) itemView.findViewById(R.id.txt_Comment);
            lbl_Date = (TextView) itemView.findViewById(R.id.lbl_Date);
            lbl_Date.setTypeface(tf_dosis_book);
            txt_Comments.setTypeface(tf_dosis_book);

        }
    }

}
