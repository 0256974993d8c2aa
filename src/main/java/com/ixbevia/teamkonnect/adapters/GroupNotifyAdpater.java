package com.ixbevia.teamkonnect.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * Check box rows of the users or groups a task notifies. Ticking a row sets the item's select flag,
 * which DialogFragmentGroupNotifySelect reads back with isSelect().
 */
public class GroupNotifyAdpater extends RecyclerView.Adapter<GroupNotifyAdpater.ViewHolder> {

	/**
	 * Selections are written into these items, so the caller reads them back from its own list.
	 */
	ArrayList<CommonClass> items;

	public GroupNotifyAdpater(ArrayList<CommonClass> items) {
		this.items = items;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is a bare CheckBox whose own text shows the item's name, so no layout file is
		// inflated.
		CheckBox chk = new CheckBox(parent.getContext());
		// RecyclerView.LayoutParams make each row as wide as the list.
		chk.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(chk);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final CommonClass item = items.get(position);
		// The listener is cleared first so that binding a recycled row does not change the previous item.
		holder.chkSelect.setOnCheckedChangeListener(null);
		holder.chkSelect.setText(item.getObjName());
		holder.chkSelect.setChecked(item.isSelect());
		holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The listener holds this bind's item and is replaced on the next bind.
				item.setSelect(isChecked);
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		CheckBox chkSelect;

		ViewHolder(CheckBox view) {
			super(view);
			chkSelect = view;
		}
	}
}
