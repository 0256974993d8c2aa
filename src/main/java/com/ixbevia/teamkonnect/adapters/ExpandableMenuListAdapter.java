/*
 * Shows the drawer menu as an expandable list. Group rows come from one list, and child rows come
 * from a parallel list of lists whose i-th inner list holds the children of the i-th group. Group
 * and child rows both go through bindRow, which reuses a row's ViewHolder and paints it according
 * to the item's selected flag. Selection is read from the MainMenu items themselves, so callers
 * change a flag and refresh the list to move the highlight.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MainMenu;

import java.util.List;

/**
 * Adapter for the drawer menu: groups and their children are MainMenu rows drawn like MenuAdapter
 * draws them (the selected row gets the highlighted background, a trailing arrow and the left
 * marker).
 */
public class ExpandableMenuListAdapter extends BaseExpandableListAdapter {

	Activity context;
	List<MainMenu> groups;
	/**
	 * Must hold one inner list for every group, even if that list is empty, because
	 * getChildrenCount and getChild index it by group position.
	 */
	List<List<MainMenu>> children;

	public ExpandableMenuListAdapter(Activity context, List<MainMenu> groups, List<List<MainMenu>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public MainMenu getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public MainMenu getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so they are not unique across groups; this is why
		// hasStableIds reports false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return bindRow(getGroup(groupPosition), convertView);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return bindRow(getChild(groupPosition, childPosition), convertView);
	}

	private View bindRow(MainMenu item, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the root's layout parameters come from the list rather
			// than from the layout file.
			convertView = context.getLayoutInflater().inflate(R.layout.item_mainmenulist, null);
			holder = new ViewHolder();
			holder.lbl_MenuTitle = (TextView) convertView.findViewById(R.id.lblMenuTitle);
			holder.View_Left = convertView.findViewById(R.id.vLeft);
			holder.layout_MainMenu = (LinearLayout) convertView.findViewById(R.id.layoutMenuRoot);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.lbl_MenuTitle.setText(item.getMenuTitle());
		// Both branches set the background, the compound drawables and the left marker, so a
		// recycled row never keeps the look of the row it showed before.
		if (item.isSelected()) {
			holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_selected);
			holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(item.getMenuIcon(), null,
					GetDrawable(R.drawable.ic_arrow), null);
			holder.View_Left.setVisibility(View.VISIBLE);
		} else {
			holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_normal);
			holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(item.getMenuIcon(), null, null, null);
			holder.View_Left.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView lbl_MenuTitle;
		LinearLayout layout_MainMenu;
		View View_Left;
	}

	public Drawable GetDrawable(int ResId) {
		// Decodes the resource into a new bitmap on every call; bindRow calls it for each selected
		// row it binds.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResId);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
