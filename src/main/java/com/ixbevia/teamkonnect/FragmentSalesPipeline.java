/*
 * Shows the sales pipeline screen as a support-library fragment and logs each lifecycle step under
 * MODULE, writing the step's name into the shared TAG first. onCreate keeps the host activity as
 * both context and activity, and onCreateView inflates the layout and passes it to initUI. An
 * exception thrown there is caught and logged, so the view is still returned. HideKeyBoard needs
 * mContext from onCreate and a live view from onCreateView, so it can only run after both.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

public class FragmentSalesPipeline extends Fragment {
	
	
	/****** Module and Class Name *****/
	public static final String MODULE = "SalesPipeline";
	/**
	 * TAG is static, so every instance shares it; each method overwrites it before logging, so it
	 * holds the name of the most recent step across all instances.
	 */
	public static String TAG = "";
	
	Context mContext;
	Activity mActivity;
	
	Button Btn_Login;
		
	ToggleButton TBtn_RememberMe;
	
	EditText Txt_Email,Txt_Password;
	
	String Str_Email="",Str_Password ="";
	
	public FragmentSalesPipeline(){}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        TAG = "onCreate";
	        Log.d(MODULE, TAG);
	      
	        
	        try
	        {
	        	  // The host activity is both the Context and the Activity; onCreate runs after
	        	  // onAttach, so getActivity returns the attached host here.
	        	  mContext	   =	getActivity();
	        	  mActivity	   =	getActivity();
	        }
	        catch (Exception e) {
	        	 Log.e(MODULE, TAG+ " Exception Occurs : "+ e); 
			}
	       
	       
	    }
	 @Override
	 public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        TAG = "onAttach";
		      Log.d(MODULE, TAG);
	       
	    }
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 	
		 	View     mFragmentView =	inflater.inflate(R.layout.fragment_salespipeline, container, false);
		 	
		 	
	        // Set before initUI, which replaces it with its own step name on entry.
	        TAG = "intiUI";
	       
	        // The try below is the body of this if, so initUI runs only when inflate returned a
	        // view.
	        if(mFragmentView !=null)
	        try{
	        	initUI(mFragmentView);
	        }catch(Exception ex){
	        	Log.e(MODULE,  TAG +", Exception Occurs " + ex);
	        }
	        
	        return mFragmentView;
	    }
	 

	  private void initUI(View view) {
		
		  TAG = "initUI";
	      Log.d(MODULE, TAG);
	      
	 }
	  @Override
	    public void onStart() {
	        super.onStart();
	        TAG = "onStart";
	        Log.d(MODULE, TAG);
	        
	       
	    }
	  /**
	   * Btn_Login and TBtn_RememberMe must already be assigned before this is called, or setting a
	   * listener throws.
	   */
	  public void SetListeners() {
			

			Btn_Login.setOnClickListener(_OnClickListener);
			
			TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);
	  }
	  
	   
	   View.OnClickListener _OnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TAG = "onClickListener";
			      Log.d(MODULE, TAG);
				v.getId();

			}
		};
		
		 CompoundButton.OnCheckedChangeListener	_OnToggleChangeListener =	new	CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					TAG = "onToggleChangeListener";
				      Log.d(MODULE, TAG);
					
				}
			};

	public void HideKeyBoard(){
		
		 // getView is null before onCreateView returns and after the view is destroyed, so call
		 // this only while the view exists.
		 InputMethodManager	in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		 in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}   
	    
    
    
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The framework calls this only for fragments that enabled their options menu through
		// setHasOptionsMenu(true).
		inflater.inflate(R.menu.main, menu);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		
		
		// Returning true reports every item as handled by this fragment, whatever its id.
		return true;
	}
}
