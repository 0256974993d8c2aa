/*
 * onCreate reads the arguments to choose project or IM mode, takes the activity as the
 * SignalRMessageListener, and takes the parent fragment, when it implements them, as the menu and
 * tab callbacks. onResume registers for three local broadcast actions and loads the messages;
 * onPause unregisters. Sending never adds to the list directly; the list changes only when a
 * broadcast arrives and LoadMessages re-reads the database. A long press opens DialogFragAddTask
 * with this fragment as its target, and the dialog reports back through onTaskAddedToChat.
 */
package com.ixbevia.teamkonnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

import java.util.ArrayList;

/**
 * The chat of a project (ARG_PROJECT_ID, as a tab of FragmentProjectView) or with one user
 * (ARG_IS_IM with ARG_SEND_TO). Messages go to the hub through the activity's
 * SignalRMessageListener; SignalRService stores what the hub sends back and announces it with
 * local broadcasts, on which the list is read again from ChatHistoryProjects or
 * ChatHistoryIndividuals.
 */
public class FragmentProjectWall extends Fragment implements DialogFragAddTask.onTaskAddedToChat {
	public static final String MODULE = "FragmentProjectWall";
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";

	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	static final String ARG_IS_IM = "ARG_IS_IM";
	static final String ARG_SEND_TO = "ARG_SEND_TO";
	/**
	 * Extra key of the ItemMessage carried by a "tkproject.action.message" broadcast.
	 */
	static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";

	ActionBarActivity mActivity;
	Context mContext;
	private Typeface tf_dosis_book;

	String Str_ProjectId = "";
	String Str_SendTo = "";
	/**
	 * isIM selects the history table, the send call, the title, the message filter, and whether
	 * long press is handled.
	 */
	boolean isIM = false;

	ListView listView_Chat;
	EditText txt_Message;
	Button btn_Send;
	ImageView imgView_Menu;
	ArrayList<ItemMessage> Lst_Messages = new ArrayList<ItemMessage>();

	SignalRMessageListener mSignalRListener;
	OnMenuClick mOnMenuClick;
	OnTabChange mOnTabChange;
	LocalBroadcastManager mLocalBroadcastManager;

	/** Implemented by FragmentProjectView: the wall's menu button shows or hides the tabs. */
	public interface OnMenuClick {
		void OnMenuClicked();
	}

	/** Implemented by FragmentProjectView: a message's task badge opens its tasks. */
	public interface OnTabChange {
		void onTabChange(String projectId, int taskCount, String chatId, String projectTab);
	}

	/** Implemented by MainActivity, which hands the calls on to SignalRService and the hub. */
	public interface SignalRMessageListener {
		void sendMessage(String UserName, String UserID, String MessageType, String Message, String ProjectID);

		void sendProjectFile(String UserName, String UserID, String MessageType, String Message, String FileName,
				String FilePreviewURL, String ProjectChatFileID, String ProjectID);

		void sendMessageToUser(String UserName, String UserID, String MessageType, String Message, String ToUser);

		void sendEditMessage(String ChatID, String ChatContentDescription, String ModifiedBy, String ModifiedByName, int ChatType);

		void sendDeleteMessage(String ChatID, String DeletedBy, int ChatType);

		void sendCreateChatTask(String UserID, TaskClass Task, ArrayList<TaskSharesClass> TaskShares,
				ArrayList<TaskCategoriesClass> TaskCategories);

		void sendFlagMassage(String ChatID, String ChatContentDescription, String ModifiedBy, String ModifiedByName, int ChatType);

		void sendUNFlagMassage(String ChatID, String ChatContentDescription, String ModifiedBy, String ModifiedByName, int ChatType);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			Bundle Args = getArguments();
			if (Args != null) {
				Str_ProjectId = Args.getString(ARG_PROJECT_ID, "");
				isIM = Args.getBoolean(ARG_IS_IM, false);
				Str_SendTo = Args.getString(ARG_SEND_TO, "");
			}
			// If the host activity does not implement the listener, the cast throws and the error
			// is reported, leaving mSignalRListener null.
			mSignalRListener = (SignalRMessageListener) getActivity();
			// Only the project view hosts the wall as a tab; in IM mode there is no parent.
			if (getParentFragment() instanceof OnMenuClick)
				mOnMenuClick = (OnMenuClick) getParentFragment();
			if (getParentFragment() instanceof OnTabChange)
				mOnTabChange = (OnTabChange) getParentFragment();
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_wall, container, false);
		TAG = "onCreateView";
		try {
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
			listView_Chat = (ListView) view.findViewById(R.id.listView_Chat);
			txt_Message = (EditText) view.findViewById(R.id.txt_Message);
			btn_Send = (Button) view.findViewById(R.id.btn_Send);
			imgView_Menu = (ImageView) view.findViewById(R.id.imgView_Menu);
			txt_Message.setTypeface(tf_dosis_book);
			btn_Send.setTypeface(tf_dosis_book);
			// The menu icon is shown only when a parent implementing OnMenuClick exists, so the
			// click handler below always has a callback to call.
			imgView_Menu.setVisibility(mOnMenuClick != null ? View.VISIBLE : View.GONE);

			btn_Send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendMessage();
				}
			});
			imgView_Menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnMenuClick.OnMenuClicked();
				}
			});
			listView_Chat.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
					// Tasks belong to a project, so only project messages make one.
					if (isIM)
						return false;
					GotoAddTaskDialog(position);
					return true;
				}
			});
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		try {
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			// In IM mode the title is the other user's full name; otherwise it is the project
			// name.
			if (isIM)
				lblAppHeaderView.setText(new AppAllUsersHelper(mContext).getUserNameFull(Str_SendTo));
			else
				lblAppHeaderView.setText(new AppProjectHelper(mContext).getProjectName(Str_ProjectId));
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		// New messages, message updates and task-count changes all lead to reloading the list.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("tkproject.action.message");
		mIntentFilter.addAction("tkproject.action.message.update");
		mIntentFilter.addAction("tkproject.action.message.taskcount");
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
		LoadMessages();
	}

	@Override
	public void onPause() {
		try {
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			TAG = "onReceive";
			Log.d(MODULE, TAG + " " + intent.getAction());
			// Only new messages are checked against this chat. For example, a new message for
			// another project is ignored, while any update or task-count broadcast always reloads.
			if (intent.getAction().equals("tkproject.action.message")) {
				ItemMessage objMsg = intent.getParcelableExtra(ARGUMENT_MESSAGE);
				if (objMsg == null || !isOfThisChat(objMsg))
					return;
			}
			LoadMessages();
		}
	};

	/** A project message of this project, or a direct message between this user and Str_SendTo. */
	boolean isOfThisChat(ItemMessage objMsg) {
		// A null project id is treated as empty, which is what marks a direct message.
		String projectId = objMsg.getProjectID() == null ? "" : objMsg.getProjectID();
		if (!isIM)
			return projectId.equalsIgnoreCase(Str_ProjectId);
		// A direct message belongs here when it has no project id and Str_SendTo is either its
		// sender or its recipient.
		return projectId.isEmpty() && (Str_SendTo.equalsIgnoreCase(objMsg.getUserID())
				|| Str_SendTo.equalsIgnoreCase(objMsg.getMessageTo()));
	}

	public void LoadMessages() {
		TAG = "LoadMessages";
		Log.d(MODULE, TAG);
		try {
			if (isIM) {
				Lst_Messages = new AppChatHistoryIndividuals(mContext).getChatListByUser(AppUtils.G_USERID, Str_SendTo);
			} else {
				AppChatHistoryProjects objHelp = new AppChatHistoryProjects(mContext);
				Lst_Messages = objHelp.getChatListByProject(Str_ProjectId);
				// Every loaded project message is marked read as it is shown; direct messages are
				// not marked here.
				for (ItemMessage objMsg : Lst_Messages)
					objHelp.setChatIsRead(objMsg.getChatID());
			}
			listView_Chat.setAdapter(new ChatAdapter(Lst_Messages));
			// Selecting the last row scrolls the newest message into view.
			listView_Chat.setSelection(Lst_Messages.size() - 1);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	void sendMessage() {
		TAG = "sendMessage";
		Log.d(MODULE, TAG);
		String Str_Message = txt_Message.getText().toString().trim();
		// Whitespace-only input is trimmed to nothing and not sent.
		if (Str_Message.isEmpty())
			return;
		// The text stays in the box when offline, so the user can send it again later.
		if (!AppUtils.isNetworkAvail(mContext)) {
			AppUtils.showDialog(mContext, "No internet connection.");
			return;
		}
		if (isIM)
			mSignalRListener.sendMessageToUser(AppUtils.G_USERNAME, AppUtils.G_USERID, "1", Str_Message, Str_SendTo);
		else
			mSignalRListener.sendMessage(AppUtils.G_USERNAME, AppUtils.G_USERID, "1", Str_Message, Str_ProjectId);
		// The box is cleared once the message is handed off; the message itself appears only when
		// the broadcast for it arrives.
		txt_Message.setText("");
	}

	/** The dialog tags itself "Sample Fragment", the tag under which it looks for itself to close. */
	public void GotoAddTaskDialog(int position) {
		TAG = "GotoAddTaskDialog";
		Log.d(MODULE, TAG);
		try {
			DialogFragAddTask _frag = new DialogFragAddTask();
			Bundle args = new Bundle();
			args.putString("EntityId", "16");
			// The message and its position go to the dialog, and the position comes back in
			// onTaskAddedToChat.
			args.putParcelable("ItemMessage", Lst_Messages.get(position));
			args.putInt("position", position);
			_frag.setArguments(args);
			// Setting the target lets the dialog call this fragment's onTaskAddedToChat.
			_frag.setTargetFragment(this, 1);
			_frag.show(mActivity.getSupportFragmentManager(), "Sample Fragment");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onTaskAddedToChat(int position, ItemMessage itemMessage) {
		TAG = "onTaskAddedToChat";
		Log.d(MODULE, TAG + " " + position);
		// The new task carries the message's chat id, so reading the list again counts it.
		LoadMessages();
	}

	/** One row a message: sender, time, text, and a task badge when the message has tasks. */
	class ChatAdapter extends ArrayAdapter<ItemMessage> {
		ChatAdapter(ArrayList<ItemMessage> items) {
			super(mContext, R.layout.item_project_chat, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_chat, parent, false);
			final ItemMessage objMsg = getItem(position);
			TextView txt_ChatName = (TextView) convertView.findViewById(R.id.txt_ChatName);
			TextView txt_ChatTime = (TextView) convertView.findViewById(R.id.txt_ChatTime);
			TextView txt_ChatMessage = (TextView) convertView.findViewById(R.id.txt_ChatMessage);
			TextView txt_ChatTaskCount = (TextView) convertView.findViewById(R.id.txt_ChatTaskCount);
			txt_ChatName.setText(objMsg.getUserName());
			txt_ChatTime.setText(objMsg.getSentTime());
			// Messages flagged strike-through are shown with a "(deleted)" prefix before their
			// text.
			txt_ChatMessage.setText(objMsg.isStrikeThrough() ? "(deleted) " + objMsg.getMessage() : objMsg.getMessage());
			txt_ChatMessage.setTypeface(tf_dosis_book);
			// The sender's name is right-aligned for the current user's own messages, matching
			// user ids regardless of case.
			txt_ChatName.setGravity(AppUtils.G_USERID.equalsIgnoreCase(objMsg.getUserID())
					? android.view.Gravity.RIGHT : android.view.Gravity.LEFT);
			// The badge appears only when the message has tasks and a parent handles tab changes,
			// so never in IM mode.
			if (objMsg.getTaskCount() > 0 && mOnTabChange != null) {
				txt_ChatTaskCount.setVisibility(View.VISIBLE);
				txt_ChatTaskCount.setText(String.valueOf(objMsg.getTaskCount()));
				txt_ChatTaskCount.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The parent gets the project, the task count, this message's chat id and
						// tab "4".
						mOnTabChange.onTabChange(Str_ProjectId, objMsg.getTaskCount(), objMsg.getChatID(), "4");
					}
				});
			} else {
				txt_ChatTaskCount.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
