/*
 * Binds job history wall entries to list rows. Each entry is drawn as a left "responder" bubble or
 * a right "sender" bubble inside one shared row layout, with an icon chosen from the entry's
 * numeric icon flag. For photo entries, the attachment view's tag string, split on "@@@@", decides
 * what a tap does: nothing while loading, open a full-size dialog, or start an ImageDownloader.
 * The downloader saves a capped full image and a 250-pixel thumbnail to external storage. The
 * downloadingImages list carries in-progress names across row recycling. getView leaves the
 * current entry and holder in fields that CheckAvaiability reads afterwards, so it must only be
 * called during a bind.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LruCache;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapts the caller's list directly. getCount reads that same list, so edits to it appear after
 * notifyDataSetChanged.
 */
public class JobHisotryWallListAdapter extends ArrayAdapter<JobHistoryWallList> {
	public static final String MODULE = "JobHisotryWallAdapter";
	/**
	 * Static, so every adapter instance shares the activity passed to the most recent constructor.
	 * Inflation, resources, alerts and intents all go through it.
	 */
	static ActionBarActivity context;
	private FragmentManager mManager;
	ArrayList<JobHistoryWallList> items;
	private JobHistoryWallList historyWall = null;
	/**
	 * Document names whose image download has started but not finished. A rebind that finds a name
	 * here shows the loading animation instead of the default picture or a thumbnail.
	 */
	private ArrayList<String> downloadingImages = new ArrayList<String>();

	private Typeface tf_dosis_light, tf_dosis_bold,tf_dosis_book;

	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * Holds only the animation started last. Each loading view starts its own drawable, and this
	 * field is just overwritten.
	 */
	AnimationDrawable rocketAnimation;
	
	/**
	 * Both values are set by setContactMenuOption before it triggers a redraw.
	 */
	boolean isOptionVisible = false;
	int mOptionCode = 0;
	/**
	 * Static and overwritten by each helper before it logs, so it holds whichever helper ran last
	 * across all instances.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * One holder is created per inflated row and stored as the row's tag. Its view fields are
	 * reassigned on every bind to the side the entry uses, because a recycled row can switch from
	 * sender to responder.
	 */
	public static class ViewHolder {
		private ImageView ImgChatIcon, ImgAttach;
		private ProgressBar ProLoadingImage;
		private RelativeLayout senderLayout,responderLayout;
		private TextView TxtAttachDesc, TxtComments, TxtTime;
		private int position;
	}
	
	/**
	 * Holder of the row being bound. CheckAvaiability works on it, so it is only meaningful during
	 * and right after a getView call.
	 */
	private ViewHolder holder;

	/**
	 * The three fonts are loaded from assets once here rather than per row.
	 */
	public JobHisotryWallListAdapter(ActionBarActivity context,	ArrayList<JobHistoryWallList> items) {

		super(context, R.layout.item_history_wall_list_row, items);
		this.context = context; 
		this.items = items;
		mManager = context.getSupportFragmentManager();
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
		// Get max available VM memory, exceeding this amount will throw an
		// OutOfMemory exception. Stored in kilobytes as LruCache takes an
		// int in its constructor.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		// Example: with a 64 MB heap, maxMemory is 65536 KB and cacheSize is 8192 KB. sizeOf
		// reports kilobytes, so that cap is compared in the same unit.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};

	}
	

	@Override
	public int getCount() {
		return items.size();
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		
		// Kept in a field rather than a local because CheckAvaiability reads the entry being
		// bound.
		historyWall=getItem(position);
		LayoutInflater inflater = context.getLayoutInflater();
		
		if (convertView == null) {
			// Inflated without a parent. The same layout holds both bubbles, and only one is made
			// visible per entry.
			convertView = inflater.inflate(R.layout.item_history_wall_list_row, null);
			holder = new ViewHolder();
			holder.senderLayout=(RelativeLayout) convertView.findViewById(R.id.sender_message);
			holder.responderLayout=(RelativeLayout) convertView.findViewById(R.id.responder_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.position = position;
		// Left entries use the responder views and hide the sender layout. The view references are
		// looked up again here because the holder may last have pointed at the sender side.
		if (historyWall.getAlignText().equalsIgnoreCase("Left")) {
			holder.senderLayout.setVisibility(View.GONE);
			holder.responderLayout.setVisibility(View.VISIBLE);
			holder.ImgChatIcon = (ImageView) convertView.findViewById(R.id.responder_chat_icon);
			holder.ImgAttach = (ImageView) convertView.findViewById(R.id.img_responder_image);
			holder.TxtAttachDesc = (TextView) convertView.findViewById(R.id.txt_responder_image_description);
			holder.TxtComments = (TextView) convertView.findViewById(R.id.txt_responder_message);
			holder.TxtTime = (TextView) convertView.findViewById(R.id.txt_responder_timedetails);
			holder.ProLoadingImage=(ProgressBar) convertView.findViewById(R.id.progressResponderLoadingImage);
			// Tag protocol: "Load@@@@name" means a download is running, "Zoom@@@@name" means a
			// saved image exists, and "url@@@@name" means the image must be fetched from url.
			holder.ImgAttach.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clickedView) {
					ImageView imageView=(ImageView)clickedView;
					if(imageView.getTag()!=null){
					// Example: "Zoom@@@@pic.png" splits into ["Zoom", "pic.png"]. A tag with any
					// other number of parts is ignored by every branch below.
					String[] strName=imageView.getTag().toString().split("@@@@");
					Log.d("JobHisotryWallAdapter", "spilit size - "+strName.length);
						if (strName.length==2 && strName[0].equals("Load")) {
							// already downloading
						} else if (strName.length==2 && strName[0].equals("Zoom")) {
							// zoom
							zoomImage(strName[1]);
						} else if (strName.length==2 && !strName[0].equals("Zoom")) {
							// download
							if(AppUtils.isNetworkAvail(context)){
							// The cast requires hw_loading to be an animation-list drawable.
							// Otherwise getDrawable does not return an AnimationDrawable and this
							// throws.
							imageView.setImageResource(R.drawable.hw_loading);
							rocketAnimation = (AnimationDrawable) imageView.getDrawable();
							rocketAnimation.start();
							// The name is recorded and the tag is switched to Load before the task
							// starts. A second tap is then ignored, and a rebind of this row keeps
							// showing the loading state.
							downloadingImages.add(strName[1]);
							imageView.setTag("Load"+"@@@@"+strName[1]);
							// The URL goes to execute and the document name to the constructor.
							// The task uses the name for file names and for clearing
							// downloadingImages.
							new ImageDownloader(imageView, strName[1]).execute(strName[0]);
							}
							else{
								AppUtils.showAlert(context,"TeamKonnect","Internet connection unavailable!\n Please check your settings.");
							}
							
						}
					  
					}
				}
			});
			// parseInt throws on a non-numeric flag. Flags 11–20 get the system icon; 21–30 and
			// 52, 53, 63, 64 get the calendar; 31 and 36 get comments; 32 and 34 get a document
			// icon; 35 gets the camera. Any other value leaves whatever icon the recycled view
			// last had.
			int iconflag = Integer.parseInt(historyWall.getIconFlag());
			if (iconflag >= 11 && iconflag <= 20) {
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_system_action);
			}

			else if (iconflag >= 21 && iconflag <= 30 || iconflag == 52 || iconflag == 53 || iconflag == 63 || iconflag == 64) {
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_calander);
			} 
			else if(iconflag>=31 && iconflag<=40){
				if(iconflag==31 || iconflag==36 ){
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_user_comments);
				}else if(iconflag==32 || iconflag==34){
					
					// The document icon depends on whether a file with the entry's document name
					// exists in AppMediaUtil.APP_HW_PATH.
					File file=new File(AppMediaUtil.APP_HW_PATH +"/"+historyWall.getDocumentName());
				if(file.exists()){
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_download);
				}else{
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_downloaded);
				}	
				}else if(iconflag==35){
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_camera);
				}
			} 
			// Every bubble uses the Book weight of the font. The light and bold faces loaded in
			// the constructor are not applied in this method.
			holder.TxtTime.setText(historyWall.getFormattedTimeMessage());
			holder.TxtAttachDesc.setTypeface(tf_dosis_book);
			holder.TxtComments.setTypeface(tf_dosis_book);
			holder.TxtTime.setTypeface(tf_dosis_book);
			
			// Only flag 35 with a non-empty download URL gets the picture view. Every other entry
			// falls to the text-only branch.
			if (!historyWall.getDocumentDownloadURL().equals("") && iconflag==35) {
				holder.ImgAttach.setVisibility(View.VISIBLE);
				// A non-null tag means this view was bound before. If the document's thumbnail
				// (base name plus ".jpg") now exists in Thump/, the name is dropped from the
				// in-progress set.
				if(holder.ImgAttach.getTag()!=null){
					// Thumbnail name is the part of the document name before its first dot plus
					// ".jpg". Example: "site.photo.png" gives "Thump/site.jpg".
					File file = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/" + historyWall.getDocumentName().split("\\.")[0] + ".jpg");
					if(file.exists()){
						downloadingImages.remove(historyWall.getDocumentName());
					}
				}
				// Requiring a non-null tag means a freshly inflated view never shows as loading.
				// Its first bind always goes to the file check below.
				if(holder.ImgAttach.getTag()!=null && downloadingImages.contains(historyWall.getDocumentName())){
					holder.ImgAttach.setImageResource(R.drawable.hw_loading);
					rocketAnimation = (AnimationDrawable) holder.ImgAttach.getDrawable();
					rocketAnimation.start();
					holder.ImgAttach.setTag("Load"+"@@@@"+historyWall.getDocumentName());
					CheckAvaiability();
				}else{
					String [] arr=historyWall.getDocumentName().split("\\.");
			        String thumpName=arr[0]+ ".jpg";
			        File file = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/" + thumpName);
			        if(file.exists()){
			        	// decodeFile returns null for a file that exists but cannot be decoded,
			        	// such as one left partly written.
			        	Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			        	if(bitmap!=null){
			        		holder.ImgAttach.setImageBitmap(bitmap);
			        		holder.ImgAttach.setTag("Zoom"+"@@@@"+historyWall.getDocumentName());
			        	}else{
							// An unreadable thumbnail is deleted and the tag is reset to the URL
							// form, so the next tap downloads the image again.
							file.delete();
							downloadingImages.remove(historyWall.getDocumentName());
							Bitmap defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_photodefault_image);
							holder.ImgAttach.setImageBitmap(defaultBitmap);
			        		holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());
						}
			        	CheckAvaiability();
			        }else{
						Bitmap defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_photodefault_image);
						holder.ImgAttach.setImageBitmap(defaultBitmap);
		        		holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());
		        		CheckAvaiability();
			        }
				}
			} else {
				// Text-only entries show the comment. Flags 32 and 34 are forced to white; others
				// use the entry's colour code, and Color.parseColor throws
				// IllegalArgumentException on a malformed code.
				holder.TxtComments.setText(historyWall.getActionComments());
				if(iconflag==32 || iconflag==34){
					holder.TxtComments.setTextColor(Color.parseColor("#FFFFFF"));
				}
				else{
					holder.TxtComments.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
				}
				holder.TxtAttachDesc.setVisibility(View.GONE);
				holder.TxtComments.setVisibility(View.VISIBLE);
				holder.ImgAttach.setVisibility(View.GONE);
			}
			
			// Keeps the responder child views on the row, keyed by their ids, next to the
			// ViewHolder tag.
			convertView.setTag(R.id.responder_chat_icon, holder.ImgChatIcon);
			convertView.setTag(R.id.img_responder_image, holder.ImgAttach);
			convertView.setTag(R.id.txt_responder_image_description, holder.TxtAttachDesc);
			convertView.setTag(R.id.txt_responder_message, holder.TxtComments);
			convertView.setTag(R.id.txt_responder_timedetails, holder.TxtTime);
			convertView.setTag(R.id.responder_message, holder.responderLayout);
		}else if (historyWall.getAlignText().equalsIgnoreCase("Right")) {
			holder.senderLayout.setVisibility(View.VISIBLE);
			holder.responderLayout.setVisibility(View.GONE);
			holder.ImgChatIcon = (ImageView) convertView.findViewById(R.id.sender_chat_icon);
			holder.ImgAttach = (ImageView) convertView.findViewById(R.id.img_sender_image);
			holder.TxtAttachDesc = (TextView) convertView.findViewById(R.id.txt_sender_image_description);
			holder.TxtComments = (TextView) convertView.findViewById(R.id.txt_sender_message);
			holder.TxtTime = (TextView) convertView.findViewById(R.id.txt_sender_timedetails);
			holder.ProLoadingImage=(ProgressBar) convertView.findViewById(R.id.progressSenderLoadingImage);
			
			// Same tag protocol as the responder listener: Load is ignored, Zoom opens the dialog,
			// and a URL tag starts a download.
			holder.ImgAttach.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clickedView) {
					ImageView imageView=(ImageView)clickedView;
					if(imageView.getTag()!=null){
					String[] strName=imageView.getTag().toString().split("@@@@");
					Log.d("JobHisotryWallAdapter", "spilit size - "+strName.length);
					if (strName.length==2 && strName[0].equals("Load")) {
						// already downloading
					} else if (strName.length==2 && strName[0].equals("Zoom")) {
						// zoom
						zoomImage(strName[1]);
					} else if (strName.length==2 && !strName[0].equals("Zoom")) {
						// download
						if(AppUtils.isNetworkAvail(context)){
						imageView.setImageResource(R.drawable.hw_loading);
						rocketAnimation = (AnimationDrawable) imageView.getDrawable();
						rocketAnimation.start();
						downloadingImages.add(strName[1]);
						imageView.setTag("Load"+"@@@@"+strName[1]);
						new ImageDownloader(imageView, strName[1]).execute(strName[0]);
						}
						else{
							AppUtils.showAlert(context,"TeamKonnect","Internet connection unavailable!\n Please check your settings.");
						}
						
					}
					}   
				}
			});
			// Same flag-to-icon mapping as the Left branch.
			int iconflag = Integer.parseInt(historyWall.getIconFlag());
			if (iconflag >= 11 && iconflag <= 20) {
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_system_action);
			}

			else if (iconflag >= 21 && iconflag <= 30 || iconflag == 52 || iconflag == 53 || iconflag == 63 || iconflag == 64) {
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_calander);
			} 
			else if(iconflag>=31 && iconflag<=40){
				if(iconflag==31 || iconflag==36 ){
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_user_comments);
				}else if(iconflag==32 || iconflag==34){
					
					File file=new File(AppMediaUtil.APP_HW_PATH +"/"+historyWall.getDocumentName());
				if(file.exists()){
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_download);
				}else{
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_downloaded);
				}	
				}else if(iconflag==35){
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_camera);
				}
			} 
			
			
			holder.TxtTime.setText(historyWall.getFormattedTimeMessage());
			holder.TxtAttachDesc.setTypeface(tf_dosis_book);
			holder.TxtComments.setTypeface(tf_dosis_book);
			holder.TxtTime.setTypeface(tf_dosis_book);
			
			// Photo handling mirrors the responder side, down to the thumbnail path built from the
			// name before the first dot.
			if (!historyWall.getDocumentDownloadURL().equals("") && iconflag==35) {
				holder.ImgAttach.setVisibility(View.VISIBLE);
			 if(holder.ImgAttach.getTag()!=null){
				 File file = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/" + historyWall.getDocumentName().split("\\.")[0] + ".jpg");
					if(file.exists()){
						downloadingImages.remove(historyWall.getDocumentName());
					} 
			}
			 // A non-null tag and a name still in downloadingImages mean this row's download is
			 // still running, so the loading animation is shown again.
			 if(holder.ImgAttach.getTag()!=null && downloadingImages.contains(historyWall.getDocumentName())){
				 holder.ImgAttach.setImageResource(R.drawable.hw_loading);
					rocketAnimation = (AnimationDrawable) holder.ImgAttach.getDrawable();
					rocketAnimation.start();
				 holder.ImgAttach.setTag("Load"+"@@@@"+historyWall.getDocumentName());
				 CheckAvaiability();
			 }else{
		        String [] arr=historyWall.getDocumentName().split("\\.");
		        String thumpName=arr[0]+ ".jpg";
		        File file = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/" + thumpName);
		        if(file.exists()){
		        	Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		        	if(bitmap!=null){
		        		holder.ImgAttach.setImageBitmap(bitmap);
		        		holder.ImgAttach.setTag("Zoom"+"@@@@"+historyWall.getDocumentName());
		        	}else{
						// Delete and reset to the URL tag so a tap fetches the image again.
						file.delete();
						downloadingImages.remove(historyWall.getDocumentName());
						Bitmap defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_photodefault_image);
						holder.ImgAttach.setImageBitmap(defaultBitmap);
		        		holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());
					}
		        	CheckAvaiability();
		        }else{
					Bitmap defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_photodefault_image);
					holder.ImgAttach.setImageBitmap(defaultBitmap);
	        		holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());
	        		CheckAvaiability();
		        }
			 }
			} else {
				 holder.TxtComments.setText(historyWall.getActionComments());
				 if(iconflag==32 || iconflag==34){
						holder.TxtComments.setTextColor(Color.parseColor("#FFFFFF"));
					}
					else{
						holder.TxtComments.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
					}
				holder.TxtAttachDesc.setVisibility(View.GONE); 
				holder.TxtComments.setVisibility(View.VISIBLE);
				holder.ImgAttach.setVisibility(View.GONE);
			}
						
			convertView.setTag(R.id.sender_chat_icon, holder.ImgChatIcon);
			convertView.setTag(R.id.img_sender_image, holder.ImgAttach);
			convertView.setTag(R.id.txt_sender_image_description, holder.TxtAttachDesc);
			convertView.setTag(R.id.txt_sender_message, holder.TxtComments);
			convertView.setTag(R.id.txt_sender_timedetails, holder.TxtTime);
			convertView.setTag(R.id.sender_message, holder.senderLayout);
		}
		// The same row view is returned whether it was inflated or recycled. Only the side
		// matching the entry's alignment was updated.
		return convertView;
	}

	


	/**
	 * Returns a new Date holding the current time at the call.
	 */
	public Date getDate() {
		Date date = new Date();
		return date;
	}

	/**
	 * Records the option and posts notifyDataSetChanged through runOnUiThread, so callers on any
	 * thread can use it.
	 */
	public void setContactMenuOption(int mOption) {
		this.isOptionVisible = true;
		this.mOptionCode = mOption;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JobHisotryWallListAdapter.this.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Decodes the resource into a bitmap and wraps it with the activity's resources, so the
	 * drawable follows their density.
	 */
	public Drawable GetDrawable(int ResId) {

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				ResId);
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;

	}

	/**
	 * ACTION_CALL dials straight away and requires the CALL_PHONE permission. The number is
	 * appended to "tel:" unchanged.
	 */
	public void CallMobile(String Str_PhoneNo) {

		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + Str_PhoneNo));
		context.startActivity(intent);

	}

	/**
	 * Builds a mailto URI with empty subject and body and the address in "to". Any exception, such
	 * as no app handling the intent, is only logged.
	 */
	protected void OpenEmail(String Str_Email) {
		TAG = "OpenEmail";
		Log.d(MODULE, TAG);
		try {
			String EmailURI = "mailto:?subject=&body=&to=" + Str_Email;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.parse(EmailURI);
			intent.setData(data);

			context.startActivity(intent);
		} catch (Exception ex) {
			Log.d(MODULE, TAG + " Exception occured : " + ex);
		}
	}

	/**
	 * Passes the contact as a parcelable under "B_ContactObject" and replaces content_frame with
	 * the edit fragment. The transaction is added to the back stack under FRAGMENT_TITLE, so Back
	 * returns here. Exceptions are logged.
	 */
	protected void GotoEditContactFragment(ContactClass objContactCls) {

		TAG = "GotoEditContactFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "+ objContactCls.getCompanyID());
			FragmentEditContact _FragmentEditContact = new FragmentEditContact();
			_FragmentEditContact.setArguments(ArgsOne);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditContact,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError e) {

		}

	}
	
	
	/**
	 * Same transaction pattern and argument key as the edit helper, but it opens the add-task
	 * fragment.
	 */
	protected void GotoAddTaskFragment(ContactClass objContactCls) {

		TAG = "GotoAddTaskFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "+ objContactCls.getCompanyID());
			FragmentAddTask _FragmentAddTask = new FragmentAddTask();
			_FragmentAddTask.setArguments(ArgsOne);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError e) {

		}

	}
	
	/**
	 * Same transaction pattern and argument key as the edit helper, but it opens the task list
	 * fragment.
	 */
	protected void GotoViewTaskFragment(ContactClass objContactCls) {

		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "+ objContactCls.getCompanyID());
			FragmentViewTaskList _FragmentViewTask = new FragmentViewTaskList();
			_FragmentViewTask.setArguments(ArgsOne);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError e) {

		}

	}
	
	/**
	 * Fetches one image off the UI thread, then saves files and updates the tapped view in
	 * onPostExecute on the UI thread. It holds on to that view, so the result goes to whatever row
	 * the view shows by then.
	 */
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		String imageName;
		String downloadUrl;
		Animation animation;

		public ImageDownloader(ImageView bmImage,String imageName) {
			this.bmImage = bmImage;
			this.imageName=imageName;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();              
		}
		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first parameter is used. It is kept in downloadUrl so a failure can rebuild
			// the URL tag.
			String url = urls[0];
			downloadUrl = url;
			System.out.println("down img url-" + url);
			Bitmap mIcon = null;
			try {
				// decodeStream returns null for data that is not an image, and exceptions are
				// logged, so both problems reach onPostExecute as null.
				InputStream in = new java.net.URL(url).openStream();
				mIcon = BitmapFactory.decodeStream(in);

			} catch (Exception e) {
				Log.e("Error", String.valueOf(e.getMessage()));
			}
			return mIcon;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			// A decoded bitmap leads to writing a full image under HistoryWall/ and a thumbnail
			// under HistoryWall/Thump/, both named from the part of the name before the first dot.
			if (result != null) {
				
				String path=Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/";
				String path1=Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/";
				File file = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/");
				File file1 = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/");
				
				Bitmap res = null;
				
				// The thumbnail directory is created first; mkdirs also creates HistoryWall/ as
				// its parent.
				if(!file1.exists()){
					file1.mkdirs();
				}
				if (!file.exists()) {
					if (!file.mkdirs()) {
						String [] arr=imageName.split("\\.");
				        String thumpName=arr[0]+ ".jpg";
						File photoFile = new File(path  + thumpName);
						File photoThumpFile = new File(path1  + thumpName);
						try {
							photoFile.createNewFile();
							photoThumpFile.createNewFile();
						
							// Caps the full image at 2000 pixels on its longer side. Example:
							// 4000x3000 becomes 2000x1500, while 1800x1200 is left as it is.
							if (result.getWidth() > 2000 || result.getHeight() > 2000) {
								result = getResizedBitmap(result, 2000, 2000);
							}

							  ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
							  // JPEG at quality 75 for the full image. The thumbnail uses quality
							  // 60.
							  result.compress(Bitmap.CompressFormat.JPEG, 75, bos); 
							  byte[] bitmapData = bos.toByteArray(); 
							  FileOutputStream fos = new FileOutputStream(photoFile);
							  fos.write(bitmapData);
							  fos.close();
							   
							  ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
							  // Thumbnail from the possibly capped bitmap. Example: 2000x1500
							  // scales by 0.125 to about 250x188.
							  res = getResizedBitmap(result, 250, 250);
							  res.compress(Bitmap.CompressFormat.JPEG, 60, bos1);
							  byte[] bitmapData1 = bos1.toByteArray();
							  FileOutputStream fos1 = new FileOutputStream(photoThumpFile);
							  fos1.write(bitmapData1);
							  fos1.close();
							  // The Zoom tag makes the next tap open the saved full image instead
							  // of downloading again.
							  bmImage.setTag("Zoom"+"@@@@"+imageName);
							  downloadingImages.remove(imageName);
							 

						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}else{
					if (!file.mkdirs()) {
						String [] arr=imageName.split("\\.");
				        String thumpName=arr[0]+ ".jpg";
						File photoFile = new File(path  + thumpName);
						File photoThumpFile = new File(path1  + thumpName);
						try {
							photoFile.createNewFile();
							photoThumpFile.createNewFile();
						
							if (result.getWidth() > 2000 || result.getHeight() > 2000) {
								result = getResizedBitmap(result, 2000, 2000);
							}

							  ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
							  // Same steps as above, but the full image is written at quality 70.
							  result.compress(Bitmap.CompressFormat.JPEG, 70, bos); 
							  byte[] bitmapData = bos.toByteArray();							   
							  FileOutputStream fos = new FileOutputStream(photoFile);
							  fos.write(bitmapData);
							  fos.close();
							   
							  ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
							  res = getResizedBitmap(result, 250, 250);
							  res.compress(Bitmap.CompressFormat.JPEG, 60, bos1);
							  byte[] bitmapData1 = bos1.toByteArray();
							  FileOutputStream fos1 = new FileOutputStream(photoThumpFile);
							  fos1.write(bitmapData1);
							  fos1.close();
							  bmImage.setTag("Zoom"+"@@@@"+imageName);
							 

						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
				// res is only set once the thumbnail was built, so the view shows it and the name
				// leaves the in-progress list.
				if (res != null) {
					bmImage.setImageBitmap(res);
					downloadingImages.remove(imageName);
				}
			}
			else{
				// On failure the default picture returns, and the tag goes back to the URL form so
				// a later tap retries. An alert reports the missing image.
				Bitmap defaultBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_photodefault_image);
				bmImage.setImageBitmap(defaultBitmap);
				downloadingImages.remove(imageName);
				bmImage.setTag(downloadUrl+"@@@@"+imageName);
				AppUtils.showAlert(context,"TeamKonnect","Image Not Found");
			}
		}
	}
	
	/**
	 * Takes the document name from a Zoom tag, not a path. It opens a full-screen, cancelable,
	 * titleless dialog with the saved full image.
	 */
	public void zoomImage(String filePath){
		Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_historywall_zoom_image);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray)));
		ImageView zoomImage=(ImageView)dialog.findViewById(R.id.HistoryWall_Img_Zoom);
		
		String imgName=filePath;
		String[] arr=imgName.split("\\.");
		String filename=arr[0]+ ".jpg";
		
		// Reads the full-size copy in HistoryWall/, not the thumbnail. It uses the same naming:
		// base name before the first dot plus ".jpg".
		File file=new File((Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/"+filename));
		// If the file is missing or cannot be decoded, no dialog is shown and the tap has no
		// effect.
		if(file.exists()){
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if(bitmap!=null){
				zoomImage.setImageBitmap(bitmap);
				dialog.setCancelable(true);
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
				dialog.show();
			}
		}
		
	}

	/**
	 * Works on the historyWall and holder fields from the current getView, so it must only be
	 * called from within a bind.
	 */
	public void CheckAvaiability() {
		
		// With a document name, the comment moves into the caption under the picture, in the
		// entry's colour, and the plain comment view is hidden.
		if(!historyWall.getDocumentName().equals("")){
			holder.TxtAttachDesc.setText(historyWall.getActionComments());
			holder.TxtAttachDesc.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
			holder.TxtAttachDesc.setVisibility(View.VISIBLE);
			holder.TxtComments.setVisibility(View.GONE);
		}
		else if(historyWall.getDocumentName().equals("") && !historyWall.getActionComments().equals("")){
			holder.TxtAttachDesc.setText(historyWall.getActionComments());
			holder.TxtAttachDesc.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
			holder.TxtAttachDesc.setVisibility(View.VISIBLE);
			holder.TxtComments.setVisibility(View.GONE);
		}
		else if(!historyWall.getDocumentName().equals("") && !historyWall.getActionComments().equals("")){
			holder.TxtAttachDesc.setVisibility(View.GONE);
			holder.TxtComments.setVisibility(View.GONE);
		}
	
	}

	/**
	 * Scales bm to fit inside newWidth by newHeight, keeping the aspect ratio. The result can be
	 * narrower or shorter than the box, but never larger.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();

		float widthRatio = (float) newWidth / width;
		float heightRatio = (float) newHeight / height;

		Matrix matrix = new Matrix();

		// CENTER uses the smaller of the two scale factors. Example: 3000x1000 into 250x250 gives
		// a factor of 250/3000 and a result of about 250x83.
		matrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, newWidth, newHeight), Matrix.ScaleToFit.CENTER);
		Bitmap bmpResult = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

		return bmpResult;
	}

}
