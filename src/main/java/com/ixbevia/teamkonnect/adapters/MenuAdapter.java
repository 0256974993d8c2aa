/*
 * Binds MainMenu entries to item_mainmenulist rows, each showing a title with its icon. getView
 * reuses rows through a private ViewHolder and styles each row by the entry's isSelected flag. A
 * selected row gets a highlighted background, a trailing arrow and a visible left marker.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MainMenu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<MainMenu> {

	Activity context;
	ArrayList<MainMenu> items;

	public MenuAdapter(Activity context, ArrayList<MainMenu> items) {
		super(context, R.layout.item_mainmenulist, items);

		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MainMenu getItem(int position) {
		return items.get(position);
	}

	/** udpate rowview **/
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mainmenulist, null);
			holder = new ViewHolder();
			holder.lbl_MenuTitle = (TextView) convertView.findViewById(R.id.lblMenuTitle);
			holder.View_Left = (View) convertView.findViewById(R.id.vLeft);
			holder.layout_MainMenu = (LinearLayout) convertView.findViewById(R.id.layoutMenuRoot);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Title and icon are always rebound; the selected branch below overwrites the drawables to
		// add the arrow.
		if (holder.lbl_MenuTitle != null) {
			holder.lbl_MenuTitle.setText(getItem(position).getMenuTitle());
			holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getMenuIcon(), null, null,
					null);
		}

		if (holder.layout_MainMenu != null) {
			// Both branches set background, drawables and marker visibility, because a recycled
			// row still carries the state of the entry it last showed.
			if (getItem(position).isSelected()) {
				
				System.out.println("IsSelected "+getItem(position).isSelected());
				holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_selected);

				if (holder.lbl_MenuTitle != null) {
					holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getMenuIcon(), null,
							GetDrawable(R.drawable.ic_arrow), null);
				}
				
				if(holder.View_Left!=null)
				{
					holder.View_Left.setVisibility(View.VISIBLE);
				}
			} else {
				holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_normal);
				if (holder.lbl_MenuTitle != null) {
					holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getMenuIcon(), null,
							null, null);
				}
				
				if(holder.View_Left!=null)
				{
					// INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned
					// between selected and normal rows.
					holder.View_Left.setVisibility(View.INVISIBLE);
				}
			}
		}
		return convertView;
	}

	private class ViewHolder {
		TextView lbl_MenuTitle;
		LinearLayout layout_MainMenu;
		View View_Left;
	}

	/**
	 * Decodes a new bitmap on each call, so every bind of a selected row decodes ic_arrow again.
	 */
	public Drawable GetDrawable(int ResId) {
		Drawable d;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResId);
		d = new BitmapDrawable(context.getResources(), bitmap);
		return d;
	}
}
