package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.AppProductsCategoryHelper;
import com.ixbevia.teamkonnect.database.AppProductsHelper;
import com.ixbevia.teamkonnect.database.AppProductsSubCategoryHelper;
import com.ixbevia.teamkonnect.database.AppQuotaionItemsHelper;
import com.ixbevia.teamkonnect.database.AppQuotationHeaderHelper;
import com.ixbevia.teamkonnect.database.AppQuotationManagerHelper;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.database.classes.ProductsCategoryClass;
import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import com.ixbevia.teamkonnect.database.classes.ProductsSubCategoryClass;
import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	/**
	 * Static and reassigned by every service method, so its value shows the stage that ran last.
	 * Log lines are prefixed with whichever stage last set it, across all instances.
	 */
	public static String TAG="";

    private Context contxt;

	
	/** Contact List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service18_ContactList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service18_ContactList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ContactClass> Lst_OfflineContact = new ArrayList<ContactClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflieContact";
		
		System.out.println("Str_OfflineContactList Url - " + Str_Url);
		// The second argument 1 and the null last argument select the request mode of the
		// connection helper. Params is passed through unchanged as the request parameters.
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineContact List Response is - " + Str_Response);
		// "UH" and "INA" are sentinel strings returned by the connection helper instead of a body.
		// Any other non-null value is treated as a JSON array.
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineContact List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ContactClass objContactCls;
				// An empty array is a valid reply meaning nothing to sync. It is only logged, and
				// the helper is never opened.
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// getString throws JSONException if any listed key is absent, so one
						// incomplete record stops the loop and nothing from this response is
						// stored.
						objContactCls = new ContactClass(jsonObj.getString("ContactID"), jsonObj.getString("UserID"),
								jsonObj.getString("CompanyID"),jsonObj.getString("Title")
								,jsonObj.getString("FirstName"),jsonObj.getString("Surname"),jsonObj.getString("DepartmentID"),jsonObj.getString("PhoneNo")
								,jsonObj.getString("JobTitleID"),jsonObj.getString("EmailID"),jsonObj.getString("FaxNo"),jsonObj.getString("IsPrimaryContact")
										,jsonObj.getString("MobileNo"),jsonObj.getString("Unsubscribe"),jsonObj.getString("CreatedBy")
										,jsonObj.getString("CreatedDate"),jsonObj.getString("ModifiedBy"),jsonObj.getString("ModifiedDate")
										,jsonObj.getString("DeletedBy"),jsonObj.getString("DeletedDate"),jsonObj.getString("DeletedFlag"));
						Lst_OfflineContact.add(objContactCls);
					}
					// The bulk insert runs only after every element has parsed. This makes storage
					// all-or-nothing per response: a parse failure leaves the local contact table
					// as it was.
					AppContactHelper objContactHelper = new AppContactHelper(contxt);
					objContactHelper.addContact_bulk(Lst_OfflineContact);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				// A malformed body is logged and swallowed rather than rethrown, so the caller
				// carries on as if the sync succeeded with no rows.
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity failures propagate as RuntimeException so the caller can stop the
			// remaining sync steps. The sentinel is embedded in the message.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			// Reached only when the response is neither a body nor one of the two sentinels.
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	
	/** Quotation Manager List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service19_QuotationManagerList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service19_QuotationManagerList-";
		Log.d("SyncProcess", TAG + " ");
		
		// Each record must carry all twenty-two keys read below, or the whole batch is dropped.
		ArrayList<QuotationManagerClass> Lst_OfflineQuatationManager = new ArrayList<QuotationManagerClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineQuotationManager";
		
		System.out.println("Str_OfflineQuotationManager Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineQuotationManager List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineQuotationManager List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				QuotationManagerClass objQMCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						objQMCls = new QuotationManagerClass(jsonObj.getString("QuotationID"), 
								jsonObj.getString("QuotationNo"), jsonObj.getString("QuotationDate"), jsonObj.getString("CompanyID")
								, jsonObj.getString("ContactID"),jsonObj.getString("TemplateID"),jsonObj.getString("StyleID"),jsonObj.getString("DeletedFlag")
								,jsonObj.getString("QuotoRunningNo"),jsonObj.getString("IsApproved"),jsonObj.getString("CreatedBy")
										,jsonObj.getString("CreatedDate"),jsonObj.getString("ModifiedBy"),jsonObj.getString("ModifiedDate")
										,jsonObj.getString("DeletedBy"),jsonObj.getString("DeletedDate"),jsonObj.getString("IsLatestDocument")
										,jsonObj.getString("IsJobExist"),jsonObj.getString("IsLinkToSharepoint"),jsonObj.getString("QuotationName")
										,jsonObj.getString("EntityID"),jsonObj.getString("RecordID") );
						Lst_OfflineQuatationManager.add(objQMCls);
					}
					// Stored in one bulk call after the full array parsed, so a bad record leaves
					// the quotation manager table untouched.
					AppQuotationManagerHelper objQMHelper = new AppQuotationManagerHelper(contxt);
					objQMHelper.addQuotationManager_bulk(Lst_OfflineQuatationManager);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				// Parse errors are logged only, so the caller sees normal completion.
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Raised for the "UH"/"INA" sentinels so connectivity loss aborts the caller's
			// sequence.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}

	/** Quotation Headers List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service20_QuotationHeadersList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service20_QuotationHeadersList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<QuotationHeadersClass> Lst_OfflineQuatationHeaders = new ArrayList<QuotationHeadersClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineQuotationHeaders";
		
		System.out.println("Str_OfflineQuotationHeaders Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineQuotationHeaders List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineQuotationHeaders List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				QuotationHeadersClass objQMCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Headers link to their quotation through QuotationID. SortOrder stays the
						// string the server sent.
						objQMCls = new QuotationHeadersClass(jsonObj.getString("QuotationHeaderID"), 
								jsonObj.getString("QuotationID"), jsonObj.getString("QuotationHeaderName") , jsonObj.getString("SortOrder"),
								jsonObj.getString("DeletedFlag"));
						Lst_OfflineQuatationHeaders.add(objQMCls);
					}
					// Inserted only after every header parsed, so a partial list is never written.
					AppQuotationHeaderHelper objQHHelper = new AppQuotationHeaderHelper(contxt);
					objQHHelper.addQuotationHeader_bulk(Lst_OfflineQuatationHeaders);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Swallowed after logging, like the other list services.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Same sentinel handling as the other services: no connectivity ends the sync with a
			// RuntimeException.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}

	/** Quotation Items List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service21_QuotationItemsList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service21_QuotationItemsList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<QuotationItemsClass> Lst_OfflineQuatationItems = new ArrayList<QuotationItemsClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineQuotationItems";
		
		System.out.println("Str_OfflineQuotationItems Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineQuotationItems List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineQuotationItems List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				QuotationItemsClass objQMCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// The third constructor argument is always the empty string here, because
						// the response supplies no value for it. Numeric fields such as Quantity
						// and VATAmount are kept as the server's strings, with no arithmetic done
						// on them.
						objQMCls = new QuotationItemsClass(jsonObj.getString("QuotationTransID"), 
								jsonObj.getString("QuotationID"),"", jsonObj.getString("ProductID")
								, jsonObj.getString("ItemDescription"),jsonObj.getString("Quantity"),jsonObj.getString("CostPrice")
								,jsonObj.getString("SellingPrice"),jsonObj.getString("VATPercentage")
								,jsonObj.getString("VATAmount"),jsonObj.getString("TotalAmount")
										,jsonObj.getString("MarginAmount"),jsonObj.getString("DeletedFlag"),jsonObj.getString("SortOrder")
										,jsonObj.getString("ProductCode"),jsonObj.getString("ProductName")
										,jsonObj.getString("isSelected")
										);
						Lst_OfflineQuatationItems.add(objQMCls);
					}
					// Stored in one bulk call after the loop, so one record missing a key such as
					// "isSelected" drops every item in the response.
					AppQuotaionItemsHelper objQIHelper = new AppQuotaionItemsHelper(contxt);
					objQIHelper.addQuotationItems_bulk(Lst_OfflineQuatationItems);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Logged only, so a malformed item list leaves the table unchanged without any
				// error reaching the caller.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity sentinel aborts the caller here as in the other services.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	/** Products List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service22_ProductsList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service22_ProductsList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ProductsClass> Lst_OfflineProducts = new ArrayList<ProductsClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineProducts";
		
		System.out.println("Str_OfflineProducts Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineProducts Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineProducts Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ProductsClass objProductCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Prices, discount and VAT are stored as the strings received, so their
						// format is whatever the server emits.
						objProductCls = new ProductsClass(jsonObj.getString("ProductID"), jsonObj.getString("ProductCode"),
								jsonObj.getString("ProductName"),jsonObj.getString("ProductDescription")
								,jsonObj.getString("ProductCategoryID"),jsonObj.getString("ProductSubCategoryID"),jsonObj.getString("ManufacturerName")
								,jsonObj.getString("DiscountPercentage"),jsonObj.getString("VATPercentage"),jsonObj.getString("ShippingCode")
								,jsonObj.getString("ShippingCharges"),jsonObj.getString("DeletedFlag"),jsonObj.getString("CreatedDate")
										,jsonObj.getString("CreatedBy"),jsonObj.getString("ModifiedDate"),jsonObj.getString("ModifiedBy")
										,jsonObj.getString("SellingPrice"),jsonObj.getString("CostPrice")
										);
						Lst_OfflineProducts.add(objProductCls);
					}
					// All products are written together after parsing completes, so storage is
					// all-or-nothing for this response.
					AppProductsHelper objProductsHelper = new AppProductsHelper(contxt);
					objProductsHelper.addProducts_bulk(Lst_OfflineProducts);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Swallowed after logging.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// "UH"/"INA" end the sync with a RuntimeException.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	
	/** Product Category List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service23_ProductCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service23_ProductCategory-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ProductsCategoryClass> Lst_OfflineProductCategoryLs = new ArrayList<ProductsCategoryClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineProductCategory";
		
		System.out.println("Str_OfflineProductCategory Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineProductCategory Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineProductCategory Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ProductsCategoryClass objProductCategoryCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Only three keys are read per category. Any extra fields in the response
						// are ignored.
						objProductCategoryCls = new ProductsCategoryClass(
                                jsonObj.getString("ProductCategoryID"),
                                jsonObj.getString("ProductCategoryName"),
                                jsonObj.getString("DeletedFlag"));
						Lst_OfflineProductCategoryLs.add(objProductCategoryCls);
					}
					// Bulk insert happens only when at least one category parsed and none failed.
					AppProductsCategoryHelper objProductsHelper = new AppProductsCategoryHelper(contxt);
					objProductsHelper.addProductsCategory_bulk(Lst_OfflineProductCategoryLs);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity sentinel handling matches the other services.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}
	
	/** Product Sub Category List Pending Operation **/
	@SuppressWarnings({ "deprecation", "unused" })
	private void service24_ProductSubCategoryList(List<Pair<String, String>> Params)
			throws Exception {
		TAG = "service24_ProductSubCategoryList-";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ProductsSubCategoryClass> Lst_OfflineProductSubCategoryLs = new ArrayList<ProductsSubCategoryClass>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/ListOfflineProductSubCategory";
		
		System.out.println("Str_OfflineProductSubCategory Url - " + Str_Url);
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1,
				Params, null);
		System.out.println("OfflineProductSubCategory Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				TAG = "OfflineProductSubCategory Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				ProductsSubCategoryClass objProductSubCategoryCls;
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// JSON keys are case-sensitive: this reads "ProductSubCategoryId" with a
						// lowercase "d", and "ProductCategoryID" in upper case. The response must
						// use exactly these spellings.
						objProductSubCategoryCls = new ProductsSubCategoryClass(
								jsonObj.getString("ProductSubCategoryId"),
								jsonObj.getString("ProductSubCategoryName"),
								jsonObj.getString("ProductCategoryID"),
								jsonObj.getString("DeletedFlag"));
						Lst_OfflineProductSubCategoryLs.add(objProductSubCategoryCls);
					}
					// Written in one bulk call after every row parsed.
					AppProductsSubCategoryHelper objProductsSubCategoryHelper = new AppProductsSubCategoryHelper(contxt);
					objProductsSubCategoryHelper.addProductSubCategory_bulk(Lst_OfflineProductSubCategoryLs);
				} else if (jsonArray.length() == 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Logged only, so the caller continues as though the list were empty.
				Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")
				|| Str_Response.equals("INA")) {
			// no internet access
			Log.e("SyncProcess", TAG
					+ "Internet is unavailable.Check your settings.");
			// Connectivity sentinel aborts the remaining sync with a RuntimeException.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\t"
					+ "Unable to find host(" + Str_Response + ")");
		} else {
			// throws a new unknown response exception
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException(
					"SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t"
							+ "error response received from the server("
							+ Str_Response + ")");
		}
	}

}
