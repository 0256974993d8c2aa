/*
 * Sends HTTP GET and POST requests through HttpURLConnection and hands back the response body as a
 * String. Each request method can append name/value pairs to the URL with parseURL. It then opens
 * a connection, sets the method and headers, and reads the body with readStreamData only when the
 * status is 200. The four-argument makeServiceCall folds every failure into a short code string
 * ("UH", "301" or "INA"). The other request methods let URL and network errors escape and throw a
 * RuntimeException for any other status. The JSON variants write a JSONArray or JSONObject as a
 * UTF-8 body in their POST branch, and each request method writes its label into the static TAG,
 * which all instances share, and leaves its result in the instance field response.
 */
package com.ixbevia.teamkonnect.apputil;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method opens its own connection on every call. The only value carried from one call
 * to the next is the field response, which keeps the previous result until a branch assigns it
 * again.
 */
public class ConnectionUtil {

	/**
	 * Held per instance, so calls made through separate instances keep their own result.
	 */
	String response = null;
	Activity _activity;


	/**
	 * Log tag for most Log calls here, alone or joined with TAG as MODULE + "-" + TAG; the
	 * four-argument makeServiceCall and makeServiceCall_upgrade instead spell the prefix as the
	 * literal "ConnectionUtil-", which has the same text.
	 */
	public static final String MODULE = "ConnectionUtil";

	/**
	 * Static and reassigned at the start of every request method, so all instances share one
	 * label; when two calls run at once, one may log under the label the other set.
	 */
	public static String TAG = "";

	/**
	 * Values for the method argument; only 1 and 2 select a branch. Any other value skips both
	 * branches, so no request is made and the method returns whatever response already held, which
	 * is null on a new instance.
	 */
	public static final int GET = 1;
	public static final int POST = 2;

	/**
	 * Returns the body on 200, "UH" on 404, on a malformed URL, an unknown host, a timeout or a
	 * refused connection, "301" on a permanent redirect, and "INA" on any other status or exception. It
	 * never throws, and the connection is always disconnected in the finally block.
	 */
	public String makeServiceCall(String url, int method, List<Pair<String, String>> params, Activity activity) {

		// Set before any logging so the Log lines of this call carry this label.
		TAG = "makeServiceCall:";

		HttpURLConnection urlConnection = null;
		try {
			if (method == GET) {
				if (params != null) {
					// Replaces url with a version that carries the pairs as query parameters; with
					// null params the url is used unchanged.
					url = parseURL(url, params);
				}

				// Logs the final URL, query string included, at error level on every call.
				Log.e(MODULE, TAG + " URL : " + url);
				URL serviceUrl = new URL(url);
				// openConnection does not contact the server yet, and the cast needs an http or
				// https URL. A URL with a file scheme, for example, fails the cast with
				// ClassCastException, which the last catch turns into "INA".
				urlConnection = (HttpURLConnection) serviceUrl.openConnection();
				// Headers and method must be set before getResponseCode, which sends the request;
				// after that they can no longer be changed.
				urlConnection.setRequestProperty("Accept", "application/json;odata=verbose");
				urlConnection.setRequestMethod("GET");
				// connection started from here
				int responseCode = urlConnection.getResponseCode();

				// Only a 200 response has its body read; every other status is replaced by a code
				// string and its body is dropped.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// readStreamData drops the line breaks, so a body spread over several lines
					// comes back as one joined line.
					String responseString = readStreamData(urlConnection
							.getInputStream());
					// The whole body is logged at verbose level, however large it is.
					Log.v("ConnectionUtil-" + TAG, "ServerResponse-"
							+ responseString);
					response = responseString;
				} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {

					// A 404 gets the same "UH" as an unresolved host or a refused connection in
					// the catch blocks below, so a caller cannot tell these apart from the
					// returned value.
					response = "UH";
				} else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
					// HttpURLConnection follows same-protocol redirects itself by default, so a
					// 301 normally reaches this branch only when the redirect was not followed,
					// for example one from http to https.
					response = "301";
				} else {
					Log.v("ConnectionUtil-" + TAG,
							"Response code:" + responseCode);
					// For example a 500 or a 403 gives "INA", the same value the IOException and
					// Exception catches return.
					response = "INA";
				}
				// On a status other than 200, 404 or 301 "INA" is assigned, as for any other
				// failure.
				System.out.println(response.toString());
			} else if (method == POST) {

				// Never filled, so the POST body written below is empty and the pairs travel only
				// in the query string added by parseURL.
				String printableParams = "";
				if (params != null) {
					url = parseURL(url, params);
				}

				Log.e(MODULE, TAG + " URL : " + url);
				URL serviceUrl = new URL(url);
				urlConnection = (HttpURLConnection) serviceUrl.openConnection();
				urlConnection.setRequestMethod("POST");
				// Required before getOutputStream; without it that call throws instead of
				// returning a stream.
				urlConnection.setDoOutput(true);
				// Getting the output stream connects, so the method and setDoOutput must come
				// first. Unlike the GET branch, no Accept header is set here.
				DataOutputStream wr = new DataOutputStream(
						urlConnection.getOutputStream());
				// writeBytes of an empty string sends zero bytes.
				wr.writeBytes(printableParams);
				wr.flush();
				// Closing finishes the request body before getResponseCode reads the status.
				wr.close();
				int responseCode = urlConnection.getResponseCode();
				// Only 200 is told apart here. A 404 or 301 on POST yields "INA", not the "UH" or
				// "301" that the GET branch gives.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					String responseString = readStreamData(urlConnection
							.getInputStream());
					Log.v("ConnectionUtil-" + TAG, "ServerResponse-"
							+ responseString);
					response = responseString;
				} else {
					Log.v("ConnectionUtil-" + TAG,
							"Response code:" + responseCode);
					response = "INA";
				}
				// On a status other than 200 "INA" is assigned here, as for any other failure.
				System.out.println(response.toString());
			}
		} catch (MalformedURLException e) {

			response = "UH";

			Log.e(MODULE, TAG + " Exception Occurs : " + e);

		} catch (UnknownHostException e) {
			// Raised when the host name cannot be resolved, for instance with no network or a
			// misspelt host.
			response = "UH";

			Log.e(MODULE, TAG + " Exception Occurs : " + e);

		} catch (SocketTimeoutException e) {

			// A connect or read that ran past its limit. This method sets no timeouts, so the
			// limits are whatever the connection has by default.
			response = "UH";

			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		} catch (ConnectException e) {

			// Raised when the connection is refused, for example by a host with nothing listening
			// on that port.
			response = "UH";

			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		} catch (IOException e) {
			// Any other I/O failure, such as a stream cut off while the status or body is read, is
			// reported as "INA".
			response = "INA";
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

		} catch (Exception e) {
			// Catches whatever the earlier blocks do not, including runtime exceptions such as the
			// ClassCastException from the cast above, so this method returns a value instead of
			// throwing. This block writes no Log line.
			response = "INA";

			e.printStackTrace();
		} finally {
			// Runs on every path after the return value is chosen. urlConnection is null when
			// nothing was opened, as with a malformed URL or a method value other than GET or
			// POST.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		// Returns the field rather than a local, so a method value other than GET or POST gives
		// back the previous call's result.
		return response;

	}


	/**
	 * Same request flow as the four-argument makeServiceCall, but failures surface as exceptions.
	 * URL and network errors propagate as thrown. Any status other than 200 throws a
	 * RuntimeException whose message is "HTTP_ERROR\t:\tResponse code:" followed by the number, so
	 * a 503 ends in "Response code:503". Both branches set a connect timeout and a read timeout
	 * and log the status code.
	 */
	public String makeServiceCall_upgrade(String url, int method, List<Pair<String, String>> params, Activity activity) throws Exception {

		TAG = "makeServiceCall_upgrade:";

		HttpURLConnection urlConnection = null;
		if (method == GET) {

			if (params != null) {
				url = parseURL(url, params);
			}

			Log.e(MODULE, TAG + " URL : " + url);
			URL serviceUrl = new URL(url);
			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			// The method and Accept header must be set before getResponseCode sends the request;
			// their order among themselves does not matter.
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("Accept",
					"application/json;odata=verbose");
			// 60000 ms gives 60 seconds to connect; 15 * 60000 = 900000 ms allows up to 15 minutes
			// of waiting between reads. Exceeding either throws SocketTimeoutException out of this
			// method.
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);
			// Sends the request and waits for the status; an I/O failure here leaves the method as
			// a thrown exception.
			int responseCode = urlConnection.getResponseCode();
			// The status is logged on every call, before the 200 check.
			Log.e(MODULE, TAG + " responseCode : " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String responseString = readStreamData(urlConnection
						.getInputStream());
				Log.v("ConnectionUtil-" + TAG, "ServerResponse-"
						+ responseString);
				response = responseString;
			} else {
				Log.v("ConnectionUtil-" + TAG,
						"Response code:" + responseCode);
				// The throw leaves the method before the disconnect at its end, which runs only
				// when a branch completes normally.
				throw new RuntimeException("HTTP_ERROR\t:\tResponse code:" + responseCode);
			}
			// Reached only when this call got 200.
			System.out.println(response.toString());
		} else if (method == POST) {

			// Never filled, so the POST body is empty and the pairs go only in the query string.
			String printableParams = "";
			if (params != null) {
				url = parseURL(url, params);
			}

			Log.e(MODULE, TAG + " URL : " + url);
			URL serviceUrl = new URL(url);
			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			// Unlike the POST branch of makeServiceCall, this one asks for the verbose JSON form
			// through Accept.
			urlConnection.setRequestProperty("Accept", "application/json;odata=verbose");
			urlConnection.setRequestMethod("POST");
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);
			// Must come before getOutputStream below, which connects and would otherwise refuse to
			// hand out a stream.
			urlConnection.setDoOutput(true);
			DataOutputStream wr = new DataOutputStream(
					urlConnection.getOutputStream());
			// Sends zero bytes; closing the stream then completes the request before the status is
			// read.
			wr.writeBytes(printableParams);
			wr.flush();
			wr.close();
			int responseCode = urlConnection.getResponseCode();
			Log.e(MODULE, TAG + " responseCode : " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String responseString = readStreamData(urlConnection
						.getInputStream());
				Log.v("ConnectionUtil-" + TAG, "ServerResponse-"
						+ responseString);
				response = responseString;
			} else {
				Log.v("ConnectionUtil-" + TAG,
						"Response code:" + responseCode);
				// Any status but 200 counts as failure here, including other 2xx codes such as
				// 201.
				throw new RuntimeException("HTTP_ERROR\t:\tResponse code:" + responseCode);
			}
			System.out.println(response.toString());

		}

		// Reached only when a branch finished with 200 or when no branch ran. In the latter case
		// urlConnection is null and response keeps its earlier value.
		if (urlConnection != null) {
			urlConnection.disconnect();
		}
		return response;
	}

	/**
	 * Reads the stream to its end line by line in the default charset and joins the lines with no
	 * separator, so "a\r\nb\n" returns "ab". An IOException during reading is printed, and the
	 * text read up to that point is returned. A null stream makes the InputStreamReader
	 * constructor throw NullPointerException, which the IOException catch does not stop.
	 */
	public String readStreamData(InputStream is) {
		BufferedReader in = null;
		// A local that shadows the field of the same name; this method never touches the instance
		// field.
		StringBuffer response = new StringBuffer();
		try {
			in = new BufferedReader(new InputStreamReader(is));
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the BufferedReader also closes the InputStreamReader and the stream passed
			// in, so the caller cannot read from that stream afterwards.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return response.toString();
	}

	/**
	 * Decodes at most len characters as UTF-8 with a single read call, which may return fewer
	 * characters than the stream still holds. Slots it does not fill stay '\0' and are kept in the
	 * result. If len is 10 and the read returns 4 characters, the string is those 4 followed by
	 * six '\0' characters. The stream is left open, and a negative len throws
	 * NegativeArraySizeException.
	 */
	public String readIt(InputStream stream, int len) throws IOException,
	UnsupportedEncodingException {
		Reader reader = null;
		reader = new InputStreamReader(stream, "UTF-8");
		char[] buffer = new char[len];
		reader.read(buffer);
		return new String(buffer);
	}

	// Appends every name/value pair to the url as a query parameter
	public static String parseURL(String url, List<Pair<String, String>> params) {
		Uri.Builder parsedURL = Uri.parse(url).buildUpon();
		for (Pair<String, String> nvpair : params) {

			// Pairs are added in list order and duplicates are not merged, so
			// [("a","1"),("a","2")] yields "?a=1&a=2".
			parsedURL.appendQueryParameter(nvpair.first, nvpair.second);
		}

		String builtURL = parsedURL.build().toString();

		return builtURL;
	}


	/**
	 * GET ignores jsonParams; POST appends params to the URL and sends jsonParams as a UTF-8 JSON
	 * body. Both branches set 60-second connect and 15-minute read timeouts and let URL and
	 * network errors propagate. They turn any status but 200 into a RuntimeException with the
	 * message "HTTP_ERROR\t:\t" plus a text from the switch; a 403, for example, gives
	 * "HTTP_ERROR\t:\tHTTP Status-Code 403: Forbidden.". A successful POST returns only two
	 * characters of the body.
	 */
	public String makeServiceCall(Context contxt,
								  String url, int method, List<Pair<String, String>> params,
								  JSONArray jsonParams) throws Exception {
		// Same label as the four-argument makeServiceCall, so log lines from the two overloads
		// cannot be told apart by tag.
		TAG = "makeServiceCall:";
		HttpURLConnection urlConnection = null;
		if (method == GET) {

			if (params != null) {
				url = parseURL(url, params);
			}
			Log.d(MODULE, TAG + " URL : " + url);
			URL serviceUrl = new URL(url);
			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			// This GET branch sends no Accept header, unlike the GET branch of the four-argument
			// overload.
			urlConnection.setRequestMethod("GET");
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);
			int responseCode = urlConnection.getResponseCode();

			// The status is read once into responseCode. For any code other than 200, the switch
			// picks a fixed text and the method throws, so the body of an error response is never
			// read.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String responseMsg = null;
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					responseMsg = "HTTP Status-Code 200: OK.";
					break;
				case HttpURLConnection.HTTP_CREATED:
					responseMsg = "HTTP Status-Code 201: Created.";
					break;
				case HttpURLConnection.HTTP_ACCEPTED:
					responseMsg = "HTTP Status-Code 202: Accepted.";
					break;
				case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
					responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					responseMsg = "HTTP Status-Code 204: No Content.";
					break;
				case HttpURLConnection.HTTP_RESET:
					responseMsg = "HTTP Status-Code 205: Reset Content.";
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					responseMsg = "HTTP Status-Code 206: Partial Content.";
					break;
				case HttpURLConnection.HTTP_MULT_CHOICE:
					responseMsg = "HTTP Status-Code 300: Multiple Choices.";
					break;
				case HttpURLConnection.HTTP_MOVED_PERM:
					responseMsg = "HTTP Status-Code 301: Moved Permanently.";
					break;
				case HttpURLConnection.HTTP_MOVED_TEMP:
					responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
					break;
				case HttpURLConnection.HTTP_SEE_OTHER:
					responseMsg = "HTTP Status-Code 303: See Other.";
					break;
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					responseMsg = "HTTP Status-Code 304: Not Modified.";
					break;
				case HttpURLConnection.HTTP_USE_PROXY:
					responseMsg = "HTTP Status-Code 305: Use Proxy.";
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					responseMsg = "HTTP Status-Code 400: Bad Request.";
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					responseMsg = "HTTP Status-Code 401: Unauthorized.";
					break;
				case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
					responseMsg = "HTTP Status-Code 402: Payment Required.";
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					responseMsg = "HTTP Status-Code 403: Forbidden.";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					responseMsg = "HTTP Status-Code 404: Not Found.";
					break;
				case HttpURLConnection.HTTP_BAD_METHOD:
					responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
					break;
				case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
					responseMsg = "HTTP Status-Code 406: Not Acceptable.";
					break;
				case HttpURLConnection.HTTP_PROXY_AUTH:
					// This text ends in a tab, which becomes part of the exception message.
					responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
					break;
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
					responseMsg = "HTTP Status-Code 408: Request Time-Out.";
					break;
				case HttpURLConnection.HTTP_CONFLICT:
					responseMsg = "HTTP Status-Code 409: Conflict.";
					break;
				case HttpURLConnection.HTTP_GONE:
					responseMsg = "HTTP Status-Code 410: Gone.";
					break;
				case HttpURLConnection.HTTP_LENGTH_REQUIRED:
					responseMsg = "HTTP Status-Code 411: Length Required.";
					break;
				case HttpURLConnection.HTTP_PRECON_FAILED:
					responseMsg = "HTTP Status-Code 412: Precondition Failed.";
					break;
				case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
					responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
					break;
				case HttpURLConnection.HTTP_REQ_TOO_LONG:
					responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
					break;
				case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
					responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
					break;
				// Unlike the other cases, the 500 text carries no status number: the message
				// becomes "HTTP_ERROR\t:\tServer Error.".
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					responseMsg = "Server Error.";
					break;
				case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
					responseMsg = "HTTP Status-Code 501: Not Implemented.";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
					responseMsg = "HTTP Status-Code 502: Bad Gateway.";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					responseMsg = "HTTP Status-Code 503: Service Unavailable.";
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
					break;
				case HttpURLConnection.HTTP_VERSION:
					responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
					break;
				// Codes without a case, such as 418 or 429, all give "HTTP Status-Code Unknown.";
				// only the Log line below keeps the number.
				default:
					responseMsg = "HTTP Status-Code Unknown.";
					break;
				}

				// Logged at debug level before the throw, because the exception message holds only
				// the text, not the code.
				Log.d(MODULE + "-" + TAG,
						"Response code:" + responseCode);
				throw new RuntimeException(
						"HTTP_ERROR\t:\t"
						+ responseMsg);
			}

			// Reached only for 200; the whole body, with line breaks removed, becomes the result.
			String responseString = readStreamData(urlConnection
					.getInputStream());
			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			response = responseString;

			System.out.println(response.toString());
		} else if (method == POST) {
			if (params != null) {
				url = parseURL(url, params);
			}
			Log.d(MODULE, TAG + " URL : " + url);

			// jsonParams.toString() runs here, before any connection is opened, so a null
			// jsonParams throws NullPointerException at this line.
			Log.d(MODULE, TAG
					+ ", POST paraURL jsonParams.toString() "
					+ jsonParams.toString());
			URL serviceUrl = new URL(url);

			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			// setDoOutput, the method, the headers and the timeouts must all be set before
			// getOutputStream below, which connects.
			urlConnection.setDoOutput(true);

			urlConnection.setRequestMethod("POST");
			// Content-Type tells the server the body is JSON; Accept asks for JSON back.
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "application/json");
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);

			// The body is encoded as UTF-8, so non-ASCII characters in the JSON are sent as
			// multi-byte sequences.
			Writer writer = new BufferedWriter(new OutputStreamWriter(
					urlConnection.getOutputStream(), "UTF-8"));
			writer.write(jsonParams.toString());
			// Closing flushes the BufferedWriter and ends the body, so the whole JSON text is sent
			// before getResponseCode waits for the answer.
			writer.close();
			int responseCode = urlConnection.getResponseCode();

			// Same status check and messages as the GET branch.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String responseMsg = null;
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					responseMsg = "HTTP Status-Code 200: OK.";
					break;
				case HttpURLConnection.HTTP_CREATED:
					responseMsg = "HTTP Status-Code 201: Created.";
					break;
				case HttpURLConnection.HTTP_ACCEPTED:
					responseMsg = "HTTP Status-Code 202: Accepted.";
					break;
				case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
					responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					responseMsg = "HTTP Status-Code 204: No Content.";
					break;
				case HttpURLConnection.HTTP_RESET:
					responseMsg = "HTTP Status-Code 205: Reset Content.";
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					responseMsg = "HTTP Status-Code 206: Partial Content.";
					break;
				case HttpURLConnection.HTTP_MULT_CHOICE:
					responseMsg = "HTTP Status-Code 300: Multiple Choices.";
					break;
				case HttpURLConnection.HTTP_MOVED_PERM:
					responseMsg = "HTTP Status-Code 301: Moved Permanently.";
					break;
				case HttpURLConnection.HTTP_MOVED_TEMP:
					responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
					break;
				case HttpURLConnection.HTTP_SEE_OTHER:
					responseMsg = "HTTP Status-Code 303: See Other.";
					break;
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					responseMsg = "HTTP Status-Code 304: Not Modified.";
					break;
				case HttpURLConnection.HTTP_USE_PROXY:
					responseMsg = "HTTP Status-Code 305: Use Proxy.";
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					responseMsg = "HTTP Status-Code 400: Bad Request.";
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					responseMsg = "HTTP Status-Code 401: Unauthorized.";
					break;
				case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
					responseMsg = "HTTP Status-Code 402: Payment Required.";
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					responseMsg = "HTTP Status-Code 403: Forbidden.";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					responseMsg = "HTTP Status-Code 404: Not Found.";
					break;
				case HttpURLConnection.HTTP_BAD_METHOD:
					responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
					break;
				case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
					responseMsg = "HTTP Status-Code 406: Not Acceptable.";
					break;
				case HttpURLConnection.HTTP_PROXY_AUTH:
					responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
					break;
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
					responseMsg = "HTTP Status-Code 408: Request Time-Out.";
					break;
				case HttpURLConnection.HTTP_CONFLICT:
					responseMsg = "HTTP Status-Code 409: Conflict.";
					break;
				case HttpURLConnection.HTTP_GONE:
					responseMsg = "HTTP Status-Code 410: Gone.";
					break;
				case HttpURLConnection.HTTP_LENGTH_REQUIRED:
					responseMsg = "HTTP Status-Code 411: Length Required.";
					break;
				case HttpURLConnection.HTTP_PRECON_FAILED:
					responseMsg = "HTTP Status-Code 412: Precondition Failed.";
					break;
				case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
					responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
					break;
				case HttpURLConnection.HTTP_REQ_TOO_LONG:
					responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
					break;
				case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
					responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					responseMsg = "Server Error.";
					break;
				case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
					responseMsg = "HTTP Status-Code 501: Not Implemented.";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
					responseMsg = "HTTP Status-Code 502: Bad Gateway.";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					responseMsg = "HTTP Status-Code 503: Service Unavailable.";
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
					break;
				case HttpURLConnection.HTTP_VERSION:
					responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
					break;
				default:
					responseMsg = "HTTP Status-Code Unknown.";
					break;
				}

				Log.d(MODULE + "-" + TAG,
						"Response code:" + responseCode);
				throw new RuntimeException(
						"HTTP_ERROR\t:\t"
						+ responseMsg);
			}

			String responseString = readStreamData(urlConnection
					.getInputStream());

			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			response = responseString;
			System.out.println(response.toString());

			// Keeps only the characters at indexes 1 and 2 of the body: "[1,2]" becomes "1,", and
			// a body of {"ok":1} gives the two characters " and o. A body shorter than 3
			// characters throws StringIndexOutOfBoundsException.
			response = response.substring(1, 3);
			// Prints the shortened value; the full body was already printed just above.
			System.out.println(response.toString());
		}
		// Runs only when no exception left the method earlier.
		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return response;

	}


	/**
	 * Sends a POST whose only data is params in the query string. No body is written, no timeout
	 * or header is set, and there is no method argument. A 200 returns the full body. Any other
	 * status throws a RuntimeException with the same status texts as the other overloads; a 401,
	 * for example, gives "HTTP_ERROR\t:\tHTTP Status-Code 401: Unauthorized.". URL and network
	 * errors propagate.
	 */
	public String postServiceCall(Context contxt, String url,
			List<Pair<String, String>> params) throws Exception {
		TAG = "postServiceCall:";

		if (params != null) {
			url = parseURL(url, params);
		}
		Log.d(MODULE, TAG + " URL : " + url);

		URL serviceUrl = new URL(url);
		HttpURLConnection urlConnection = (HttpURLConnection) serviceUrl
				.openConnection();
		// Set although no output stream is requested; getResponseCode below sends the request
		// without a body.
		urlConnection.setDoOutput(true);

		urlConnection.setRequestMethod("POST");

		// Sends the request and reads the status; with no timeout set on this connection, the wait
		// is bounded only by the connection's defaults.
		int responseCode = urlConnection.getResponseCode();

		if (responseCode == HttpURLConnection.HTTP_OK) {
			String responseString = readStreamData(urlConnection
					.getInputStream());

			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			response = responseString;
			System.out.println(response.toString());
		} else {
			// Built only for the throw below; the body of the error response is not read.
			String responseMsg = null;
			switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
				responseMsg = "HTTP Status-Code 200: OK.";
				break;
			case HttpURLConnection.HTTP_CREATED:
				responseMsg = "HTTP Status-Code 201: Created.";
				break;
			case HttpURLConnection.HTTP_ACCEPTED:
				responseMsg = "HTTP Status-Code 202: Accepted.";
				break;
			case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
				responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
				break;
			case HttpURLConnection.HTTP_NO_CONTENT:
				responseMsg = "HTTP Status-Code 204: No Content.";
				break;
			case HttpURLConnection.HTTP_RESET:
				responseMsg = "HTTP Status-Code 205: Reset Content.";
				break;
			case HttpURLConnection.HTTP_PARTIAL:
				responseMsg = "HTTP Status-Code 206: Partial Content.";
				break;
			case HttpURLConnection.HTTP_MULT_CHOICE:
				responseMsg = "HTTP Status-Code 300: Multiple Choices.";
				break;
			case HttpURLConnection.HTTP_MOVED_PERM:
				responseMsg = "HTTP Status-Code 301: Moved Permanently.";
				break;
			case HttpURLConnection.HTTP_MOVED_TEMP:
				responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
				break;
			case HttpURLConnection.HTTP_SEE_OTHER:
				responseMsg = "HTTP Status-Code 303: See Other.";
				break;
			case HttpURLConnection.HTTP_NOT_MODIFIED:
				responseMsg = "HTTP Status-Code 304: Not Modified.";
				break;
			case HttpURLConnection.HTTP_USE_PROXY:
				responseMsg = "HTTP Status-Code 305: Use Proxy.";
				break;
			case HttpURLConnection.HTTP_BAD_REQUEST:
				responseMsg = "HTTP Status-Code 400: Bad Request.";
				break;
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				responseMsg = "HTTP Status-Code 401: Unauthorized.";
				break;
			case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
				responseMsg = "HTTP Status-Code 402: Payment Required.";
				break;
			case HttpURLConnection.HTTP_FORBIDDEN:
				responseMsg = "HTTP Status-Code 403: Forbidden.";
				break;
			case HttpURLConnection.HTTP_NOT_FOUND:
				responseMsg = "HTTP Status-Code 404: Not Found.";
				break;
			case HttpURLConnection.HTTP_BAD_METHOD:
				responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
				break;
			case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
				responseMsg = "HTTP Status-Code 406: Not Acceptable.";
				break;
			case HttpURLConnection.HTTP_PROXY_AUTH:
				responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				responseMsg = "HTTP Status-Code 408: Request Time-Out.";
				break;
			case HttpURLConnection.HTTP_CONFLICT:
				responseMsg = "HTTP Status-Code 409: Conflict.";
				break;
			case HttpURLConnection.HTTP_GONE:
				responseMsg = "HTTP Status-Code 410: Gone.";
				break;
			case HttpURLConnection.HTTP_LENGTH_REQUIRED:
				responseMsg = "HTTP Status-Code 411: Length Required.";
				break;
			case HttpURLConnection.HTTP_PRECON_FAILED:
				responseMsg = "HTTP Status-Code 412: Precondition Failed.";
				break;
			case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
				responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
				break;
			case HttpURLConnection.HTTP_REQ_TOO_LONG:
				responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
				break;
			case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
				responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				responseMsg = "Server Error.";
				break;
			case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
				responseMsg = "HTTP Status-Code 501: Not Implemented.";
				break;
			case HttpURLConnection.HTTP_BAD_GATEWAY:
				responseMsg = "HTTP Status-Code 502: Bad Gateway.";
				break;
			case HttpURLConnection.HTTP_UNAVAILABLE:
				responseMsg = "HTTP Status-Code 503: Service Unavailable.";
				break;
			case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
				responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
				break;
			case HttpURLConnection.HTTP_VERSION:
				responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
				break;
			default:
				responseMsg = "HTTP Status-Code Unknown.";
				break;
			}

			Log.d(MODULE + "-" + TAG, "Response code:"
					+ responseCode);
			throw new RuntimeException("HTTP_ERROR\t:\t"
					+ responseMsg);
		}
		// Reached only after a 200, since every other status throws above.
		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return response;

	}

	/**
	 * Same requests as the Context makeServiceCall with a JSONArray body, except that a successful
	 * POST returns the whole body instead of two characters. GET ignores jsonParams; POST needs it
	 * non-null because its toString is logged before the connection opens.
	 */
	public String postServiceCallJSON(Context contxt, String url, int method,
			List<Pair<String, String>> params, JSONArray jsonParams)
					throws Exception {

		// Uses the label "makeServiceCall:", so its log lines carry the same tag as both
		// makeServiceCall overloads.
		TAG = "makeServiceCall:";

		HttpURLConnection urlConnection = null;
		if (method == GET) {

			if (params != null) {
				url = parseURL(url, params);
			}

			Log.d(MODULE, TAG + " URL : " + url);
			URL serviceUrl = new URL(url);
			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			urlConnection.setRequestMethod("GET");
			// 60000 ms gives 60 seconds to connect; 15 * 60000 ms allows 15 minutes of waiting
			// between reads.
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);
			int responseCode = urlConnection.getResponseCode();

			// For any status but 200, the switch below fixes the text and the method throws; a
			// 502, for example, gives "HTTP_ERROR\t:\tHTTP Status-Code 502: Bad Gateway.".
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String responseMsg = null;
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					responseMsg = "HTTP Status-Code 200: OK.";
					break;
				case HttpURLConnection.HTTP_CREATED:
					responseMsg = "HTTP Status-Code 201: Created.";
					break;
				case HttpURLConnection.HTTP_ACCEPTED:
					responseMsg = "HTTP Status-Code 202: Accepted.";
					break;
				case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
					responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					responseMsg = "HTTP Status-Code 204: No Content.";
					break;
				case HttpURLConnection.HTTP_RESET:
					responseMsg = "HTTP Status-Code 205: Reset Content.";
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					responseMsg = "HTTP Status-Code 206: Partial Content.";
					break;
				case HttpURLConnection.HTTP_MULT_CHOICE:
					responseMsg = "HTTP Status-Code 300: Multiple Choices.";
					break;
				case HttpURLConnection.HTTP_MOVED_PERM:
					responseMsg = "HTTP Status-Code 301: Moved Permanently.";
					break;
				case HttpURLConnection.HTTP_MOVED_TEMP:
					responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
					break;
				case HttpURLConnection.HTTP_SEE_OTHER:
					responseMsg = "HTTP Status-Code 303: See Other.";
					break;
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					responseMsg = "HTTP Status-Code 304: Not Modified.";
					break;
				case HttpURLConnection.HTTP_USE_PROXY:
					responseMsg = "HTTP Status-Code 305: Use Proxy.";
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					responseMsg = "HTTP Status-Code 400: Bad Request.";
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					responseMsg = "HTTP Status-Code 401: Unauthorized.";
					break;
				case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
					responseMsg = "HTTP Status-Code 402: Payment Required.";
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					responseMsg = "HTTP Status-Code 403: Forbidden.";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					responseMsg = "HTTP Status-Code 404: Not Found.";
					break;
				case HttpURLConnection.HTTP_BAD_METHOD:
					responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
					break;
				case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
					responseMsg = "HTTP Status-Code 406: Not Acceptable.";
					break;
				case HttpURLConnection.HTTP_PROXY_AUTH:
					responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
					break;
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
					responseMsg = "HTTP Status-Code 408: Request Time-Out.";
					break;
				case HttpURLConnection.HTTP_CONFLICT:
					responseMsg = "HTTP Status-Code 409: Conflict.";
					break;
				case HttpURLConnection.HTTP_GONE:
					responseMsg = "HTTP Status-Code 410: Gone.";
					break;
				case HttpURLConnection.HTTP_LENGTH_REQUIRED:
					responseMsg = "HTTP Status-Code 411: Length Required.";
					break;
				case HttpURLConnection.HTTP_PRECON_FAILED:
					responseMsg = "HTTP Status-Code 412: Precondition Failed.";
					break;
				case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
					responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
					break;
				case HttpURLConnection.HTTP_REQ_TOO_LONG:
					responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
					break;
				case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
					responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					responseMsg = "Server Error.";
					break;
				case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
					responseMsg = "HTTP Status-Code 501: Not Implemented.";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
					responseMsg = "HTTP Status-Code 502: Bad Gateway.";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					responseMsg = "HTTP Status-Code 503: Service Unavailable.";
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
					break;
				case HttpURLConnection.HTTP_VERSION:
					responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
					break;
				default:
					responseMsg = "HTTP Status-Code Unknown.";
					break;
				}

				Log.d(MODULE + "-" + TAG,
						"Response code:" + responseCode);
				throw new RuntimeException(
						"HTTP_ERROR\t:\t"
						+ responseMsg);
			}

			// Only a 200 reaches this read, and its full joined body is the result.
			String responseString = readStreamData(urlConnection
					.getInputStream());
			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			response = responseString;

			System.out.println(response.toString());
		} else if (method == POST) {
			if (params != null) {
				url = parseURL(url, params);
			}

			Log.d(MODULE, TAG + " URL : " + url);

			// A null jsonParams throws NullPointerException here, before the connection opens.
			Log.d(MODULE, TAG + ", POST paraURL jsonParams.toString() "
					+ jsonParams.toString());
			URL serviceUrl = new URL(url);

			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			// Must precede getOutputStream, as must the method, headers and timeouts set next.
			urlConnection.setDoOutput(true);

			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "application/json");
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);

			// A UTF-8 writer over the connection's output; getting that stream opens the
			// connection.
			Writer writer = new BufferedWriter(new OutputStreamWriter(
					urlConnection.getOutputStream(), "UTF-8"));
			writer.write(jsonParams.toString());
			// Closing flushes and ends the body, so getResponseCode reads the server's answer to
			// the complete request.
			writer.close();
			int responseCode = urlConnection.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				String responseMsg = null;
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					responseMsg = "HTTP Status-Code 200: OK.";
					break;
				case HttpURLConnection.HTTP_CREATED:
					responseMsg = "HTTP Status-Code 201: Created.";
					break;
				case HttpURLConnection.HTTP_ACCEPTED:
					responseMsg = "HTTP Status-Code 202: Accepted.";
					break;
				case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
					responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					responseMsg = "HTTP Status-Code 204: No Content.";
					break;
				case HttpURLConnection.HTTP_RESET:
					responseMsg = "HTTP Status-Code 205: Reset Content.";
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					responseMsg = "HTTP Status-Code 206: Partial Content.";
					break;
				case HttpURLConnection.HTTP_MULT_CHOICE:
					responseMsg = "HTTP Status-Code 300: Multiple Choices.";
					break;
				case HttpURLConnection.HTTP_MOVED_PERM:
					responseMsg = "HTTP Status-Code 301: Moved Permanently.";
					break;
				case HttpURLConnection.HTTP_MOVED_TEMP:
					responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
					break;
				case HttpURLConnection.HTTP_SEE_OTHER:
					responseMsg = "HTTP Status-Code 303: See Other.";
					break;
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					responseMsg = "HTTP Status-Code 304: Not Modified.";
					break;
				case HttpURLConnection.HTTP_USE_PROXY:
					responseMsg = "HTTP Status-Code 305: Use Proxy.";
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					responseMsg = "HTTP Status-Code 400: Bad Request.";
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					responseMsg = "HTTP Status-Code 401: Unauthorized.";
					break;
				case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
					responseMsg = "HTTP Status-Code 402: Payment Required.";
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					responseMsg = "HTTP Status-Code 403: Forbidden.";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					responseMsg = "HTTP Status-Code 404: Not Found.";
					break;
				case HttpURLConnection.HTTP_BAD_METHOD:
					responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
					break;
				case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
					responseMsg = "HTTP Status-Code 406: Not Acceptable.";
					break;
				case HttpURLConnection.HTTP_PROXY_AUTH:
					responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
					break;
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
					responseMsg = "HTTP Status-Code 408: Request Time-Out.";
					break;
				case HttpURLConnection.HTTP_CONFLICT:
					responseMsg = "HTTP Status-Code 409: Conflict.";
					break;
				case HttpURLConnection.HTTP_GONE:
					responseMsg = "HTTP Status-Code 410: Gone.";
					break;
				case HttpURLConnection.HTTP_LENGTH_REQUIRED:
					responseMsg = "HTTP Status-Code 411: Length Required.";
					break;
				case HttpURLConnection.HTTP_PRECON_FAILED:
					responseMsg = "HTTP Status-Code 412: Precondition Failed.";
					break;
				case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
					responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
					break;
				case HttpURLConnection.HTTP_REQ_TOO_LONG:
					responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
					break;
				case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
					responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					responseMsg = "Server Error.";
					break;
				case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
					responseMsg = "HTTP Status-Code 501: Not Implemented.";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
					responseMsg = "HTTP Status-Code 502: Bad Gateway.";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					responseMsg = "HTTP Status-Code 503: Service Unavailable.";
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
					break;
				case HttpURLConnection.HTTP_VERSION:
					responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
					break;
				default:
					responseMsg = "HTTP Status-Code Unknown.";
					break;
				}

				Log.d(MODULE + "-" + TAG,
						"Response code:" + responseCode);
				throw new RuntimeException(
						"HTTP_ERROR\t:\t"
						+ responseMsg);
			}

			String responseString = readStreamData(urlConnection
					.getInputStream());

			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			// Unlike the Context makeServiceCall, the POST result here is the whole body, not a
			// two-character slice.
			response = responseString;
			System.out.println(response.toString());

		}
		// Skipped when a status other than 200 or an I/O failure throws above.
		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return response;

	}

	/**
	 * Same flow as postServiceCallJSON, but the POST body is a JSONObject written through its
	 * toString, so {"id":5} goes out as that text. A 200 returns the full body; other statuses
	 * throw the same HTTP_ERROR messages. GET ignores jsonParams.
	 */
	public String postServiceCallJSONObject(Context contxt, String url,
			int method, List<Pair<String, String>> params,
			JSONObject jsonParams) throws Exception {

		// Also logs under "makeServiceCall:", the label shared with three other request methods.
		TAG = "makeServiceCall:";

		HttpURLConnection urlConnection = null;
		if (method == GET) {

			if (params != null) {
				url = parseURL(url, params);
			}

			Log.d(MODULE, TAG + " URL : " + url);
			URL serviceUrl = new URL(url);
			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setConnectTimeout(60000);
			// The same limits as the other JSON variants: 60 seconds to connect and 15 minutes
			// between reads.
			urlConnection.setReadTimeout(15 * 60000);
			int responseCode = urlConnection.getResponseCode();

			// Every other 2xx status throws too. A 204 gives "HTTP_ERROR\t:\tHTTP Status-Code 204:
			// No Content.", so an empty success response still counts as failure.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String responseMsg = null;
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					responseMsg = "HTTP Status-Code 200: OK.";
					break;
				case HttpURLConnection.HTTP_CREATED:
					responseMsg = "HTTP Status-Code 201: Created.";
					break;
				case HttpURLConnection.HTTP_ACCEPTED:
					responseMsg = "HTTP Status-Code 202: Accepted.";
					break;
				case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
					responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					responseMsg = "HTTP Status-Code 204: No Content.";
					break;
				case HttpURLConnection.HTTP_RESET:
					responseMsg = "HTTP Status-Code 205: Reset Content.";
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					responseMsg = "HTTP Status-Code 206: Partial Content.";
					break;
				case HttpURLConnection.HTTP_MULT_CHOICE:
					responseMsg = "HTTP Status-Code 300: Multiple Choices.";
					break;
				case HttpURLConnection.HTTP_MOVED_PERM:
					responseMsg = "HTTP Status-Code 301: Moved Permanently.";
					break;
				case HttpURLConnection.HTTP_MOVED_TEMP:
					responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
					break;
				case HttpURLConnection.HTTP_SEE_OTHER:
					responseMsg = "HTTP Status-Code 303: See Other.";
					break;
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					responseMsg = "HTTP Status-Code 304: Not Modified.";
					break;
				case HttpURLConnection.HTTP_USE_PROXY:
					responseMsg = "HTTP Status-Code 305: Use Proxy.";
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					responseMsg = "HTTP Status-Code 400: Bad Request.";
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					responseMsg = "HTTP Status-Code 401: Unauthorized.";
					break;
				case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
					responseMsg = "HTTP Status-Code 402: Payment Required.";
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					responseMsg = "HTTP Status-Code 403: Forbidden.";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					responseMsg = "HTTP Status-Code 404: Not Found.";
					break;
				case HttpURLConnection.HTTP_BAD_METHOD:
					responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
					break;
				case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
					responseMsg = "HTTP Status-Code 406: Not Acceptable.";
					break;
				case HttpURLConnection.HTTP_PROXY_AUTH:
					responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
					break;
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
					responseMsg = "HTTP Status-Code 408: Request Time-Out.";
					break;
				case HttpURLConnection.HTTP_CONFLICT:
					responseMsg = "HTTP Status-Code 409: Conflict.";
					break;
				case HttpURLConnection.HTTP_GONE:
					responseMsg = "HTTP Status-Code 410: Gone.";
					break;
				case HttpURLConnection.HTTP_LENGTH_REQUIRED:
					responseMsg = "HTTP Status-Code 411: Length Required.";
					break;
				case HttpURLConnection.HTTP_PRECON_FAILED:
					responseMsg = "HTTP Status-Code 412: Precondition Failed.";
					break;
				case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
					responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
					break;
				case HttpURLConnection.HTTP_REQ_TOO_LONG:
					responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
					break;
				case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
					responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					responseMsg = "Server Error.";
					break;
				case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
					responseMsg = "HTTP Status-Code 501: Not Implemented.";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
					responseMsg = "HTTP Status-Code 502: Bad Gateway.";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					responseMsg = "HTTP Status-Code 503: Service Unavailable.";
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
					break;
				case HttpURLConnection.HTTP_VERSION:
					responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
					break;
				default:
					responseMsg = "HTTP Status-Code Unknown.";
					break;
				}

				Log.d(MODULE + "-" + TAG,
						"Response code:" + responseCode);
				throw new RuntimeException(
						"HTTP_ERROR\t:\t"
						+ responseMsg);
			}

			// Only a 200 reaches this read; its lines are joined with no separator.
			String responseString = readStreamData(urlConnection
					.getInputStream());
			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			response = responseString;

			System.out.println(response.toString());
		} else if (method == POST) {
			if (params != null) {
				url = parseURL(url, params);
			}

			Log.d(MODULE, TAG + " URL : " + url);

			// JSONObject.toString gives the compact text that is also sent as the body below; a
			// null jsonParams throws NullPointerException here.
			Log.d(MODULE, TAG + ", POST paraURL jsonParams.toString() "
					+ jsonParams.toString());
			URL serviceUrl = new URL(url);

			urlConnection = (HttpURLConnection) serviceUrl.openConnection();
			urlConnection.setDoOutput(true);

			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "application/json");
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(15 * 60000);

			// getOutputStream connects, so the method, headers and timeouts above must already be
			// set.
			Writer writer = new BufferedWriter(new OutputStreamWriter(
					urlConnection.getOutputStream(), "UTF-8"));
			writer.write(jsonParams.toString());
			// Closing ends the UTF-8 body before the status is requested.
			writer.close();
			int responseCode = urlConnection.getResponseCode();

			// Same mapping as the GET branch. A 413 for a body that is too large gives
			// "HTTP_ERROR\t:\tHTTP Status-Code 413: Request Entity Too Large.".
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String responseMsg = null;
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					responseMsg = "HTTP Status-Code 200: OK.";
					break;
				case HttpURLConnection.HTTP_CREATED:
					responseMsg = "HTTP Status-Code 201: Created.";
					break;
				case HttpURLConnection.HTTP_ACCEPTED:
					responseMsg = "HTTP Status-Code 202: Accepted.";
					break;
				case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
					responseMsg = "HTTP Status-Code 203: Non-Authoritative Information.";
					break;
				case HttpURLConnection.HTTP_NO_CONTENT:
					responseMsg = "HTTP Status-Code 204: No Content.";
					break;
				case HttpURLConnection.HTTP_RESET:
					responseMsg = "HTTP Status-Code 205: Reset Content.";
					break;
				case HttpURLConnection.HTTP_PARTIAL:
					responseMsg = "HTTP Status-Code 206: Partial Content.";
					break;
				case HttpURLConnection.HTTP_MULT_CHOICE:
					responseMsg = "HTTP Status-Code 300: Multiple Choices.";
					break;
				case HttpURLConnection.HTTP_MOVED_PERM:
					responseMsg = "HTTP Status-Code 301: Moved Permanently.";
					break;
				case HttpURLConnection.HTTP_MOVED_TEMP:
					responseMsg = "HTTP Status-Code 302: Temporary Redirect.";
					break;
				case HttpURLConnection.HTTP_SEE_OTHER:
					responseMsg = "HTTP Status-Code 303: See Other.";
					break;
				case HttpURLConnection.HTTP_NOT_MODIFIED:
					responseMsg = "HTTP Status-Code 304: Not Modified.";
					break;
				case HttpURLConnection.HTTP_USE_PROXY:
					responseMsg = "HTTP Status-Code 305: Use Proxy.";
					break;
				case HttpURLConnection.HTTP_BAD_REQUEST:
					responseMsg = "HTTP Status-Code 400: Bad Request.";
					break;
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					responseMsg = "HTTP Status-Code 401: Unauthorized.";
					break;
				case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
					responseMsg = "HTTP Status-Code 402: Payment Required.";
					break;
				case HttpURLConnection.HTTP_FORBIDDEN:
					responseMsg = "HTTP Status-Code 403: Forbidden.";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					responseMsg = "HTTP Status-Code 404: Not Found.";
					break;
				case HttpURLConnection.HTTP_BAD_METHOD:
					responseMsg = "HTTP Status-Code 405: Method Not Allowed.";
					break;
				case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
					responseMsg = "HTTP Status-Code 406: Not Acceptable.";
					break;
				case HttpURLConnection.HTTP_PROXY_AUTH:
					responseMsg = "HTTP Status-Code 407: Proxy Authentication Required.\t";
					break;
				case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
					responseMsg = "HTTP Status-Code 408: Request Time-Out.";
					break;
				case HttpURLConnection.HTTP_CONFLICT:
					responseMsg = "HTTP Status-Code 409: Conflict.";
					break;
				case HttpURLConnection.HTTP_GONE:
					responseMsg = "HTTP Status-Code 410: Gone.";
					break;
				case HttpURLConnection.HTTP_LENGTH_REQUIRED:
					responseMsg = "HTTP Status-Code 411: Length Required.";
					break;
				case HttpURLConnection.HTTP_PRECON_FAILED:
					responseMsg = "HTTP Status-Code 412: Precondition Failed.";
					break;
				case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
					responseMsg = "HTTP Status-Code 413: Request Entity Too Large.";
					break;
				case HttpURLConnection.HTTP_REQ_TOO_LONG:
					responseMsg = "HTTP Status-Code 414: Request-URI Too Large.";
					break;
				case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
					responseMsg = "HTTP Status-Code 415: Unsupported Media Type.";
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					responseMsg = "Server Error.";
					break;
				case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
					responseMsg = "HTTP Status-Code 501: Not Implemented.";
					break;
				case HttpURLConnection.HTTP_BAD_GATEWAY:
					responseMsg = "HTTP Status-Code 502: Bad Gateway.";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE:
					responseMsg = "HTTP Status-Code 503: Service Unavailable.";
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					responseMsg = "HTTP Status-Code 504: Gateway Timeout.";
					break;
				case HttpURLConnection.HTTP_VERSION:
					responseMsg = "HTTP Status-Code 505: HTTP Version Not Supported.";
					break;
				default:
					responseMsg = "HTTP Status-Code Unknown.";
					break;
				}

				Log.d(MODULE + "-" + TAG,
						"Response code:" + responseCode);
				throw new RuntimeException(
						"HTTP_ERROR\t:\t"
						+ responseMsg);
			}

			String responseString = readStreamData(urlConnection
					.getInputStream());

			Log.d(MODULE + "-" + TAG, "ServerResponse-"
					+ responseString);
			// The full joined body of the 200 response is the result.
			response = responseString;
			System.out.println(response.toString());

		}
		// Runs only on the 200 path, or when method matched neither branch and urlConnection
		// stayed null.
		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return response;

	}

}
