/*
 * onCreate reads the project, entity and chat ids from the arguments. These feed both the query
 * parameters and the two navigation targets. onStart runs LoadProjectTaskList with FormParams on
 * every start, so tasks added or edited elsewhere show on return. onTasksListLoaded replaces
 * Lst_Tasks and the adapter together. A row opens FragmentEditJobTask and the fab opens
 * FragmentAddTaskMgrTask, each replacing content_frame with a back-stack entry.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadProjectTaskList;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The open tasks of a project (EntityId 16), or only those made from one chat message when chatID
 * is not the all-zero GUID. A row opens the task's editor; the fab adds a task to the project.
 */
public class FragmentProjectTasks extends Fragment implements TaskLstListener {
	public static final String MODULE = "FragmentProjectTasks";
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	static final String ARG_CHAT_ID = "chatID";
	static final String ARG_ENTITY_ID = "EntityId";

	ActionBarActivity mActivity;
	Context mContext;
	/**
	 * These initial values stay in use when no arguments are given or a key is absent.
	 */
	String Str_ProjectId = "", Str_EntityId = "16", Str_ChatId = "00000000-0000-0000-0000-000000000000";
	ListView listView_Tasks;
	TextView lbl_Empty;
	FloatingActionButton fab_AddTask;
	ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		Bundle Args = getArguments();
		if (Args != null) {
			Str_ProjectId = Args.getString(ARG_PROJECT_ID, "");
			Str_EntityId = Args.getString(ARG_ENTITY_ID, "16");
			// The current value is passed as the default, so a missing chatID key keeps the
			// initial value.
			Str_ChatId = Args.getString(ARG_CHAT_ID, Str_ChatId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_tasks, container, false);
		listView_Tasks = (ListView) view.findViewById(R.id.listView_Tasks);
		lbl_Empty = (TextView) view.findViewById(R.id.lbl_Empty);
		fab_AddTask = (FloatingActionButton) view.findViewById(R.id.fab_AddTask);
		listView_Tasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions match Lst_Tasks because onTasksListLoaded sets that list and the
				// adapter from the same list.
				GotoEditJobTask(Lst_Tasks.get(position));
			}
		});
		fab_AddTask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GotoAddTask();
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing
		// behind them on the serial executor.
		new LoadProjectTaskList(mActivity, this, FormParams(), 4, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** UserId, RecordId, chat id, record number, entity, filter status, task type, sort, order. */
	List<Pair<String, String>> FormParams() {
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>();
		nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		nameValuePair.add(new Pair<String, String>("RecordId", Str_ProjectId));
		nameValuePair.add(new Pair<String, String>("ChatID", Str_ChatId));
		// Apart from the user, project, chat and entity ids, every parameter is a fixed value.
		nameValuePair.add(new Pair<String, String>("RecordNumber", "1"));
		nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
		nameValuePair.add(new Pair<String, String>("FilterStatus", "0"));
		nameValuePair.add(new Pair<String, String>("FilterTaskType", "1"));
		nameValuePair.add(new Pair<String, String>("SortBy", "1"));
		nameValuePair.add(new Pair<String, String>("OrderBy", "0"));
		return nameValuePair;
	}

	@Override
	public void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList, int result) {
		TAG = "onTasksListLoaded";
		Log.d(MODULE, TAG + " " + IsSuccess + " " + GetList.size());
		// The loaded list is kept so row clicks index exactly what the adapter shows.
		Lst_Tasks = GetList;
		listView_Tasks.setAdapter(new TaskListAdapter(mActivity, Lst_Tasks));
		lbl_Empty.setVisibility(Lst_Tasks.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj, int result) {
	}

	/** As FragmentTaskManager opens a task; the editor replaces the whole project screen. */
	public void GotoEditJobTask(TaskClass taskClass) {
		TAG = "GotoEditJobTask";
		try {
			FRAGMENT_TITLE = "TaskEdit View";
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			// The editor receives the task object along with its id, the project as RecordId and
			// the entity, with isAllAccount false.
			args.putParcelable("B_TaskObject", taskClass);
			args.putString("RecordId", Str_ProjectId);
			args.putString("TaskId", taskClass.getTaskId());
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("isAllAccount", false);
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mActivity.getSupportFragmentManager().beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public void GotoAddTask() {
		TAG = "GotoAddTask";
		try {
			FRAGMENT_TITLE = "Task Manager";
			FragmentAddTaskMgrTask _frag = new FragmentAddTaskMgrTask();
			Bundle args = new Bundle();
			// The new task is tied to this project through EntityId and RecordId.
			args.putString("EntityId", Str_EntityId);
			args.putString("RecordId", Str_ProjectId);
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mActivity.getSupportFragmentManager().beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
}
