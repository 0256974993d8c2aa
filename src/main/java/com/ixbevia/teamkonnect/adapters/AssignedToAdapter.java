/*
 * Lists the users a task can be assigned to, one row each with a name, an assign radio button and
 * a share check box. The choices are kept as 1 or 0 in each AssignedTo. A radio click clears every
 * user's radio flag, sets the clicked one and redraws all rows, so at most one user stays
 * assigned. A check box click stores only its own state. Binding only reads the flags, so the list
 * passed in is also the result.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.AssignedTo;

import java.util.ArrayList;

/**
 * The users a chat task can go to: one radio button picks the single assignee, the check boxes
 * pick who it is shared with. The choices live in each AssignedTo, which the dialog reads on OK.
 */
public class AssignedToAdapter extends RecyclerView.Adapter<AssignedToAdapter.ViewHolder> {
	private final Context mContext;
	private final ArrayList<AssignedTo> users;

	public AssignedToAdapter(Context context, ArrayList<AssignedTo> users) {
		mContext = context;
		this.users = users;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assigned_user, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final AssignedTo user = users.get(position);
		holder.txt_UserName.setText(user.getUserName());
		// Click listeners are used rather than change listeners, so these setChecked calls on a
		// recycled row never write back into any user's flags.
		holder.radio_Assigned.setChecked(user.getIsRadioChecked() == 1);
		holder.chk_Shared.setChecked(user.getIsCheckBoxChecked() == 1);
		holder.radio_Assigned.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (AssignedTo other : users)
					other.setIsRadioChecked(0);
				user.setIsRadioChecked(1);
				// Redraws every row so the radio of the user who was assigned before is now shown
				// unchecked.
				notifyDataSetChanged();
			}
		});
		holder.chk_Shared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box has already toggled when the click arrives, so its new state is what
				// gets stored, as 1 or 0.
				user.setIsCheckBoxChecked(holder.chk_Shared.isChecked() ? 1 : 0);
			}
		});
	}

	@Override
	public int getItemCount() {
		return users.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		RadioButton radio_Assigned;
		CheckBox chk_Shared;
		TextView txt_UserName;

		ViewHolder(View itemView) {
			super(itemView);
			radio_Assigned = (RadioButton) itemView.findViewById(R.id.radio_Assigned);
			chk_Shared = (CheckBox) itemView.findViewById(R.id.chk_Shared);
			txt_UserName = (TextView) itemView.findViewById(R.id.txt_UserName);
		}
	}
}
