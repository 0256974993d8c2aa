/*
 * onStart loads the categories and sets an adapter whose rows show the category name and a
 * favourite checkbox. Each checkbox is read from AppProjectCategoryFavourites for the current user
 * on every bind. A tap goes to setFavourite, which adds a new favourite record when ticked or
 * marks one deleted when unticked. Both records set IsUpdated to "1".
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The project categories, each with a star for the user's favourites. Favourites are kept in the
 * database and flagged for the next sync's upload.
 */
public class FragmentProjectCategoryView extends Fragment {
	public static final String MODULE = "FragmentProjectCategoryView";
	public static String TAG = "";

	ActionBarActivity mActivity;
	Context mContext;
	ListView listView_Categories;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_category_view, container, false);
		listView_Categories = (ListView) view.findViewById(R.id.listView_Categories);
		try {
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Project Categories");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A single helper instance is shared by every row's bind and click.
		final AppProjectCategoryFavourites objFavHelper = new AppProjectCategoryFavourites(mContext);
		ArrayList<CommonClass> Lst_Categories = new AppProjectCategory(mContext).getCategoriesForSpinner();
		listView_Categories.setAdapter(new ArrayAdapter<CommonClass>(mContext, R.layout.item_project_category, Lst_Categories) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_category, parent, false);
				final CommonClass objCat = getItem(position);
				((TextView) convertView.findViewById(R.id.txt_CategoryName)).setText(objCat.getObjName());
				final CheckBox chk_Favourite = (CheckBox) convertView.findViewById(R.id.chk_Favourite);
				chk_Favourite.setOnClickListener(null);
				// The state is read from the database on each bind, so a recycled row shows the
				// favourite state of the category now in it.
				chk_Favourite.setChecked(objFavHelper.isProjectCategoryFavouriteAvailable(objCat.getObjectId(), AppUtils.G_USERID));
				// The click listener is replaced on every bind so that a recycled checkbox acts on
				// the category it currently shows.
				chk_Favourite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// isChecked is read after the tap has toggled the box, so it is the new
						// state.
						setFavourite(objFavHelper, objCat.getObjectId(), chk_Favourite.isChecked());
					}
				});
				return convertView;
			}
		});
	}

	void setFavourite(AppProjectCategoryFavourites objFavHelper, String categoryId, boolean favourite) {
		TAG = "setFavourite";
		Log.d(MODULE, TAG + " " + categoryId + " " + favourite);
		ProjectCategoryFavourite objFav = new ProjectCategoryFavourite();
		objFav.setProjectCategoryId(categoryId);
		objFav.setUserId(AppUtils.G_USERID);
		objFav.setModifiedBy(AppUtils.G_USERID);
		objFav.setModifiedDate(AppUtils.GetDateTime_Sqlite());
		objFav.setIsUpdated("1");
		// A new favourite gets a random UUID as its id, plus created-by and created-date values.
		if (favourite) {
			objFav.setFavouriteId(UUID.randomUUID().toString());
			objFav.setIsDeleted("0");
			objFav.setCreatedBy(AppUtils.G_USERID);
			objFav.setCreatedDate(AppUtils.GetDateTime_Sqlite());
			objFavHelper.addProjectCategoryFavourite(objFav);
		} else {
			// Unfavouriting does not remove a record; it sends one with IsDeleted "1" through an
			// update.
			objFav.setIsDeleted("1");
			objFavHelper.updateProjectCategoryFavouriteDetail(objFav);
		}
	}
}
