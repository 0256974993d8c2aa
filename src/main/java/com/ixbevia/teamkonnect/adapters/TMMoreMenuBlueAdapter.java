package com.ixbevia.teamkonnect.adapters;

import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;

import java.util.ArrayList;

/**
 * Rows of the task manager's "More" popup: the name of each TMMenuItemClass in MoreMenuBlueAdapter's
 * row (item_more_menu) and blue. The menu items have no icon. The screens act on the item's id and
 * name themselves.
 */
public class TMMoreMenuBlueAdapter extends ArrayAdapter<TMMenuItemClass> {

	ActionBarActivity context;
	ArrayList<TMMenuItemClass> items;
	private Typeface tf_dosis_book;

	public TMMoreMenuBlueAdapter(ActionBarActivity context, ArrayList<TMMenuItemClass> items) {
		// The row layout is the one MoreMenuAdapter uses.
		super(context, R.layout.item_more_menu, items);
		this.context = context;
		this.items = items;
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(R.layout.item_more_menu, parent, false);
			// The icon is hidden only at inflate time. These rows are recycled only within this
			// adapter, so it stays hidden.
			convertView.findViewById(R.id.imgMoreMenuIcon).setVisibility(View.GONE);
		}
		TextView lbl_Title = (TextView) convertView.findViewById(R.id.lblMoreMenuTitle);
		lbl_Title.setTypeface(tf_dosis_book);
		// The same opaque blue as MoreMenuBlueAdapter.
		lbl_Title.setTextColor(0xFF1565C0);
		lbl_Title.setText(getItem(position).getTaskMenuName());
		return convertView;
	}
}
