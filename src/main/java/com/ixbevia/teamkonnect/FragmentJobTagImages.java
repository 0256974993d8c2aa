/*
 * Shows the photos stored locally for one job in a grid, and lets the user review, capture,
 * delete, or upload a selection of them. Each grid rebuild reloads the job's media from
 * MediaHelper, and every rebuild attaches listeners that add to or remove from the shared
 * mediaSelected list. An upload runs as a chain. onClick shows a progress dialog,
 * getAzureStorageInfoDB opens a blob container on a worker thread, and createMediaZip zips the
 * selection and starts the file upload. onUploadAzureStorageFileUploaded then posts the file
 * names, onPostTaggedImagesDataUpload asks for the server's tagged list, and
 * onTaggedImagesListLoaded marks the matching local rows as uploaded and closes the dialog.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.GalleryGridAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaggedImagesList;
import com.ixbevia.teamkonnect.asyncprocesses.PostTaggedImagesData;
import com.ixbevia.teamkonnect.asyncprocesses.UploadFileAzureStorageProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.classes.AlbumClass;
import com.ixbevia.teamkonnect.classes.GalleryTitle;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.classes.TaggedImagesClass;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.MediaHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.listeners.AzureStorageFileUploadListener;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.ixbevia.teamkonnect.listeners.PostTaggedImagesDataListener;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;
import com.ixbevia.teamkonnect.listeners.TaggedImagesLstListener;
import com.ixbevia.teamkonnect.listeners.UploadSelectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentJobTagImages extends Fragment implements View.OnClickListener, AzureStorageFileUploadListener, PostTaggedImagesDataListener, TaggedImagesLstListener, AzureStorageInfoListener{

	public static final String MODULE = "FragmentJobTagImages";
	/**
	 * Static and reassigned at the start of most methods, so it holds the label of the method that
	 * ran last across all instances; it is used only as a log prefix.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	static final String ARG_JOB_ID  = "JobId";
	static final String ARG_JOB_TITLE  = "JobTitle";
	private FragmentManager mManager;
	Context mContext;
	ActionBarActivity mActivity;
	private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;
	TextView lbl_title,tv_capture,tv_del, tv_sync,lbl_Empty;
	Button Btn_More;
	GridView photogrid;
	MediaHelper mHelper;
	GalleryGridAdapter gridAdapter;
	ArrayList<GalleryTitle> photoTitle;
	/**
	 * mediaList is replaced on every grid rebuild by a fresh database read; mediaSelected is
	 * created lazily on the first selection, so code that reads it must allow for null.
	 */
	ArrayList<MediaClass> mediaList, mediaSelected;
	ArrayList<HashMap<String, ArrayList<MediaClass>>> expandList;	
	UploadSelectionListener selectionListener;
	ReviewSelectionListener reviewListener;
	
	String Str_JobId,Str_Job_Title;
	Bundle Args;
	
	boolean dlt_flg = false;
	/**
	 * Kept as a field because the zip name chosen in createMediaZip is needed again in
	 * onAzureStorageInfoLoaded when the container has to be fetched from the server first.
	 */
	String zipName="";
	/**
	 * Filled from the local database in getAzureStorageInfoDB and read again by later callbacks to
	 * build the blob path, so those callbacks rely on that method having run first.
	 */
	AzureStorageInfoClass _azure;
	private SharedPreferences mSharedPreferences;
	private ProgressDialog mProgressDialog ;
	/**
	 * Stays null until the worker thread in getAzureStorageInfoDB or onAzureStorageInfoLoaded
	 * assigns it; createMediaZip branches on whether it is set.
	 */
	private CloudBlobContainer container = null;
	/**
	 * Reads the job id and title from the arguments, which stay null when no arguments were given,
	 * and ensures the photo folders exist before any capture or listing happens.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG="onCreate";
		Log.d(MODULE, TAG);
		try{
			mContext=getActivity();
			mActivity=(ActionBarActivity) getActivity();
        	mManager=getActivity().getSupportFragmentManager();
        	mSharedPreferences=AppUtils.getAppPreference();
			Args = getArguments();
			if(Args != null){
				Str_JobId = Args.getString(ARG_JOB_ID);
				Str_Job_Title = Args.getString(ARG_JOB_TITLE);
				Log.d(MODULE, TAG+" JobId - "+Str_JobId +" JobTitle - "+Str_Job_Title);
			}
			// One helper is kept for list reads and row updates; the delete paths create their own
			// helpers instead.
			mHelper = new MediaHelper(mContext);
			/* Create folders if not exist */
			AppMediaUtil.createPhotoFolders();
			
		}catch (Exception e) {
			Log.e(MODULE, TAG+" Exception Occurs : "+e);
			e.printStackTrace();
			Log.e(MODULE, TAG+" Exception Occurs : "+e);
			// Any failure here is logged and reported through BugUtils rather than rethrown, so
			// the fragment still reaches onCreateView, possibly with null fields.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		TAG ="onCreateView";
		Log.d(MODULE, TAG);
		View view=inflater.inflate(R.layout.fragment_job_tag_gallery, container, false);
		// The typefaces must be loaded before initUI, because initUI applies them to every label;
		// mContext comes from onCreate.
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
		TAG = "intiUI";
		if (view != null) {
			try{
				initUI(view);
			}catch (Exception e) {				
				Log.e(MODULE, TAG+", Exception Occurs "+e);
				e.printStackTrace();
				Log.e(MODULE, TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}


		return view;
	}

	/**
	 * Binds the labels, hides the host activity's action bar More button while this screen shows,
	 * routes the three text buttons to onClick and fills the grid in non-edit mode.
	 */
	private void initUI(View view){
		TAG ="intiUI";
		Log.d(MODULE, TAG);
		try{
			lbl_title = (TextView) view.findViewById(R.id.lbl_title);
			tv_capture=(TextView)view.findViewById(R.id.tv_capture);
			tv_del=(TextView)view.findViewById(R.id.tv_del);
			tv_sync=(TextView)view.findViewById(R.id.tv_sync);
			lbl_Empty=(TextView)view.findViewById(R.id.lblEmptyInMediaList);
			
			lbl_title.setTypeface(tf_dosis_book);
			tv_capture.setTypeface(tf_dosis_book);
			tv_del.setTypeface(tf_dosis_book);
			tv_sync.setTypeface(tf_dosis_book);
			lbl_Empty.setTypeface(tf_dosis_book);
			// Looked up on the activity's custom action bar view, not in this fragment's layout.
			Btn_More= (Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(Button.GONE);
			
			tv_capture.setOnClickListener(this);		
			tv_sync.setOnClickListener(this);
			tv_del.setOnClickListener(this);
			photogrid=(GridView)view.findViewById(R.id.gridViewPhotoList);
			lbl_title.setText(Str_Job_Title);
			getAllMediaView(false);
			
		}catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			e.printStackTrace();
		}
		
	}
	/**
	 * Rebuilds the grid from scratch. It reloads the job's media, creates a new adapter with
	 * selection and review callbacks, sets click and multi-select handling, and toggles between
	 * the grid and the empty label. isEditStatus is passed straight to the adapter.
	 */
	private void getAllMediaView(boolean isEditStatus) {
		TAG = "getAllMediaView:";
		Log.d(MODULE, TAG);
		// Read outside the try block, so a database exception here reaches the caller instead of
		// being caught below.
		mediaList = mHelper.getAllMedia(Str_JobId);
		try{
			if (mediaList != null) {
				// The adapter reports per-item selection and removal through the first listener
				// and review taps through the second; both write to this fragment's shared state.
				gridAdapter = new GalleryGridAdapter(mContext, mActivity,mediaList,isEditStatus, new UploadSelectionListener() {
					@Override
					public void onRemoveMediaSelection(MediaClass media, int pos) {
						TAG = "onRemoveMediaSelected";
						Log.d(MODULE, TAG);
						try {
							mediaSelected.remove(media);
						} catch (Exception e) {
							Log.e(MODULE, TAG+", Exception Occurs "+e);
						}
						
					}
					@Override
					public void onAddMediaSelection(MediaClass media, int pos) {
						TAG = "onAddMediaSelected";
						Log.d(MODULE, TAG);
						try {
							// The list is created lazily here and in the multi-choice listener,
							// whichever selection event comes first.
							if(mediaSelected == null){
								mediaSelected = new ArrayList<MediaClass>();
							}
							mediaSelected.add(media);
						} catch (Exception e) {
							Log.e(MODULE, TAG+", Exception Occurs "+e);
						}
						
					}

					@Override
					public void onCreateMediaAlbum(ArrayList<MediaClass> media) {}

					
					@Override
					public void onUploadMediaSuccessful() {
					}

					@Override
					public void onRemoveMediaUpload(MediaClass media, GalleryTitle title, int pos) {
						 TAG ="onRemoveMediaUpload";
						 Log.d(MODULE, TAG);
						 }
					// Removes one item completely. Files on storage are deleted only after the
					// database reports a full removal, so a partial database removal leaves the
					// image and thumbnail on disk.
					@Override
					public void onRemoveMediaUpload(MediaClass media,int pos) {
						 TAG ="onRemoveMediaUpload";
						 Log.d(MODULE, TAG);
						 try {
							 	MediaHelper mediaHelper = new MediaHelper(mContext);
								boolean isFullyRemoved = mediaHelper.removeFullMediaReferenceFromDB(media);
								if (isFullyRemoved) {
									/*
									 * To Remove physical files from the sdcard
									 */
									AppMediaUtil.removeMediaFromSDCard(media.getmName());
									AppMediaUtil.removeMediaFromSDCard(media.getmThumbName());
									GalleryGridAdapter adapter = (GalleryGridAdapter) photogrid.getAdapter();
									adapter.removeUploadMedia(media,pos);
									mediaList.remove(media);
									// When the last item is gone, the grid is rebuilt in edit
									// mode; the fresh read then finds no media and switches to the
									// empty label.
									if(mediaList.size() == 0){
										getAllMediaView(true);
									}
								}
						} catch (Exception e) {
							Log.e(MODULE, TAG+", Exception Occurs "+e); 
								}
						 }
					},new ReviewSelectionListener() {
						// A review tap from inside the adapter opens the review screen with the
						// adapter's own list and position.
						@Override
						public void onReviewMediaSelected(ArrayList<MediaClass> mListMedia, int mPos) {
							TAG="onRemoveMediaSelected";
							Log.d(MODULE, TAG);
							try{
								GotoViewMedia(mListMedia, mPos);
							}catch (Exception e) {
								Log.e(MODULE, TAG+", Exception Occurs "+e);
							}
						}
						@Override
						public void onReviewMediaSelected(MediaClass media) {}
						@Override
						public void onReviewAlbumSelected(AlbumClass album) {}
					});
				photogrid.setAdapter(gridAdapter);
				photogrid.setVisibility(View.VISIBLE);
				lbl_Empty.setVisibility(View.GONE);
				// A plain tap opens the review screen over the whole current mediaList at the
				// tapped position.
				photogrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,View itemView, int position, long id) {
						TAG = "onItemClick";
						Log.d(MODULE, TAG);
						try{
							GotoViewMedia(mediaList, position);
						}catch (Exception e) {
							Log.e(MODULE, TAG+", Exception Occurs "+e);
						}
						
					}
				});
				
				// Modal multi-choice mode starts a contextual action mode on long press; the
				// listener below keeps mediaSelected in step with the adapter's own selection.
				photogrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
				photogrid.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
					
					@Override
					public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
						TAG = "onItemCheckedStateChanged";
						Log.d(MODULE, TAG);
						// The title shows the grid's checked count, for example "3 Selected" after
						// three long presses.
						final int checkedCount = photogrid.getCheckedItemCount();
						mode.setTitle(checkedCount + " Selected");
						MediaClass mediaClass = (MediaClass) gridAdapter.getItem(position);

						// The adapter's toggle result decides the branch: true adds the item to
						// mediaSelected, false removes it, so a second toggle on the same item
						// undoes the first.
						if (gridAdapter.toggleSelection(position)) {
							try {
								if(mediaSelected == null){
									mediaSelected = new ArrayList<MediaClass>();
								}
								mediaSelected.add(mediaClass);
							} catch (Exception e) {
								Log.e(MODULE, TAG+", Exception Occurs "+e);
							}
						}else {
							try {
								mediaSelected.remove(mediaClass);
								
							} catch (Exception e) {
								Log.e(MODULE, TAG+", Exception Occurs "+e);
							}
						}
						
						
					}
					
					@Override
					public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
						// No menu items are handled; returning false leaves clicks to the default
						// handling.
						item.getItemId();
						return false;
					}

					@Override
					public boolean onCreateActionMode(ActionMode mode, Menu menu) {
						// Returning true lets the action mode start, which is what makes
						// multi-select possible at all.
						return true;
					}

					@Override
					public void onDestroyActionMode(ActionMode mode) {
						// Clears the adapter's highlight when the mode ends; mediaSelected is not
						// touched here.
						gridAdapter.removeSelection();
					}

					@Override
					public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
						// Nothing is changed in the menu when the mode is prepared.
						return false;
					}
				});
			}

			// Runs even when mediaList is null, so a null read still shows the empty label instead
			// of the grid.
			if (mediaList != null && mediaList.size() > 0){
				photogrid.setVisibility(View.VISIBLE);
				lbl_Empty.setVisibility(View.GONE);
			}
			else {
				Log.d(MODULE, TAG+"size = 0");
				photogrid.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Tells the buttons apart by object identity against the views bound in initUI.
	 */
	@Override
	public void onClick(View v) {
		TAG ="onClick";
		Log.d(MODULE, TAG);
		try{
			// Delete and upload both require at least one selected item; delete asks for
			// confirmation first.
			if(v == tv_capture){
				GotoCaptureFragment();
			}else if (v == tv_del) {
				if (mediaSelected == null || mediaSelected.size() == 0) {
					Toast.makeText(mContext, "Select At least one media for delete", Toast.LENGTH_SHORT).show();	
				} else {
					showDeleteMediaConfirmAlert(mContext);
				}
			}
			else if (v == tv_sync) {
				// Network is checked before selection, so offline users see the connection alert
				// even with nothing selected.
				if (AppUtils.isNetworkAvail(mContext)) {
					if (mediaSelected == null || mediaSelected.size() == 0) {
						Toast.makeText(mContext, "Select At least one media for Upload", Toast.LENGTH_SHORT).show();	
					} else {
						// The progress dialog is shown before the upload chain starts. Each later
						// step dismisses it on failure, and onTaggedImagesListLoaded dismisses it
						// on the success path.
						showUploadProgress();
						getAzureStorageInfoDB();						
					}
				}
				else{
					AppUtils.showAlert(mActivity, "Team Konnect", "Internet connection not available.", 0);
				}
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			
		}
		
	}
	
	/**
	 * Public entry for rebuilding the grid with a chosen edit mode; it only delegates to
	 * getAllMediaView.
	 */
	public void updateUploadUI(boolean isEditStatus){
		TAG="initUI";
		Log.d(MODULE, TAG);	
		try{			
			getAllMediaView(isEditStatus);
			
		}catch(Exception e){
			Log.e(MODULE, TAG+", Exception Occurs "+e);}
	}
	
	/**
	 * Replaces the content frame with the capture screen and adds it to the back stack, so Back
	 * returns to this grid.
	 */
	public void GotoCaptureFragment(){
		TAG="GotoCaptureFragment:";
		Log.d(MODULE, TAG);
		try{
			FRAGMENT_TITLE="Jobs Tagged Images Capture";
			FragmentCapture _fragmentCapture=new FragmentCapture();
			Bundle args = new Bundle();
		 	// These literal keys match ARG_JOB_ID and ARG_JOB_TITLE, so the capture screen
		 	// receives the job in the same form this fragment reads in onCreate.
		 	args.putString("JobId", Str_JobId);
			args.putString("JobTitle", Str_Job_Title);
			_fragmentCapture.setArguments(args);
			FragmentTransaction ObjTransaction=mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _fragmentCapture,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);}
		catch (OutOfMemoryError e) {
			
		}
		
		
	}
	
	/**
	 * Hands the whole list and the start position to the review screen as a parcelable list, then
	 * puts that screen on the back stack.
	 */
	public void GotoViewMedia(ArrayList<MediaClass> mediaList, int pos){
		TAG = "GotoViewMedia:";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Review Media";
			FragmentTransaction mTransaction = mManager.beginTransaction();
			FragmentSelectReviewMedia mSelectMedia = new FragmentSelectReviewMedia();
			Bundle data = new Bundle();
			data.putParcelableArrayList("intentMediaList", mediaList);
			data.putInt("intentMediaPos", pos);
			mSelectMedia.setArguments(data);
			mTransaction.replace(R.id.content_frame, mSelectMedia,FRAGMENT_TITLE);
			mTransaction.addToBackStack(FRAGMENT_TITLE);
			mTransaction.commit();

		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
	
		}
	}
	
	
	/**
	 * Deletes each given item from the database and, only on a full removal, deletes its image and
	 * thumbnail files. It then reloads the grid and clears the selection.
	 */
	private void deleteSelectedMedia(ArrayList<MediaClass> _mediaList){
		TAG = "deleteSelectedMedia";
		Log.d(MODULE, TAG);
		try{
			for (int i = 0; i < _mediaList.size(); i++) {
				MediaClass _mClass= _mediaList.get(i); 
				MediaHelper mediaHelper = new MediaHelper(mContext);
				boolean isFullyRemoved = mediaHelper.removeFullMediaReferenceFromDB(_mClass);
				if (isFullyRemoved) {
					/*
					 * To Remove physical files from the sdcard
					 */
					AppMediaUtil.removeMediaFromSDCard(_mClass.getmName());
					AppMediaUtil.removeMediaFromSDCard(_mClass.getmThumbName());
					GalleryGridAdapter adapter = (GalleryGridAdapter) photogrid.getAdapter();
					mediaList.remove(_mClass);
					if(mediaList.size() == 0){
						
					}
				}
			}
			// The grid is rebuilt from the database after the loop, so items whose database
			// removal failed still appear.
			getAllMediaView(false);
			if(mediaSelected != null){
				mediaSelected.clear();
			
			}
			if(gridAdapter != null){
				gridAdapter.notifyDataSetChanged();
			}
		}catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);}
	}
	
	 /**
	  * Builds the request parameters for posting tagged image data: the signed-in user id, a fixed
	  * entity id, this job's id as RecordID, and the uploaded zip's URL as FPath.
	  */
	 public List<Pair<String, String>> getParam(String fpath){
	    	TAG = "getParam:" ;
			Log.d(MODULE,TAG);
			List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
			try{	
				nameValuePair.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
				nameValuePair.add(new Pair<String, String>("EntityID","5"));
				nameValuePair.add(new Pair<String, String>("RecordID",Str_JobId));
				nameValuePair.add(new Pair<String, String>("FPath",fpath));
			}catch(Exception ex){
				System.out.println("Error Occured At getParam - "+ex.getMessage());
			}
			return nameValuePair;
		}
	 
	 /**
	  * Parameters for fetching this job's tagged image list; the entity id matches the one used in
	  * getParam.
	  */
	 public List<Pair<String, String>> getParam_lstTagImg(){
	    	TAG = "getParam:" ;
			Log.d(MODULE,TAG);
			List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
			try{	
				nameValuePair.add(new Pair<String, String>("EntityID","5"));
				nameValuePair.add(new Pair<String, String>("RecordID",Str_JobId));
			}catch(Exception ex){
				System.out.println("Error Occured At getParam - "+ex.getMessage());
			}
			return nameValuePair;
		}
	 
	 
	/**
	 * Request parameters for fetching storage details from the server: the stored user name, or an
	 * empty string if none was saved, plus a fixed OS type.
	 */
	public List<Pair<String, String>> FormAzureStorageInfoUrl() {
		// Form Service Url
		TAG = "FragmentJobHistoryWallImagePreview";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(2);
		try {
			String uname = mSharedPreferences.getString("uname", "");
			nameValuePair.add(new Pair<String, String>("UserName", uname));
			nameValuePair.add(new Pair<String, String>("OSType","1"));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "+ e.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Builds one JSON object per media item, each with the bare file name and the current time
	 * from AppUtils. For example, "/sdcard/app/IMG_7.jpg" becomes
	 * {"FileName":"IMG_7.jpg","UploadedDate":...}.
	 */
	private JSONArray createMediaDataJson(ArrayList<MediaClass> _mediaObj){
		TAG = "createMediaDataJson";
		Log.d(MODULE, TAG);
		JSONArray finalJson = new JSONArray();
		for(int i=0; i < _mediaObj.size(); i++){
			JSONObject _mediaDetail = new JSONObject();
			
			try {
				// Only the last path segment is sent, which is the same form
				// onTaggedImagesListLoaded compares against.
				_mediaDetail.put("FileName", new File(_mediaObj.get(i).getmName()).getName());
				_mediaDetail.put("UploadedDate", AppUtils.GetDateTime());
				finalJson.put(_mediaDetail);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return finalJson;
	}
	
	/**
	 * Loads the current user's storage settings from the local database. With none stored, it ends
	 * the upload with a failure alert; otherwise it prepares the container on a background thread,
	 * since the blob calls do network work.
	 */
	private void getAzureStorageInfoDB(){
		AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(mActivity);
		_azure = obj2Helper.getAzureStorageInfo(AppUtils.G_USERID);
		if (_azure != null) {
			new Thread(new Runnable() {
				public void run() {
					try {
						// The connection string is assembled from the stored account name, key and
						// blob endpoint in the standard Azure storage format.
						CloudStorageAccount account = CloudStorageAccount.parse(
								"DefaultEndpointsProtocol=https;"
										+ "AccountName="
										+ _azure.getStorageName()
										+ ";"
										+ "AccountKey="
										+ _azure.getStorageKey() + ";BlobEndpoint=" + _azure.getStorageURL());
						// Create the blob client.
						CloudBlobClient blobClient = account
								.createCloudBlobClient();
						 // The container name is the part of the tagged path before the first "/";
						 // for a path "media/jobs/tagged" the container is "media". A path with no
						 // "/" makes substring throw, which the catch below turns into the failure
						 // alert.
						 container = blobClient
								.getContainerReference(_azure.getTaggedImagesVideosPath().substring(0,_azure.getTaggedImagesVideosPath().indexOf("/")));
						// The container is created on first use. It is then set to allow public
						// reads of individual blobs before any file goes into it.
						container.createIfNotExists();
						if (container.exists()) {
							Log.i("Container", "Exits");
						} else {
							Log.i("Container", "Not Exits");
						}
						BlobContainerPermissions containerPermissions = new BlobContainerPermissions();
						containerPermissions
								.setPublicAccess(BlobContainerPublicAccessType.BLOB);
						container.uploadPermissions(containerPermissions);
						// Runs on this worker thread, so zipping the selected files also stays off
						// the UI thread.
						createMediaZip(mediaSelected);
					} catch (Exception e) {
						e.printStackTrace();
						// Failure alerts are posted back to the UI thread because dialogs cannot
						// be touched from this worker thread.
						mActivity.runOnUiThread(new Runnable() {
							public void run() {
								dismissUploadProgress();
								AppUtils.showAlert(mActivity, "Sync to Server", "Upload failed.", 0);
							}
						});
					}

				}
			}).start();
		}
		else{
			dismissUploadProgress();
				AppUtils.showAlert(mActivity, "Sync to Server",
						"Upload failed.", 0);
		}
	}
	
	/**
	 * Zips the given media into one archive under the app media folder, then uploads it. If no
	 * container is ready yet, it first requests storage details from the server, and
	 * onAzureStorageInfoLoaded finishes the upload.
	 */
	protected void createMediaZip(ArrayList<MediaClass> mediaList) throws Exception {
		TAG="createMediaZip";
		Log.d(MODULE, TAG);
		try {
			// The name joins a unique id and a file-name-safe timestamp, giving a form like
			// "<id>_<time>.zip", so repeated uploads do not overwrite each other's blobs.
			zipName = AppUtils.createUniqueId() + "_" + AppUtils.GetDateTime_filename() + ".zip";
			if( mediaList != null && mediaList.size() > 0){
				String mediaFiles[] = new String[mediaList.size()];

				for (int i = 0; i < mediaList.size(); i++) {

					mediaFiles[i] = mediaList.get(i).getmName();
				}
				if (mediaFiles.length > 0) {
					// Only image paths are collected above; thumbnails are not added to the
					// archive.
					String zipPath = AppMediaUtil.APP_MEDIA_PATH + "/" + zipName;
					Log.d(MODULE, TAG+" zipPath "+zipPath);

					AppMediaUtil.zipMedia(mediaFiles, zipPath);
				}
				if (container != null) {
					// The blob path is the part of the tagged path after the first "/", plus the
					// zip name. For "media/jobs/tagged" and "a_b.zip" it is "jobs/tagged/a_b.zip".
					String path = _azure.getTaggedImagesVideosPath().substring(_azure.getTaggedImagesVideosPath().indexOf("/")+1) + "/" + zipName;

					new UploadFileAzureStorageProcess(mActivity,this, path, zipName, container, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {

					// Fallback when no container is set: the storage details request returns to
					// onAzureStorageInfoLoaded with request code 2.
					String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/GetAzureStorageDetails";

					new LoadAzureStorageInfoProcess(mActivity,this, FormAzureStorageInfoUrl(), Str_Url,2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
			else{
				if(mProgressDialog != null && mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				AppUtils.showAlert(mActivity, "Sync to Server","No media selected to upload.", 0);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG+", Exception Occurs "+e);
			dismissUploadProgress();
			AppUtils.showAlert(mActivity, "Sync to Server","Upload failed.", 0);
		}
	}
	/**
	 * Indeterminate dialog shared by every upload step; the other two helpers below act on this
	 * same instance.
	 */
	private void showUploadProgress() {
		mProgressDialog = ProgressDialog.show(mActivity, "", "Uploading...",true);
	}
	
	/**
	 * Keeps the same dialog open with a new message while the tagged list is fetched after a
	 * successful post.
	 */
	private void update2LoadProgress(){
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.setMessage("Loading...");
		}
	}
	
	private void dismissUploadProgress() {
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
		
	}

	/**
	 * A successful blob upload posts the selected file names together with the uploaded file's
	 * URL; a failed one ends the chain with an alert.
	 */
	@Override
	public void onUploadAzureStorageFileUploaded(boolean IsSuccess, String furl) {
		if (IsSuccess) {
			// mediaSelected is read here, after the asynchronous upload, so it must still hold the
			// items that were zipped.
			new PostTaggedImagesData(mActivity,this,createMediaDataJson(mediaSelected), "", getParam(furl)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			dismissUploadProgress();
			AppUtils.showAlert(mActivity, "Sync to Server", "Upload failed.", 0);
		}
	}

	/**
	 * A success with result 1 reports the upload, rebuilds the grid and fetches the tagged list
	 * while the dialog stays up. On failure, result 2 means the upload failed and any other value
	 * is shown as no connection.
	 */
	@Override
	public void onPostTaggedImagesDataUpload(boolean IsSuccess, int result) {
		if (IsSuccess) {
			if (result == 1) {
				AppUtils.showAlert(mActivity, "Sync to Server","Selected media uploded successfully", 0);
				try {
					getAllMediaView(false);
				} catch (Exception e) {
				}
				// Switches the dialog message before the list request so the user sees that the
				// chain is still running.
				update2LoadProgress();	
				new LoadTaggedImagesList(mActivity,this,getParam_lstTagImg(),0, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			dismissUploadProgress();
			if (result == 2)
				AppUtils.showAlert(mActivity, "Sync to Server", "Upload failed.", 0);
			else
				AppUtils.showAlert(mActivity, "Sync to Server","Internet connection not available.", 0);
		}
	}
	/**
	 * Marks each local item whose file name matches a server entry as uploaded and deselected,
	 * saves that to the database, then clears the selection and refreshes the grid.
	 */
	@Override
	public void onTaggedImagesListLoaded(boolean IsSuccess, ArrayList<TaggedImagesClass> GetList, int result) {
		if (IsSuccess) {
			if (result == 1) {
				// Traverse list from tagged images and medialist from local db
				// media table
				for (TaggedImagesClass taggedImagesClass : GetList) {
					// Nested scan compares every server entry with every local item, so the work
					// grows with both list sizes.
					for (int i = 0; i < mediaList.size(); i++) {
						File f = new File(mediaList.get(i).getmName());
						// The match ignores case and compares only base names; "IMG_7.JPG" on the
						// server matches a local "/sdcard/app/img_7.jpg".
						if (taggedImagesClass.getFileName().equalsIgnoreCase(f.getName())) {
							mediaList.get(i).setUploadflg("1");
							mediaList.get(i).setmSelect(false);
							mHelper.updateMediaDetail(mediaList.get(i));
						}
					}
				}
				if (mediaSelected != null) {
					mediaSelected.clear();
				}
				if (gridAdapter != null) {
					gridAdapter.notifyDataSetChanged();
				}
			}
		}
		// Runs whatever the result, so the dialog always closes once the chain reaches this point.
		dismissUploadProgress();
	}
	
	/**
	 * Builds a confirmation dialog from the album creation layout with its name field hidden. It
	 * cannot be cancelled by Back or outside taps, so it closes only through Yes or No.
	 */
	private void showDeleteMediaConfirmAlert(Context mContext) {
		
		 TAG="showCrateAlbumAlert";
		 Log.d(MODULE, TAG);
		 try{
		 final Dialog alertDialog = new Dialog(mContext);
		 alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 alertDialog.setContentView(R.layout.alert_create_album);
		 alertDialog.setCancelable(false);
		 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(alertDialog.getWindow().getAttributes());
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		 alertDialog.getWindow().setAttributes(lp);
		 TextView aTitle = (TextView) alertDialog.findViewById(R.id.textViewATitle);
		 aTitle.setText(mContext.getString(R.string.app_name));
		 aTitle.setTypeface(tf_dosis_book);
		 TextView aMessage = (TextView) alertDialog.findViewById(R.id.textViewAMessage);
		 aMessage.setText(mContext.getString(R.string.alert_delete_media));
		 aMessage.setTypeface(tf_dosis_book);
		 EditText aName = (EditText) alertDialog.findViewById(R.id.editTextANAme);
		 aName.setTypeface(tf_dosis_book);
		 aName.setVisibility(EditText.GONE);
		 Button aDone = (Button) alertDialog.findViewById(R.id.buttonADone);
		 aDone.setText(mContext.getString(R.string.btn_yes));
		 aDone.setTypeface(tf_dosis_book);
		 aDone.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View view) {
		 		TAG = "onClick";
  		 	 	Log.d(MODULE, TAG);
			try {
				// Deletes using the shared selection, then clears it and closes the dialog.
				deleteSelectedMedia(mediaSelected);
				mediaSelected.clear();
				alertDialog.dismiss();
			} catch (Exception e) {
				Log.e(MODULE, TAG+", Exception Occurs "+e);
			}
 			}
		});
		 Button aCancel = (Button) alertDialog.findViewById(R.id.buttonACancel);
		 aCancel.setTypeface(tf_dosis_book);
		 aCancel.setText(mContext.getString(R.string.btn_no));
		 aCancel.setOnClickListener(new View.OnClickListener() {
		 @Override
		 	public void onClick(View view) {
		 	alertDialog.dismiss();
		 }
		 });
		 alertDialog.show();
		 }catch (Exception e) {
		 	Log.e(MODULE, TAG+", Exception Occurs "+e);
		 }
		 catch(OutOfMemoryError e){
		 			Log.e(MODULE, TAG+", Exception Occurs "+e);
		 			System.gc();
		 		}
	}

	/**
	 * Called after the server fallback in createMediaZip. Result 1 supplies the container and
	 * restarts the upload with the saved zipName, and any other outcome closes the dialog, showing
	 * an alert only while the device is online.
	 */
	@Override
	public void onAzureStorageInfoLoaded(boolean IsSuccess, AccountContainer accountContainer, int result) {
		if (IsSuccess) {
			if (result == 1) {

				// Initialize cloud account container
				container = accountContainer.getContainer();
				// Uses the same path rule as createMediaZip, so the blob lands where it would have
				// gone with a locally built container.
				String path = _azure.getTaggedImagesVideosPath().substring(_azure.getTaggedImagesVideosPath().indexOf("/")+1) + "/" + zipName;

				new UploadFileAzureStorageProcess(mActivity,this, path, zipName, container, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				dismissUploadProgress();
				if(AppUtils.isOnline(mContext)){
					AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),
							"Problem in getting azure storage credencials. Try again", 0);
				}
			}
		} else {
			
			dismissUploadProgress();
			if(AppUtils.isOnline(mContext)){
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name),
						"Problem in getting azure storage credencials. Try again", 0);
			}
		}
	}
	
	
}
