package com.talvaza.gurucalendarproject.sync2;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.StringUtils;

/**
 * Static helpers for the ToodleDo API v2 at api.toodledo.com/2. Every call builds its own
 * DefaultHttpClient. Network and encoding errors are printed and swallowed, so callers get an
 * empty response, null or a partial list, never an exception (lookupUserId is the exception to
 * this).
 */
public class ToodleDoClient {
	/**
	 * Batch cap for every add, edit and delete call, for tasks, folders and contexts alike. It is
	 * set to 50 in the static block below.
	 */
	private static final int MAX_TASKS_PER_USER;
	private static final String TAG = "ToodleDo";
	private static final String APP_TOKEN = "YOUR_APP_TOKEN";
		
	static {
		MAX_TASKS_PER_USER = 50;
	}

	/** Preference holding the API's base URL; the start and the tests point it at a local server. */
	public static final String BASE_URL_KEY = "TODOSYNC_BASE_URL";

	private static String baseUrl() {
		return Preferences.getString2(BASE_URL_KEY, "https://api.toodledo.com/2");
	}
	
	/**
	 * Authenticate user and get session token.
	 * @param userId ToodleDo user id
	 * @return session token, or the error code returned by the server
	 */
	public static String authenticate(String userId) {
		String androidPassword = null; 

		String APP_ID = null; 
		String VERSION = null;
		String DEVICE = null;
		String DEVICE_ID = null;

		try {
			// URLEncoder does form encoding, so the three replaces turn it into RFC 3986
			// percent-encoding: a space becomes %20 rather than +, * becomes %2A, and ~ stays
			// literal. UTF-8 is always supported, so the catch below is not reached in practice.
			APP_ID = URLEncoder.encode("YOUR_APP_ID", "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
			VERSION = URLEncoder.encode("21", "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
			DEVICE = URLEncoder.encode("android", "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
			DEVICE_ID = URLEncoder.encode("236", "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
					
			// signature: MD5 of user id and app token
			androidPassword = md5(userId + APP_TOKEN);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpClient tdc = new DefaultHttpClient();
		// Query parameters are separated by ';' rather than '&', as in every URL this class
		// builds.
		String url = baseUrl() + "/account/token.php?userid=" + userId + ";appid=" + APP_ID +
				";vers=" + VERSION + ";device=" + DEVICE + ";os=" + DEVICE_ID + ";sig=" + androidPassword;

		Log.i(TAG, "doAuthentication::URL: " + url);
		HttpGet getAuthenticate = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		try {
			// BasicResponseHandler throws for any HTTP status of 300 or above. That lands in the
			// catch and leaves an empty response string.
			returnString = tdc.execute(getAuthenticate, respHandler);
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		Log.i(TAG, "doAuthentication::Result: " + returnString);
		
		// errorCode is checked first, and if present it is returned in place of the token. The
		// caller gets one string and has to tell an error code from a session token itself.
		String key = ToodleDoParser.getStringField(returnString, "errorCode");
		if (!StringUtils.isEmpty(key)) {
			return key;
		} else {
			key = ToodleDoParser.getStringField(returnString, "token");
			return key;
		}
	}
	
	/**
	 * Look up user id.
	 * @param email account e-mail
	 * @param password account password
	 * @return user id
	 */
	public static String lookupUserId(String email, String password) {
		String APP_ID = null; 
		String ANDUSER = null;
		String ANDPASS = null;
		String androidPassword = null;
		try {
			APP_ID = URLEncoder.encode("YOUR_APP_ID", "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
			ANDUSER = URLEncoder.encode(email, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
			ANDPASS = URLEncoder.encode(password, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
			
			// signature: MD5 of e-mail and app token
			androidPassword = md5(email + APP_TOKEN);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpClient tdc = new DefaultHttpClient();
		String url = baseUrl() + "/account/lookup.php?appid=" + APP_ID +";sig=" + androidPassword
				+ ";email=" + ANDUSER + ";pass=" + ANDPASS;
		
		// Masks the password before logging. The replace matches the encoded form, which is
		// exactly what was appended.
		Log.i(TAG, "doAccountLookup::URL: " + url.replace(";pass=" + ANDPASS, ";pass=***"));
		HttpGet getAuthenticate = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		// Only IOException is caught here, so a runtime exception from execute reaches the caller,
		// unlike the other GET helpers.
		try {
			returnString = tdc.execute(getAuthenticate, respHandler);
		} catch (IOException e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		
		Log.i(TAG, "doAccountLookup::Result: " + returnString);
		
		String userId = ToodleDoParser.getStringField(returnString, "userid");
		return userId;
	}
	
	/**
	 * Retrieve server account info.
	 * @param key API key
	 * @return account information
	 */
	public static AccountInformation getAccountInfo(String key) {
		HttpClient tdc = new DefaultHttpClient();
		String url = baseUrl() + "/account/get.php?key=" + key;
		
		Log.i(TAG, "doAccountInformation::URL: " + url);
		HttpGet getAuthenticate = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		try {
			returnString = tdc.execute(getAuthenticate, respHandler);
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		AccountInformation accountInfo = ToodleDoParser.parseAccount(returnString);
		if (accountInfo != null) {
			Log.i(TAG, "doAccountInformation::Result: " + accountInfo.toString());
		}
		return accountInfo;
	}
	
	/**
	 * Generate key(md5-password,apptoken,resulttoken).
	 * @param password account password
	 * @param authToken session token
	 * @return key string
	 */
	public static String generateKey(String password, String authToken) {
		String key = null;
		
		// create md5 password for ToodleDo API
		String userPassword = md5(password);
		key = md5(userPassword + APP_TOKEN + authToken);

		return key;
	}
	
	/**
	 * Get deleted tasks after a specified time
	 * @param key API key
	 * @param unixTime
	 * @return ArrayList of ToodleDoDeletedData
	 */
	public static ArrayList<ToodleDoDeletedData> getDeletedTasks(String key, long unixTime) {
		HttpClient tdc = new DefaultHttpClient();
		String url = baseUrl() + "/tasks/deleted.php?key=" + key;
		url += ";after=" + unixTime;
		
		Log.i(TAG, "doGetDeletedTasks::URL: " + url);
		HttpGet getAuthenticate = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		try {
			returnString = tdc.execute(getAuthenticate, respHandler);
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		Log.i(TAG, "doGetDeletedTasks::Result: " + returnString);
		
		ArrayList<ToodleDoDeletedData> deletedData = ToodleDoParser.parseDeletedTasks(returnString);
		Log.i(TAG, "doGetDeletedTasks::Result: " + deletedData.toString());
		
		return deletedData;
	}
	
	/**
	 * Get the task with the specified id from the server.
	 * @param key API key
	 * @param id task id
	 * @return ToodleDoData, or null if none
	 */
	public static ToodleDoData getTaskById(String key, int id) {
		// Every -1 leaves that filter out, so only the id filter is sent. Returns the first match,
		// or null when the list is null or empty.
		ArrayList<ToodleDoData> result = retrieveTasks(key, -1, -1, -1, id, -1, -1, null);
		if (result == null || result.size() == 0) {
			return null;
		} else {
			return result.get(0);
		}
	}
	
	/**
	 * Get tasks from server which is modified after given time.
	 * @param key API key
	 * @param modifiedAfter in seconds, UTC
	 * @return ArrayList<ToodleDoData>
	 */
	public static ArrayList<ToodleDoData> getTasksModifiedAfter(String key, long modifiedAfter) {
		// With modifiedAfter 0, retrieveTasks forces comp=0, so a first full pull returns only
		// incomplete tasks.
		ArrayList<ToodleDoData> tasks = retrieveTasks(key, -1, modifiedAfter, -1, -1, -1, -1, null);
		return tasks;
	}
	
	/**
	 * Retrieve tasks from server with filter. Negative values leave a filter out.
	 * @param key API key
	 * @param modifiedBefore
	 * @param modifiedAfter
	 * @param completeStatus
	 * @param id
	 * @param start
	 * @param num
	 * @param fields fields to request, or null for the default set
	 * @return ArrayList<ToodleDoData>
	 */
	public static ArrayList<ToodleDoData> retrieveTasks(String key, long modifiedBefore, long modifiedAfter, int completeStatus, int id, int start, int num, ArrayList<String> fields) {
		// A null fields list is replaced by this default set. Only an empty list passed by the
		// caller omits the fields parameter.
		if (fields == null) {
			fields = new ArrayList<String>();
			fields.add("note");
			fields.add("duedate");
			fields.add("startdate");
			fields.add("priority");
			fields.add("star");
			fields.add("tag");
			fields.add("folder");
			fields.add("context");
			fields.add("goal");
			fields.add("location");
			fields.add("order");
			fields.add("repeat");
			fields.add("repeatfrom");
			fields.add("duetime");
		}
		
		HttpClient tdc = new DefaultHttpClient();
		String url = baseUrl() + "/tasks/get.php?key=" + key;
		// Filters are sent only for values of zero or more. Zero itself is sent, so modbefore=0 is
		// a real filter, not "unset".
		if (modifiedBefore>=0) {
			url += ";modbefore=" + modifiedBefore;
		}
		
		if (modifiedAfter>=0) {
			url += ";modafter=" + modifiedAfter;
		}
		// modifiedAfter == 0 overrides completeStatus and requests only incomplete tasks. Any
		// other value of zero or more lets completeStatus decide, and a negative one omits comp.
		if (modifiedAfter == 0) {
			url += ";comp=0";
		} else if (completeStatus >= 0) {
			url += ";comp=" + completeStatus;
		}
		
		if (id >= 0)
			url += ";id=" + id;
		
		if (start >= 0)
			url += ";start=" + start;
		
		if (num >= 0)
			url += ";num=" + num;
		
		// Joined with commas and no trailing separator. For example, ["note","duedate"] gives
		// ";fields=note,duedate".
		if (fields != null && fields.size() > 0) {
			url += ";fields=";
			for (int i = 0; i < fields.size(); ++i) {
				url += fields.get(i);
				if (i < fields.size() - 1)
					url += ",";
			}
		}
		
		Log.i(TAG, "RetrieveTasks::URL: " + url);
		HttpGet task_retrieval = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		try {
			returnString = tdc.execute(task_retrieval, respHandler);
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		Log.i(TAG, "RetrieveTasks::Result: " + returnString);
		
		ArrayList<ToodleDoData> tasks = ToodleDoParser.parseTaskList(returnString);
		Log.i(TAG, "RetrieveTasks::Result: " + tasks.toString());
		return tasks;
	}

	/**
	 * Fetches all folders. A failed request is parsed as an empty string.
	 */
	public static ArrayList<FolderData> getFolders(String key) {
		HttpClient tdc = new DefaultHttpClient();
		String url = baseUrl() + "/folders/get.php?key=" + key;
		
		Log.i(TAG, "RetrieveFolders::URL: " + url);
		HttpGet folder_retrieval = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		try {
			returnString = tdc.execute(folder_retrieval, respHandler);
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		Log.i(TAG, "RetrieveFolders::Result: " + returnString);
		
		ArrayList<FolderData> folders = ToodleDoParser.parseFolders(returnString);
		Log.i(TAG, "RetrieveFolders::Result: " + folders.toString());
		return folders;
	}
	
	/**
	 * Fetches all contexts. A failed request is parsed as an empty string.
	 */
	public static ArrayList<ContextData> getContexts(String key) {
		HttpClient tdc = new DefaultHttpClient();
		String url = baseUrl() + "/contexts/get.php?key=" + key;
		
		Log.i(TAG, "RetrieveContexts::URL: " + url);
		HttpGet context_retrieval = new HttpGet(url);
		BasicResponseHandler respHandler = new BasicResponseHandler();
		String returnString;
		try {
			returnString = tdc.execute(context_retrieval, respHandler);
		} catch (Exception e) {
			e.printStackTrace();
			returnString = "";
		}
		tdc.getConnectionManager().shutdown();
		Log.i(TAG, "RetrieveContexts::Result: " + returnString);
		
		ArrayList<ContextData> contexts = ToodleDoParser.parseContexts(returnString);
		Log.i(TAG, "RetrieveContexts::Result: " + contexts.toString());
		return contexts;
	}
	
	/**
	 * Sends at most the first 50 tasks in one POST. For 120 tasks, indices 0 to 49 are sent and
	 * the rest are neither sent nor reported. Returns the parser's result, or null if the request
	 * failed.
	 */
	public static ArrayList<ToodleDoData> addTasks(String key, ArrayList<ToodleDoData> tasks) {
		ArrayList<ToodleDoData> addedNewTasks = null;
		
		ArrayList<ToodleDoData> tmp = new ArrayList<ToodleDoData>();
		int upper = tasks.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : tasks.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(tasks.get(i));
		}
		// The second argument differs from editTasks, which passes false. It selects the add form
		// of the JSON.
		String jsonData = ToodleDoParser.tasksToJson(tmp, true);
		
		HttpClient tdc = new DefaultHttpClient();
    	HttpPost post = new HttpPost(baseUrl() + "/tasks/add.php");
    	try {
    	    // Add your data
    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
    	    pairs.add(new BasicNameValuePair("key", key));
    	    pairs.add(new BasicNameValuePair("tasks", jsonData));
    	    // Only these fields are sent for an add. Tag, goal, location, repeat and the other
    	    // fields requested in retrieveTasks are not written.
    	    pairs.add(new BasicNameValuePair("fields", "note,duedate,startdate,priority,star,folder,context,duetime"));
    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

    	    // Execute HTTP Post Request
    	    HttpResponse response = tdc.execute(post);
    	    // The body is read whatever the HTTP status, so an error response also reaches the
    	    // parser, unlike the GET helpers.
    	    String returnString = EntityUtils.toString(response.getEntity());
    	    
    	    addedNewTasks = ToodleDoParser.parseTasks(returnString);
    	    
    	    Log.i(TAG, returnString);
    	} catch (UnsupportedEncodingException e) {
			// writing error to Log
    		e.printStackTrace();
		} catch (ClientProtocolException e) {
			// writing exception to log
			e.printStackTrace();
		} catch (IOException e) {
			// writing exception to log
			e.printStackTrace();
		}
		tdc.getConnectionManager().shutdown();
    	
    	if (tasks.size() > MAX_TASKS_PER_USER) {
    	}
		
		return addedNewTasks;
	}
	
	/**
	 * Adds one folder per POST, up to 50. A failed request is logged and skipped, so the result
	 * can hold fewer entries than were sent.
	 */
	public static ArrayList<FolderData> addFolders(String key, ArrayList<FolderData> folders) {
		ArrayList<FolderData> addedNewFolders = new ArrayList<FolderData>();
		
		ArrayList<FolderData> tmp = new ArrayList<FolderData>();
		int upper = folders.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : folders.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(folders.get(i));
		}
		for (FolderData folder : tmp) {
			String name = folder.name;
					
			HttpClient tdc = new DefaultHttpClient();
	    	HttpPost post = new HttpPost(baseUrl() + "/folders/add.php");
	    	try {
	    	    // Add your data
	    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    	    pairs.add(new BasicNameValuePair("key", key));
	    	    pairs.add(new BasicNameValuePair("name", name));
	    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	
	    	    // Execute HTTP Post Request
	    	    HttpResponse response = tdc.execute(post);
	    	    String returnString = EntityUtils.toString(response.getEntity());
	    	    
	    	    FolderData folderData = ToodleDoParser.parseFolder(returnString);
	    	    if (folderData != null) {
	    	    	// reserved carries the local folder id, so the caller can pair each
	    	    	// server-created folder with the local record it came from.
	    	    	folderData.reserved = folder.id;
	    	    	addedNewFolders.add(folderData);
	    	    }
	    	    
	    	    Log.i(TAG, returnString);
	    	} catch (UnsupportedEncodingException e) {
				// writing error to Log
	    		e.printStackTrace();
			} catch (ClientProtocolException e) {
				// writing exception to log
				e.printStackTrace();
			} catch (IOException e) {
				// writing exception to log
				e.printStackTrace();
			}
			tdc.getConnectionManager().shutdown();
		}
    	
    	if (folders.size() > MAX_TASKS_PER_USER) {
    	}
		
		return addedNewFolders;
	}
	
	/**
	 * Adds one context per POST, up to 50. A failed request is skipped, so the result can be
	 * shorter than the input.
	 */
	public static ArrayList<ContextData> addContexts(String key, ArrayList<ContextData> contexts) {
		ArrayList<ContextData> addedNewContexts = new ArrayList<ContextData>();
		
		ArrayList<ContextData> tmp = new ArrayList<ContextData>();
		int upper = contexts.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : contexts.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(contexts.get(i));
		}
		for (ContextData context : tmp) {
			String name = context.name;
					
			HttpClient tdc = new DefaultHttpClient();
	    	HttpPost post = new HttpPost(baseUrl() + "/contexts/add.php");
	    	try {
	    	    // Add your data
	    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    	    pairs.add(new BasicNameValuePair("key", key));
	    	    pairs.add(new BasicNameValuePair("name", name));
	    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	
	    	    // Execute HTTP Post Request
	    	    HttpResponse response = tdc.execute(post);
	    	    String returnString = EntityUtils.toString(response.getEntity());
	    	    
	    	    ContextData contextData = ToodleDoParser.parseContext(returnString);
	    	    if (contextData != null) {
	    	    	// reserved carries the local context id, so each server-created context can be
	    	    	// matched back to its local record.
	    	    	contextData.reserved = context.id;
	    	    	addedNewContexts.add(contextData);
	    	    }
	    	    
	    	    Log.i(TAG, returnString);
	    	} catch (UnsupportedEncodingException e) {
				// writing error to Log
	    		e.printStackTrace();
			} catch (ClientProtocolException e) {
				// writing exception to log
				e.printStackTrace();
			} catch (IOException e) {
				// writing exception to log
				e.printStackTrace();
			}
			tdc.getConnectionManager().shutdown();
		}
    	
    	if (contexts.size() > MAX_TASKS_PER_USER) {
    	}
		
		return addedNewContexts;
	}
	
	/**
	 * Sends the first 50 tasks to the server as edits.
	 * @param key API key
	 * @return true if more tasks remain than were sent
	 * @throws RuntimeException if the post fails to reach the server
	 */
	public static boolean editTasks(String key, ArrayList<ToodleDoData> tasks) {
		ArrayList<ToodleDoData> tmp = new ArrayList<ToodleDoData>();
		int upper = tasks.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : tasks.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(tasks.get(i));
		}
		
		// false selects the edit form of the JSON, as opposed to the add form used in addTasks.
		String jsonData = ToodleDoParser.tasksToJson(tmp, false);
		
		HttpClient tdc = new DefaultHttpClient();
		HttpPost post = new HttpPost(baseUrl() + "/tasks/edit.php");
		try {
			// Add your data
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
			pairs.add(new BasicNameValuePair("key", key));
			pairs.add(new BasicNameValuePair("tasks", jsonData));
			pairs.add(new BasicNameValuePair("fields", "note,duedate,startdate,priority,star,folder,context,duetime"));
			post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

			// Execute HTTP Post Request
			HttpResponse response = tdc.execute(post);
			String returnString = EntityUtils.toString(response.getEntity());
			Log.i(TAG, returnString);
		} catch (UnsupportedEncodingException e) {
			// writing error to Log
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			// writing exception to log
			e.printStackTrace();
		} catch (IOException e) {
			// The edits were not sent: the sync fails, so they stay pending for the next one.
			e.printStackTrace();
			tdc.getConnectionManager().shutdown();
			throw new RuntimeException(e);
		}
		tdc.getConnectionManager().shutdown();
		// true means tasks past index 49 were not sent. The caller has to pass the remainder in
		// another call.
		return tasks.size() > MAX_TASKS_PER_USER;
	}
	
	/**
	 * Renames the first 50 folders on the server.
	 * @param key API key
	 * @return true if more folders remain than were sent
	 */
	public static boolean editFolders(String key, ArrayList<FolderData> folders) {
		ArrayList<FolderData> tmp = new ArrayList<FolderData>();
		int upper = folders.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : folders.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(folders.get(i));
		}
		
		for (FolderData folder : tmp) {
			// Each folder is renamed in its own POST by its id. A failure on one folder does not
			// stop the loop, and it is not reported in the return value.
			String id = String.valueOf(folder.id);
			String name = folder.name;
			
			HttpClient tdc = new DefaultHttpClient();
	    	HttpPost post = new HttpPost(baseUrl() + "/folders/edit.php");
	    	try {
	    	    // Add your data
	    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    	    pairs.add(new BasicNameValuePair("key", key));
	    	    pairs.add(new BasicNameValuePair("id", id));
	    	    pairs.add(new BasicNameValuePair("name", name));
	    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	
	    	    // Execute HTTP Post Request
	    	    HttpResponse response = tdc.execute(post);
	    	    String returnString = EntityUtils.toString(response.getEntity());
	    	    
	    	    Log.i(TAG, returnString);
	    	} catch (UnsupportedEncodingException e) {
				// writing error to Log
	    		e.printStackTrace();
			} catch (ClientProtocolException e) {
				// writing exception to log
				e.printStackTrace();
			} catch (IOException e) {
				// writing exception to log
				e.printStackTrace();
			}
			tdc.getConnectionManager().shutdown();
		}
    	
    	// Reports only whether the input exceeded the cap, not whether the requests succeeded.
    	if (folders.size() > MAX_TASKS_PER_USER) {
    		return true;
    	} else {
    		return false;
    	}
	}
	
	
	/**
	 * Renames the first 50 contexts on the server.
	 * @param key API key
	 * @return true if more contexts remain than were sent
	 */
	public static boolean editContexts(String key, ArrayList<ContextData> contexts) {
		ArrayList<ContextData> tmp = new ArrayList<ContextData>();
		int upper = contexts.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : contexts.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(contexts.get(i));
		}
		
		for (ContextData context : tmp) {
			// One POST per context, identified by id. Errors are printed and the loop continues.
			String id = String.valueOf(context.id);
			String name = context.name;
			
			HttpClient tdc = new DefaultHttpClient();
	    	HttpPost post = new HttpPost(baseUrl() + "/contexts/edit.php");
	    	try {
	    	    // Add your data
	    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    	    pairs.add(new BasicNameValuePair("key", key));
	    	    pairs.add(new BasicNameValuePair("id", id));
	    	    pairs.add(new BasicNameValuePair("name", name));
	    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	
	    	    // Execute HTTP Post Request
	    	    HttpResponse response = tdc.execute(post);
	    	    String returnString = EntityUtils.toString(response.getEntity());
	    	    
	    	    Log.i(TAG, returnString);
	    	} catch (UnsupportedEncodingException e) {
				// writing error to Log
	    		e.printStackTrace();
			} catch (ClientProtocolException e) {
				// writing exception to log
				e.printStackTrace();
			} catch (IOException e) {
				// writing exception to log
				e.printStackTrace();
			}
			tdc.getConnectionManager().shutdown();
		}
    	
    	// true only when contexts beyond the first 50 were left unsent.
    	if (contexts.size() > MAX_TASKS_PER_USER) {
    		return true;
    	} else {
    		return false;
    	}
	}
	
	/**
	 * Deletes the first 50 tasks on the server.
	 * @param key API key
	 * @param tasks tasks to delete
	 * @return deleted tasks reported by the server, or null on error
	 */
	public static ArrayList<ToodleDoData> deleteTasks(String key, ArrayList<ToodleDoData> tasks) {
		ArrayList<ToodleDoData> deletedData = null;
		
		ArrayList<ToodleDoData> tmp = new ArrayList<ToodleDoData>();
		int upper = tasks.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : tasks.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(tasks.get(i));
		}
		
		// All ids for the batch go into one JSON payload, so the whole batch is deleted in a
		// single request.
		String ids = ToodleDoParser.idsToJson(tmp);
		
		HttpClient tdc = new DefaultHttpClient();
    	HttpPost post = new HttpPost(baseUrl() + "/tasks/delete.php");
    	try {
    	    // Add your data
    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
    	    pairs.add(new BasicNameValuePair("key", key));
    	    pairs.add(new BasicNameValuePair("tasks", ids));
    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

    	    // Execute HTTP Post Request
    	    HttpResponse response = tdc.execute(post);
    	    String returnString = EntityUtils.toString(response.getEntity());
    	    
    	    // deletedData stays null if the request threw, so null means the request failed rather
    	    // than that nothing was deleted.
    	    deletedData = ToodleDoParser.parseTaskIds(returnString);
    	    
    	    Log.i(TAG, returnString);
    	} catch (UnsupportedEncodingException e) {
			// writing error to Log
    		e.printStackTrace();
		} catch (ClientProtocolException e) {
			// writing exception to log
			e.printStackTrace();
		} catch (IOException e) {
			// writing exception to log
			e.printStackTrace();
		}
		tdc.getConnectionManager().shutdown();
    	
    	if (tasks.size() > MAX_TASKS_PER_USER) {
    	}
		
		return deletedData;
	}
	
	
	/**
	 * Deletes the first 50 folders on the server.
	 * @param key API key
	 * @param folders folders to delete
	 * @return deleted folders reported by the server
	 */
	public static ArrayList<FolderData> deleteFolders(String key, ArrayList<FolderData> folders) {
		ArrayList<FolderData> deletedFolders = new ArrayList<FolderData>();
		
		ArrayList<FolderData> tmp = new ArrayList<FolderData>();
		int upper = folders.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : folders.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(folders.get(i));
		}
		
		// One delete request per folder. Only folders the parser reports as deleted are added to
		// the result.
		for (FolderData folder : tmp) {
			String id = String.valueOf(folder.id);
			
			HttpClient tdc = new DefaultHttpClient();
	    	HttpPost post = new HttpPost(baseUrl() + "/folders/delete.php");
	    	try {
	    	    // Add your data
	    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    	    pairs.add(new BasicNameValuePair("key", key));
	    	    pairs.add(new BasicNameValuePair("id", id));
	    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	
	    	    // Execute HTTP Post Request
	    	    HttpResponse response = tdc.execute(post);
	    	    String returnString = EntityUtils.toString(response.getEntity());
	    	    
	    	    FolderData deletedData = ToodleDoParser.parseDeletedFolder(returnString);
	    	    if (deletedData != null) {
	    	    	// reserved is set to the local folder id so the caller can match the deletion
	    	    	// to its local record.
	    	    	deletedData.reserved = folder.id;
	    	    	deletedFolders.add(deletedData);
	    	    }
	    	    
	    	    Log.i(TAG, returnString);
	    	} catch (UnsupportedEncodingException e) {
				// writing error to Log
	    		e.printStackTrace();
			} catch (ClientProtocolException e) {
				// writing exception to log
				e.printStackTrace();
			} catch (IOException e) {
				// writing exception to log
				e.printStackTrace();
			}
			tdc.getConnectionManager().shutdown();
		}
    	
    	if (folders.size() > MAX_TASKS_PER_USER) {
    	}
		
		return deletedFolders;
	}
	
	/**
	 * Deletes the first 50 contexts on the server.
	 * @param key API key
	 * @param contexts contexts to delete
	 * @return deleted contexts reported by the server
	 */
	public static ArrayList<ContextData> deleteContexts(String key, ArrayList<ContextData> contexts) {
		ArrayList<ContextData> deletedContexts = new ArrayList<ContextData>();
		
		ArrayList<ContextData> tmp = new ArrayList<ContextData>();
		int upper = contexts.size() > MAX_TASKS_PER_USER ? MAX_TASKS_PER_USER : contexts.size();
		for (int i = 0 ; i < upper ; ++i) {
			tmp.add(contexts.get(i));
		}
		
		// One delete request per context. Failures are skipped, so the result lists only the
		// confirmed deletions.
		for (ContextData context : tmp) {
			String id = String.valueOf(context.id);
			
			HttpClient tdc = new DefaultHttpClient();
	    	HttpPost post = new HttpPost(baseUrl() + "/contexts/delete.php");
	    	try {
	    	    // Add your data
	    	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
	    	    pairs.add(new BasicNameValuePair("key", key));
	    	    pairs.add(new BasicNameValuePair("id", id));
	    	    post.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	
	    	    // Execute HTTP Post Request
	    	    HttpResponse response = tdc.execute(post);
	    	    String returnString = EntityUtils.toString(response.getEntity());
	    	    
	    	    ContextData deletedData = ToodleDoParser.parseDeletedContext(returnString);
	    	    if (deletedData != null) {
	    	    	// reserved is set to the local context id to match the deletion to its local
	    	    	// record.
	    	    	deletedData.reserved = context.id;
	    	    	deletedContexts.add(deletedData);
	    	    }
	    	    
	    	    Log.i(TAG, returnString);
	    	} catch (UnsupportedEncodingException e) {
				// writing error to Log
	    		e.printStackTrace();
			} catch (ClientProtocolException e) {
				// writing exception to log
				e.printStackTrace();
			} catch (IOException e) {
				// writing exception to log
				e.printStackTrace();
			}
			tdc.getConnectionManager().shutdown();
		}
    	
    	if (contexts.size() > MAX_TASKS_PER_USER) {
    	}
		
		return deletedContexts;
	}
	
	/**
	 * Lower-case hex MD5 of the string, or null if MD5 is unavailable.
	 */
	private static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
			.getInstance(MD5);
			// getBytes() uses the platform default charset, so non-ASCII input hashes to whatever
			// bytes that charset produces.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns the signed byte into 0 to 255. For example, byte -1
				// becomes 255, which is "ff".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				// Pads to two digits, so byte 10 gives "0a" and the full digest is always 32 hex
				// characters.
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		// Reached only when MD5 is unavailable. Callers then concatenate "null" into their
		// signatures.
		return null;
	}
}
