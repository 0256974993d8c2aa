/*
 * Keeps one SignalR hub connection open for the signed-in user and links it to the rest of the
 * app. Outgoing work goes through the public send methods, which invoke named server methods on
 * the shared hub proxy. Incoming hub messages are routed by method name to private handlers. These
 * handlers store the data through the SQLite helper classes and then announce it in-process with
 * LocalBroadcastManager intents that carry the ARGUMENT_MESSAGE extra. The connection fields are
 * rebuilt by startSignalR on every start command, bind, connectivity change, reconnecting event
 * and error, so the send methods only work after a successful start.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.broadcast.receiver.ConnectivityReceiver;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatFileProjects;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;

import java.io.File;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ClientTransport;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

/**
 * Runs as both a started and a bound service. Activities bind to it through LocalBinder to call
 * the send methods, while the app-level connectivity receiver calls back into it when the network
 * changes.
 */
public class SignalRService extends Service implements
        ConnectivityReceiver.ConnectivityReceiverListener {
    private Handler mHandler;
    /**
     * Extra key used by every local broadcast this service sends. Depending on the action, the
     * value is an ItemMessage, an ItemOnlineUsers or a chat id string.
     */
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    private final IBinder mBinder = new LocalBinder();
    /**
     * The current hub connection. startSignalR replaces it on each call after stopping the
     * previous one, so at most one connection built here is left running.
     */
    private HubConnection mHubConnection;
    /**
     * Proxy to the hub on the current connection. It stays null until startSignalR gets past the
     * user and network checks, which is why some send methods return early when it is null.
     */
    private HubProxy mHubProxy;
    /**
     * Registers this service with the application singleton as its connectivity listener, so later
     * network changes reach onNetworkConnectionChanged.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
        MyApplication.getInstance().setConnectivityListener(this);

    }

    /**
     * Every start request rebuilds the connection. The local variable simply holds whatever the
     * base Service implementation returns, and that value is passed back unchanged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int START_STICKY = super.onStartCommand(intent, flags, startId);
        startSignalR();


        return START_STICKY;
    }

    /**
     * Stops the live connection, if one was ever created, before the service is torn down.
     */
    @Override
    public void onDestroy() {

        if (mHubConnection != null) {
            mHubConnection.stop();
        }

        super.onDestroy();
    }

    /**
     * Binding also triggers a full reconnect, so each bind drops the current connection and opens
     * a new one before the binder is handed out.
     */
    @Override
    public IBinder onBind(Intent intent) {

        startSignalR();
        return mBinder;
    }

    /**
     * Called for both gained and lost connectivity. When the network is down, startSignalR returns
     * before touching the existing connection, so only a change to connected actually rebuilds it.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d("onNetworkConChanged","onNetworkConnectionChanged - \t"+isConnected);
        startSignalR();
    }


    /**
     * Sends a project chat message. The sender's profile URL comes from the local users table; an
     * empty result is replaced by a relative default image path. The fourth hub argument is always
     * the literal "1", whatever MessageType holds.
     */
    public void sendMessage(String UserName,String UserID,String MessageType,String Message,String ProjectID) {
        String SERVER_METHOD_SEND = "SendProjectMessage";
        if (mHubProxy == null) {
            return;
        }

        final AppAllUsersHelper objhelp=new AppAllUsersHelper(SignalRService.this);

        String url=objhelp.getProfileUrlUser(UserID);

        if(url.isEmpty()){
            mHubProxy.invoke(SERVER_METHOD_SEND,UserName,UserID,"images/user1.png","1",Message,ProjectID);
        }else{

            mHubProxy.invoke(SERVER_METHOD_SEND,UserName,UserID,url,"1",Message,ProjectID);
        }

    }

    /**
     * Direct-message counterpart of sendMessage. It uses the same profile URL lookup and fallback,
     * but the argument list has no fixed type flag and ends with the recipient id.
     */
    public void sendMessageToUser(String UserName,String UserID,String MessageType,String Message,String ToUser) {
        String SERVER_METHOD_SEND = "SendChatMessage";
        if (mHubProxy == null) {
            return;
        }

        final AppAllUsersHelper objhelp=new AppAllUsersHelper(SignalRService.this);

        String url=objhelp.getProfileUrlUser(UserID);

        if(url.isEmpty()){
            mHubProxy.invoke(SERVER_METHOD_SEND,UserName,UserID,"images/user1.png",Message,ToUser);
        }else{

            mHubProxy.invoke(SERVER_METHOD_SEND,UserName,UserID,url,Message,ToUser);
        }

    }

    /**
     * Tells the hub that this user logged out, tagging the call with a fixed client label.
     * mHubProxy is used without a null check, so startSignalR must already have set it.
     */
    public void sendLogoutUser(String useId) {
        String SERVER_METHOD_SEND = "Logout";
        mHubProxy.invoke(SERVER_METHOD_SEND,useId,"Android Mobile");

    }
    /**
     * Announces this user's login on the hub. Like the other methods without a guard, it needs
     * mHubProxy to have been set by an earlier startSignalR.
     */
    public void sendLoginUser(String useId) {
        String SERVER_METHOD_SEND = "Login";
        mHubProxy.invoke(SERVER_METHOD_SEND,useId);

    }

    /**
     * Asks the hub to push project updates. The server method is invoked with a single empty
     * string argument.
     */
    public void sendUpdateProjects() {
        String SERVER_METHOD_SEND = "UpdateProjects";
        mHubProxy.invoke(SERVER_METHOD_SEND,"");

    }


    /**
     * Notifies the hub of a new invitation for the given project, with the same fixed client label
     * used by sendLogoutUser.
     */
    public void sendNewInvitation(String ProjectID) {
        String SERVER_METHOD_SEND = "NewInvitation";
        mHubProxy.invoke(SERVER_METHOD_SEND,ProjectID,"Android Mobile");

    }


    /**
     * Announces an uploaded project file. It uses the same profile URL fallback as sendMessage,
     * and the argument order here must match the server method's parameter order.
     */
    public void sendProjectFile(String UserName,String UserID,String MessageType,String Message,String FileName,String FilePreviewURL,String ProjectChatFileID,String ProjectID) {
        String SERVER_METHOD_SEND = "SendProjectFile";

        final AppAllUsersHelper objhelp=new AppAllUsersHelper(SignalRService.this);

        String url=objhelp.getProfileUrlUser(UserID);
        if(url.isEmpty()){
            mHubProxy.invoke(SERVER_METHOD_SEND,UserName,UserID,"images/user1.png",Message,FileName,FilePreviewURL,ProjectChatFileID,ProjectID);
        }else{

            mHubProxy.invoke(SERVER_METHOD_SEND,UserName,UserID,url,Message,FileName,FilePreviewURL,ProjectChatFileID,ProjectID);
        }


    }

    /**
     * Propagates an edit of an existing chat. cType is passed through as is; the matching incoming
     * handler treats 1 as a project chat and any other value as an individual chat.
     */
    public void sendEditMassage(String chatId, String msg, String mBy,String mName, int cType) {
        String SERVER_METHOD_SEND = "UpdateChat";
        mHubProxy.invoke(SERVER_METHOD_SEND, chatId, msg, mBy, mName, cType);
    }

    /**
     * Asks the server to delete a chat. Receiving clients handle the result in deleteChatObject.
     */
    public void sendDeleteMassage(String chatId, String dBy, int cType) {
        String SERVER_METHOD_SEND = "DeleteChat";
        mHubProxy.invoke(SERVER_METHOD_SEND, chatId, dBy, cType);
    }

    /**
     * Clears a flag on a chat. It uses the same argument shape as sendEditMassage and
     * sendFlagMassage; the incoming BroadcastChatFlagUpdates message carries the outcome.
     */
    public void sendUNFlagMassage(String chatId, String msg, String mBy,String mName, int cType) {
        String SERVER_METHOD_SEND = "UpdateChatUnFlagged";
        mHubProxy.invoke(SERVER_METHOD_SEND, chatId, msg, mBy, mName, cType);
    }

    public void sendFlagMassage(String chatId, String msg, String mBy,String mName, int cType) {
        String SERVER_METHOD_SEND = "UpdateChatFlagged";
        mHubProxy.invoke(SERVER_METHOD_SEND, chatId, msg, mBy, mName, cType);
    }



    /**
     * Calls the hub's plain "Send" method with a receiver name and text. No local history or
     * profile lookup is involved.
     */
    public void sendMessage_To(String receiverName, String message) {

        // Server side Method Name
        String SERVER_METHOD_SEND_TO = "Send";

        //Invoking a server method named 'Send' which expects two params.
        mHubProxy.invoke(SERVER_METHOD_SEND_TO, receiverName, message);
    }


    /**
     * Reports that a task linked to a chat changed, with the fixed literal "1" as the second
     * argument.
     */
    public void sendChatTaskUpdated(String ChatID,String ActionBy){
        String SERVER_METHOD_SEND = "ChatTaskUpdated";
        mHubProxy.invoke(SERVER_METHOD_SEND,ChatID,"1",ActionBy);
    }

    /**
     * Sends a new task together with its share and category lists. The hub proxy serializes these
     * objects into the call's JSON arguments.
     */
    public void sendCreateChatTask(String UserID,TaskClass Task,ArrayList<TaskSharesClass> TaskShares , ArrayList<TaskCategoriesClass> TaskCategories){
        String SERVER_METHOD_SEND = "CreateChatTask";
        Log.d("CreateChatTask","CreateChatTask");
        mHubProxy.invoke(SERVER_METHOD_SEND,UserID,"1",Task,TaskShares,TaskCategories);
    }


    /**
     * Returned from onBind so a bound client in the same process can get this service instance and
     * call its send methods directly.
     */
    public class LocalBinder extends Binder {
        public SignalRService getService() {
            return SignalRService.this;
        }
    }

    /**
     * Builds and starts a fresh hub connection, then registers every handler on it. Nothing is
     * done when there is no usable user id or no network. It runs on whatever thread calls it, and
     * it blocks that thread until the connection attempt finishes.
     */
    private void startSignalR() {

        writeSignalRLog("startSignalR");
        Log.d("SimpleSignalR", "startSignalR");

        SharedPreferences sharedPrefs = AppUtils.getAppPreference();

        // Reads the current user id from the global field, and refreshes the global site URL from
        // preferences on every call. A missing preference gives an empty server URL.
        String UserId = AppUtils.G_USERID;
        AppUtils.G_SITE_URL = sharedPrefs.getString("Shared_SiteURL", "");

        // The values null, empty and "NA" all count as no logged-in user. In that case the method
        // only logs, and any existing connection is left as it is.
        if (UserId == null
                || UserId.equals("") || UserId.equals("NA")) {

            Log.d("SimpleSignalR", "UserInvalid");

        } else {

            AppUtils.G_USERID = UserId;
            // This check comes before the stop below, so a call made while offline keeps the old
            // connection object instead of tearing it down.
            if (!AppUtils.isNetworkAvail(SignalRService.this)) {

              return;

            } else {

                // Installs the Android HTTP component into the SignalR client before the first
                // connection is created.
                Platform.loadPlatformComponent(new AndroidPlatformComponent());

                String serverUrl = AppUtils.G_SITE_URL;
                Log.d("SignalR", serverUrl);

                // Stops the previous connection first so its callbacks, which would otherwise call
                // startSignalR again, stop firing.
                if (mHubConnection != null) {
                    mHubConnection.stop();
                }
                mHubConnection = new HubConnection(serverUrl);

                // The header value is read from AppUtils.G_USERID each time a request is prepared,
                // so a later change to that field affects later requests on this connection.
                Credentials credentials = new Credentials() {
                    @Override
                    public void prepareRequest(Request request) {
                        request.addHeader("UserID", AppUtils.G_USERID);
                    }
                };

                //Every request carries the current user id as a header.
                mHubConnection.setCredentials(credentials);


                //Specifying the name of the Hub, as defined on the server
                final String SERVER_HUB_CHAT = "TKChatHub";
                mHubProxy = mHubConnection.createHubProxy(SERVER_HUB_CHAT);

                // Forces the server-sent events transport instead of letting the client negotiate
                // one.
                ClientTransport clientTransport = new ServerSentEventsTransport(mHubConnection.getLogger());
                SignalRFuture<Void> signalRFuture = mHubConnection.start(clientTransport);

                // Waits for the connection handshake. On interruption or failure it logs and
                // returns before any handler is registered, while mHubProxy already points at the
                // proxy of this unstarted connection.
                try {
                    signalRFuture.get();
                } catch (InterruptedException | ExecutionException e) {

                    Log.e("SimpleSignalR", e.toString());
                    e.printStackTrace();
                    return;
                }

                // Each raw hub message is a JSON object. Its "M" field is the server method name
                // and its "A" field is the positional argument array, which is passed whole to the
                // matching handler.
                mHubConnection.received(new MessageReceivedHandler() {

                    @Override
                    public void onMessageReceived(JsonElement jsonElement) {

                        Log.d("JsonElement", jsonElement.toString());

                        try {
                            JsonObject jObj = jsonElement.getAsJsonObject();

                            // Messages without an "M" field are ignored silently, and names are
                            // compared without regard to case.
                            if (jObj != null && jObj.get("M") != null) {
                                JsonElement jResp = jObj.get("M");
                                String methodName = jResp.getAsString();
                                Log.d("methodName", methodName);
                                if (methodName.equalsIgnoreCase("BroadcastProjectMessage")) {
                                    createChatObject(jObj.getAsJsonArray("A"));
                                } else if (methodName.equalsIgnoreCase("BroadcastProjectFile")) {
                                    createChatObjectFile(jObj.getAsJsonArray("A"));
                                } else if (methodName.equalsIgnoreCase("BroadcastChatMessage")) {
                                    createChatObjectIM(jObj.getAsJsonArray("A"));
                                } else if (methodName.equalsIgnoreCase("UserLoggedIn")) {
                                    createLoginObject(jObj.getAsJsonArray("A"));
                                }else if (methodName.equalsIgnoreCase("UserLoggedOut")) {
                                    createLogoutObject(jObj.getAsJsonArray("A"));
                                } else if (methodName.equalsIgnoreCase("BroadcastChatUpdates")) {
                                    updateChatObject(jObj.getAsJsonArray("A"));
                                } else if (methodName.equalsIgnoreCase("BroadcastChatDeleted")) {
                                    deleteChatObject(jObj.getAsJsonArray("A"));
                                }else if (methodName.equalsIgnoreCase("BroadcastCreatedChatTask")) {
                                    broadcastCreatedChatTask(jObj.getAsJsonArray("A"));
                                }else if(methodName.equalsIgnoreCase("BroadcastChatFlagUpdates")){
                                    Log.i("BrostChatFlagUpdates",jObj.getAsJsonArray("A").toString());
                                    BroadcastChatFlagUpdates(jObj.getAsJsonArray("A"));
                                }else {
                                    Log.d("methodName", "not match");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception raised by a handler, such as a missing array index or
                            // a JSON field of the wrong type, ends up here. Database writes the
                            // handler made before the failure are kept and its broadcast is not
                            // sent.
                            e.printStackTrace();
                        }

                    }
                });

                // These lifecycle callbacks only append to the log file and logcat, except
                // reconnecting and error, which trigger a rebuild.
                mHubConnection.connected(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connected");
                        Log.d("SimpleSignalR", "Connected");

                    }
                });

                mHubConnection.connectionSlow(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connection Slow");
                        Log.d("SimpleSignalR", "Connection Slow");
                    }
                });

                // When the client library starts reconnecting on its own, this handler stops that
                // connection and builds a new one through startSignalR instead.
                mHubConnection.reconnecting(new Runnable() {
                    @Override
                    public void run() {

                        writeSignalRLog("Connection Reconnecting");
                        Log.d("SimpleSignalR", "Connection Reconnecting");

                        if (mHubConnection != null)
                            mHubConnection.stop();

                        startSignalR();

                    }
                });

                mHubConnection.reconnected(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connection Reconnected");
                        Log.d("SimpleSignalR", "Connection Reconnected");

                    }
                });

                mHubConnection.closed(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connection Closed");

                        Log.d("SimpleSignalR", "Connection Closed");
                    }
                });

                // Every connection error causes a full restart. If the network is down at that
                // moment, startSignalR returns early and no new connection is made until a later
                // trigger.
                mHubConnection.error(new ErrorCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        writeSignalRLog("Connection Error - " + throwable.getMessage());

                        Log.d("SimpleSignalR", "Connection Error - " + throwable.getMessage());

                        startSignalR();

                    }
                });


            }

        }
    }


    /**
     * Handles a project chat broadcast. The message is stored once per ChatID in the project
     * history table and then rebroadcast to listening screens.
     */
    private void createChatObject(JsonArray objJsonArray){

        Log.d("SimpleSignalR", "createChatObject");

        Log.d("createChatObject",objJsonArray.toString());

       // Arguments are positional; this mapping assumes the server sends exactly these eight
       // values in this order, index 0 through 7.
       String MessageBy=objJsonArray.get(0).getAsString();
        String MessageByID=objJsonArray.get(1).getAsString();
        String ProfileURL=objJsonArray.get(2).getAsString();
       String MessageType=objJsonArray.get(3).getAsString();
        String Message=objJsonArray.get(4).getAsString();
        String SentTime=objJsonArray.get(5).getAsString();
       String ProjectID=objJsonArray.get(6).getAsString();
        String ChatID=objJsonArray.get(7).getAsString();

        ItemMessage objMsg=new ItemMessage();
        objMsg.setProjectID(ProjectID);
        objMsg.setUserID(MessageByID);
        objMsg.setUserName(MessageBy);
        objMsg.setMessage(Message);
        objMsg.setMessageType(MessageType);
        objMsg.setProfileURL(ProfileURL);
        objMsg.setChatID(ChatID);
        objMsg.setRead(false);
        objMsg.setMessageTo("");

        try {
            // Server time is GMT; store it in local time
            String oldFormat = "yyyy/MM/dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(SentTime);
            // The parsed Date is an absolute instant, so only the printing zone and field order
            // change. On a device five and a half hours ahead of GMT, a clock time of 10:00:00
            // becomes 15:30:00 and the date part is reordered day-first.
            String newFormat = "dd/MM/yyyy HH:mm:ss";
            SimpleDateFormat sdf1 = new SimpleDateFormat(newFormat);
            sdf1.setTimeZone(TimeZone.getDefault());
            objMsg.setSentTime(sdf1.format(date));

        } catch (ParseException e) {
            // If the server time does not match the expected pattern, the message is still stored
            // and broadcast, only without its sent time being set.
            e.printStackTrace();
        }

        // This duplicate check keeps a repeated broadcast of the same ChatID from adding a second
        // history row. The local broadcast below is still sent even for duplicates.
        final AppChatHistoryProjects objHelp=new AppChatHistoryProjects(SignalRService.this);
        if(!objHelp.isChatHistoryProjectsAvailable(ChatID)){
            objHelp.addChatHistoryProject(objMsg);
        }

        // Screens listening for this action receive the whole ItemMessage under ARGUMENT_MESSAGE.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.message");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }

    /**
     * Handles a project file broadcast. It stores both a chat history row and a chat file row,
     * each deduplicated by its own id, then sends the same message action as plain project chats.
     */
    private void createChatObjectFile(JsonArray objJsonArray){

        Log.d("SimpleSignalR", "createChatObjectFile");

        Log.d("createChatObjectFile",objJsonArray.toString());


        // The file payload has ten positional arguments, with SentTime at index 6 rather than 5,
        // so this is not interchangeable with the text message layout.
        String MessageBy=objJsonArray.get(0).getAsString();
        String MessageByID=objJsonArray.get(1).getAsString();
        String ProfileURL=objJsonArray.get(2).getAsString();
        String Message=objJsonArray.get(3).getAsString();
        String FileName=objJsonArray.get(4).getAsString();
        String FilePreviewURL=objJsonArray.get(5).getAsString();
        String SentTime=objJsonArray.get(6).getAsString();
        String ProjectID=objJsonArray.get(7).getAsString();
        String ChatID=objJsonArray.get(8).getAsString();
        String ChatFileID=objJsonArray.get(9).getAsString();

        ItemMessage objMsg=new ItemMessage();
        objMsg.setProjectID(ProjectID);
        objMsg.setUserID(MessageByID);
        objMsg.setUserName(MessageBy);
        objMsg.setMessage(Message);
        objMsg.setFileName(FileName);
        // The message type is fixed to "2" here, the file marker, rather than read from the
        // payload.
        objMsg.setMessageType("2");
        objMsg.setProfileURL(ProfileURL);
        objMsg.setChatID(ChatID);
        objMsg.setPreviewUrl(FilePreviewURL);
        objMsg.setMessageTo("");
        objMsg.setChatFileID(ChatFileID);
        objMsg.setRead(false);

        try {
            String oldFormat = "yyyy/MM/dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(SentTime);
            String newFormat = "dd/MM/yyyy HH:mm:ss";
            SimpleDateFormat sdf1 = new SimpleDateFormat(newFormat);
            sdf1.setTimeZone(TimeZone.getDefault());
            objMsg.setSentTime(sdf1.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        final AppChatHistoryProjects objHelp=new AppChatHistoryProjects(SignalRService.this);
        if(!objHelp.isChatHistoryProjectsAvailable(ChatID)){
            objHelp.addChatHistoryProject(objMsg);
        }

        // The file record gets no download URL, folder or library. Its created and modified stamps
        // are local SQLite-format times taken now, not the server's SentTime.
        ChatFileProjects objCFP=new ChatFileProjects();
        objCFP.setProjectChatFileID(ChatFileID);
        objCFP.setProjectID(ProjectID);
        objCFP.setFileName(FileName);
        objCFP.setFileURL("");
        objCFP.setFilePreviewURL(FilePreviewURL);
        objCFP.setFolderID("");
        objCFP.setLibraryName("");
        objCFP.setIsDeleted("0");
        objCFP.setCreatedBy(MessageByID);
        objCFP.setCreatedDate(AppUtils.GetDateTime_Sqlite());
        objCFP.setModifiedBy(MessageByID);
        objCFP.setModifiedDate(AppUtils.GetDateTime_Sqlite());

        final AppChatFileProjects objCF=new AppChatFileProjects(SignalRService.this);

        // A file row is inserted only if its ChatFileID is new, independently of whether the
        // history row was new.
        if(!objCF.isChatFileProjectsAvailable(ChatFileID)){
            objCF.addChatFileProjects(objCFP);
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.message");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }

    /**
     * Handles a direct user-to-user message. It stores the message in the individual history table
     * once per ChatID and broadcasts it on the same action as project messages.
     */
    private void createChatObjectIM(JsonArray objJsonArray){

        Log.d("SimpleSignalR", "createChatObjectIM");

        Log.d("createChatObjectIM",objJsonArray.toString());

        // Seven positional arguments; index 5 is the recipient id, which is kept as MessageTo.
        String MessageBy=objJsonArray.get(0).getAsString();
        String MessageByID=objJsonArray.get(1).getAsString();
        String ProfileURL=objJsonArray.get(2).getAsString();
        String Message=objJsonArray.get(3).getAsString();
        String SentTime=objJsonArray.get(4).getAsString();
        String ToUser=objJsonArray.get(5).getAsString();
        String ChatID=objJsonArray.get(6).getAsString();

        ItemMessage objMsg=new ItemMessage();
        // An empty project id together with a filled MessageTo marks this as an individual chat
        // for receivers of the shared action. The type is forced to "1".
        objMsg.setProjectID("");
        objMsg.setUserID(MessageByID);
        objMsg.setUserName(MessageBy);
        objMsg.setMessage(Message);
        objMsg.setMessageType("1");
        objMsg.setProfileURL(ProfileURL);
        objMsg.setChatID(ChatID);
        objMsg.setMessageTo(ToUser);
        objMsg.setRead(false);

        try {
            String oldFormat = "yyyy/MM/dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(SentTime);
            String newFormat = "dd/MM/yyyy HH:mm:ss";
            SimpleDateFormat sdf1 = new SimpleDateFormat(newFormat);
            sdf1.setTimeZone(TimeZone.getDefault());
            objMsg.setSentTime(sdf1.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        final AppChatHistoryIndividuals objHelp=new AppChatHistoryIndividuals(SignalRService.this);
        if(!objHelp.isChatHistoryIndividualsAvailable(ChatID)){
            objHelp.addChatHistoryIndividual(objMsg);
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.message");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }



    /**
     * Marks a user as online. It updates the application's in-memory list and broadcasts a new
     * ItemOnlineUsers on the member action.
     */
    private void createLoginObject(JsonArray objJsonArray){

        Log.d("SimpleSignalR", "createLoginObject");


        String userid=objJsonArray.get(0).getAsString();

        ItemOnlineUsers objMsg=new ItemOnlineUsers();
        objMsg.setUserID(userid);
        objMsg.setOnline(true);

        MyApplication app=MyApplication.getInstance();
        List<ItemOnlineUsers> users=app.getAllOnlineUsers();

        // Every list entry with a matching id is updated, duplicates included. A user missing from
        // the list is not added, but is still broadcast.
        for (ItemOnlineUsers object : users) {
            if(object.getUserID().equals(userid)){
                object.setOnline(true);
            }
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.member");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }



    /**
     * Mirror of createLoginObject that sets users offline. It updates the same in-memory list and
     * broadcasts on the same member action.
     */
    private void createLogoutObject(JsonArray objJsonArray){

        Log.d("SimpleSignalR", "createLoginObject");


        String userid=objJsonArray.get(0).getAsString();

        ItemOnlineUsers objMsg=new ItemOnlineUsers();
        objMsg.setUserID(userid);
        objMsg.setOnline(false);

        MyApplication app=MyApplication.getInstance();
        List<ItemOnlineUsers> users=app.getAllOnlineUsers();

        for (ItemOnlineUsers object : users) {
            if(object.getUserID().equals(userid)){
                object.setOnline(false);
            }
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.member");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }

    /**
     * Applies a remote edit to the stored chat, then broadcasts the updated row read back from the
     * database on the update action.
     */
    private void updateChatObject(JsonArray objJsonArray){
        Log.d("SimpleSignalR", "updateChatObject");

        Log.d("updateChatObject",objJsonArray.toString());

        // Index 3 of the argument array is skipped; index 5 chooses the table.
        String ChatID=objJsonArray.get(0).getAsString();
        String Message=objJsonArray.get(1).getAsString();
        String EditedBy=objJsonArray.get(2).getAsString();
        String EditedDateTime=objJsonArray.get(4).getAsString();
        int MessageType=objJsonArray.get(5).getAsInt();

        try {
            String oldFormat = "yyyy/MM/dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            sdf.parse(EditedDateTime);
            String newFormat = "dd/MM/yyyy HH:mm:ss";
            SimpleDateFormat sdf1 = new SimpleDateFormat(newFormat);
            sdf1.setTimeZone(TimeZone.getDefault());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        ItemMessage objMsg=null;
        // Type 1 selects the project history table; any other number selects the individual
        // history table.
        if(MessageType==1){
            final  AppChatHistoryProjects objHelp=new AppChatHistoryProjects(SignalRService.this);
            objHelp.setChatIsEdited(ChatID,Message,EditedBy);
            objMsg=objHelp.getChatById(ChatID);
        }else{
            final  AppChatHistoryIndividuals objHelp=new AppChatHistoryIndividuals(SignalRService.this);
            objHelp.setChatIsEdited(ChatID,Message,EditedBy);
            objMsg=objHelp.getChatById(ChatID);
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.message.update");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }



    /**
     * Handles a remote delete by calling setChatIsStrikeThrough on the stored chat and
     * broadcasting the reloaded row on the same update action as edits.
     */
    private void deleteChatObject(JsonArray objJsonArray){


        Log.d("SimpleSignalR", "deleteChatObject");

        Log.d("deleteChatObject",objJsonArray.toString());

        // The second argument acts as the table selector, using the same 1-versus-other rule as
        // updateChatObject.
        String ChatID=objJsonArray.get(0).getAsString();
        int ProjectChatHistoryID=objJsonArray.get(1).getAsInt();


        ItemMessage objMsg=null;

        if(ProjectChatHistoryID==1){
            final  AppChatHistoryProjects objHelp=new AppChatHistoryProjects(SignalRService.this);
            objHelp.setChatIsStrikeThrough(ChatID);
            objMsg=objHelp.getChatById(ChatID);
        }else{
            final  AppChatHistoryIndividuals objHelp=new AppChatHistoryIndividuals(SignalRService.this);
            objHelp.setChatIsStrikeThrough(ChatID);
            objMsg=objHelp.getChatById(ChatID);
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.message.update");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }


    /**
     * Stores a task created from a chat, together with its shares and categories, then broadcasts
     * the chat id so screens can refresh their task counts.
     */
    private void broadcastCreatedChatTask(JsonArray objJsonArray){

        Log.d("SimpleSignalR", "BroadcastCreatedChatTask");
        Log.d("bCreatedChatTask",objJsonArray.toString());

        String Email=objJsonArray.get(0).getAsString();
        String Success=objJsonArray.get(1).getAsString();
        JsonObject task=objJsonArray.get(2).getAsJsonObject();
        JsonArray taskshares=objJsonArray.get(3).getAsJsonArray();
        JsonArray taskcategories=objJsonArray.get(4).getAsJsonArray();

        ArrayList<TaskClass> Lst_OfflineTask = new ArrayList<TaskClass>();

        // The chat id is read from the task object itself; it is what the final broadcast carries.
        String ChatId=task.get("ProjectChatHistoryID").getAsString();

        // The two literal "0" values fill constructor slots that have no field in the incoming
        // task JSON. A missing key makes get return null and aborts the handler before anything is
        // stored.
        TaskClass objTaskCls = new TaskClass(
                task.get("TaskID").getAsString(),
                task.get("RecordID").getAsString(),
                task.get("EntityID").getAsString(),
                task.get("TaskTitle").getAsString(),
                task.get("AssignedOn").getAsString(),
                task.get("AssignTo").getAsString(),
                task.get("DueOn").getAsString(),
                task.get("Details").getAsString(),
                task.get("ParentTaskID").getAsString(),
                task.get("IsChildTaskExist").getAsString(),
                task.get("IsTimeSheetExist").getAsString(),
                task.get("CompletedOn").getAsString(),
                task.get("TimeSpent").getAsString(),
                task.get("CreatedOn").getAsString(),
                task.get("CreatedBy").getAsString(),
                task.get("ModifiedOn").getAsString(),
                task.get("ModifiedBy").getAsString(),
                task.get("IsDeleted").getAsString(),
                task.get("Priority").getAsString(),
                task.get("Status").getAsString(),
                task.get("Flagged").getAsString(),
                task.get("AssignedBy").getAsString(),
                task.get("AssignedByDate").getAsString(),
                task.get("IsRecurringParent").getAsString(),
                task.get("RecurringTaskID").getAsString(),
                task.get("ProjectChatHistoryID").getAsString(),
                "0",
                "0",
                task.get("IsGroupNotify").getAsString());

        // A single task is wrapped in a list to reuse the bulk insert helper.
        Lst_OfflineTask.add(objTaskCls);

        final AppTaskHelper objTaskHelper = new AppTaskHelper(SignalRService.this);
        objTaskHelper.addTask_bulk(Lst_OfflineTask);


        ArrayList<TaskSharesClass> Lst_OfflineTaskShare = new ArrayList<TaskSharesClass>();
        // Shares are inserted only after the task row. A malformed share entry therefore leaves
        // the task stored without its shares or categories.
        for(int i=0;i<taskshares.size();i++) {

            JsonObject jsonObj = taskshares.get(i).getAsJsonObject();

            TaskSharesClass objTaskSCls = new TaskSharesClass(
                   jsonObj.get("TShare").getAsString(),
                   jsonObj.get("TaskID").getAsString(),
                   jsonObj.get("UserID").getAsString(),
                   jsonObj.get("CreatedOn").getAsString(),
                   jsonObj.get("CreatedBy").getAsString(),
                   jsonObj.get("IsDeleted").getAsString());

            Lst_OfflineTaskShare.add(objTaskSCls);
        }

        final AppTaskSharesHelper objTaskSHelper = new AppTaskSharesHelper(SignalRService.this);
        objTaskSHelper.addTaskShares_bulk(Lst_OfflineTaskShare);


        ArrayList<TaskCategoriesClass> Lst_OfflineTaskCat= new ArrayList<TaskCategoriesClass>();
        // An empty categories array still makes one bulk call, with an empty list.
        for(int i=0;i<taskcategories.size();i++) {

            JsonObject jsonObj =taskcategories.get(i).getAsJsonObject();

            TaskCategoriesClass objTaskCCls = new TaskCategoriesClass(
                    jsonObj.get("CategoryId").getAsString(),
                    jsonObj.get("CreatedBy").getAsString(),
                    jsonObj.get("CreatedDate").getAsString(),
                    jsonObj.get("TaskId").getAsString());
            Lst_OfflineTaskCat.add(objTaskCCls);
        }

        final AppTaskCategoriesHelper objTaskCHelper = new AppTaskCategoriesHelper(SignalRService.this);
        objTaskCHelper.addTaskCategories_bulk(Lst_OfflineTaskCat);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        // Unlike the message handlers, this broadcast carries only the chat id string, not an
        // ItemMessage.
        Intent iObj = new Intent("tkproject.action.message.taskcount");
        iObj.putExtra(ARGUMENT_MESSAGE, ChatId);
        localBroadcastManager.sendBroadcast(iObj);
    }


    /**
     * Applies a flag or unflag from the server to the matching history table, then broadcasts the
     * reloaded chat on the update action.
     */
    private void BroadcastChatFlagUpdates(JsonArray objJsonArray){
        Log.d("SimpleSignalR", "BroadcastChatFlagUpdates");

        Log.d("BroadChatFlagUpdates",objJsonArray.toString());

        String ChatID=objJsonArray.get(0).getAsString();
        int MessageType=objJsonArray.get(1).getAsInt();
        String userId=objJsonArray.get(2).getAsString();
        // Index 3 is skipped. The boolean at index 4 chooses between flag and unflag, and the type
        // at index 1 chooses the table, giving four cases.
        boolean flsgCheck=objJsonArray.get(4).getAsBoolean();

        // Both helpers are created up front even though each call uses only one of them.
        final AppChatHistoryProjects objHelp=new AppChatHistoryProjects(SignalRService.this);
        final AppChatHistoryIndividuals appChatHistoryIndividuals = new AppChatHistoryIndividuals(SignalRService.this);
         ItemMessage objMsg;
        if (flsgCheck) {
            if (MessageType == 1) {
                objHelp.setChatIsFlagged(ChatID, userId);
                objMsg = objHelp.getChatById(ChatID);
            } else {
                appChatHistoryIndividuals.setChatIsFlagged(ChatID, userId);
                objMsg = appChatHistoryIndividuals.getChatById(ChatID);
            }
        } else {
            if (MessageType == 1) {
                objHelp.setChatIsUnFlagged(ChatID, userId);
                objMsg = objHelp.getChatById(ChatID);
            } else {
                appChatHistoryIndividuals.setChatIsUnFlagged(ChatID, userId);
                objMsg = appChatHistoryIndividuals.getChatById(ChatID);
            }
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SignalRService.this);
        Intent iObj = new Intent("tkproject.action.message.update");
        iObj.putExtra(ARGUMENT_MESSAGE, objMsg);
        localBroadcastManager.sendBroadcast(iObj);

    }

    /**
     * Appends a timestamped line, followed by a blank line, to a text file in the app media
     * folder. Every failure is caught and printed, so logging never interrupts the connection code
     * that calls it.
     */
    private void writeSignalRLog(String log) {
        try {
            File sdCardFile = new File(AppMediaUtil.APP_PATH + "/signalR.txt");
            // Makes sure the app folders exist before the file is opened for appending.
            AppMediaUtil.createPhotoFolders();
            Log.d("TAG", sdCardFile.getPath());
            try
            {
                // Opening the writer with append set to true keeps earlier entries; the file grows
                // with every connection event and is never trimmed here.
                FileWriter fWriter = new FileWriter(sdCardFile,true);
                fWriter.write(AppUtils.getLocalTime() + "-" + log);
                fWriter.write("\n\n");
                fWriter.flush();
                fWriter.close();
            }catch(Exception e) { e.printStackTrace(); }
        }
        catch(Exception e) {

            e.printStackTrace();

        }
    }

}
