/*
 * Binds a list of project members and groups into RecyclerView rows, deletes a row's record from
 * local storage after a three-second undo window, and caches member profile pictures on external
 * storage. pendingRemoval marks an item, redraws its row in the undo state and posts a delayed
 * runnable that deletes the group or member record and removes the row. The undo button cancels
 * that runnable through pendingRunnables and restores the row. itemsPendingRemoval and
 * pendingRunnables are the shared state onBindViewHolder reads to pick a row's look. Member
 * pictures load from a cached file under TeamKonnect/ProfileImages when one exists; otherwise they
 * load from the URL while an ImageDownloader saves a copy for later binds.
 */
package com.ixbevia.teamkonnect.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentProjectWall;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.pojo.ItemProjectMember;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectMemberAdapter extends RecyclerView.Adapter {

    /**
     * Delay in milliseconds between marking a row for removal and deleting it; the undo button
     * only works inside this window.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    /**
     * Taken from the activity in the constructor; GotoProjectWall uses it to swap the fragment in
     * content_frame.
     */
    FragmentManager mManager;
    boolean undoOn = true;
    int lastInsertedIndex;
    /**
     * Loaded once per adapter from the app assets; each view holder applies it to its title and
     * invite text.
     */
    private Typeface tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "font/Dosis-Book.ttf");
    private Typeface tf_dosis_bold;
    /**
     * The constructor keeps the caller's list reference, so remove() also changes the caller's
     * list.
     */
    List<ItemProjectMember> items;
    /**
     * Items whose rows show the undo state; contains and remove match entries by the item's
     * equals.
     */
    List<ItemProjectMember> itemsPendingRemoval;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * delayed removals run on that thread.
     */
    private Handler handler = new Handler(); // hanlder for running delayed runnables
    /**
     * Keyed by item, using its hashCode and equals, so the undo click can find and cancel the
     * exact runnable posted for that row.
     */
    HashMap<ItemProjectMember, Runnable> pendingRunnables = new HashMap<>(); // map of items to pending runnables, so we can cancel a removal if need be

    /**
     * Needs the activity only for its support fragment manager; starts with no items pending
     * removal.
     */
    public ProjectMemberAdapter(ActionBarActivity activity, List<ItemProjectMember> items) {
        mManager = activity.getSupportFragmentManager();
        this.items = items;
        itemsPendingRemoval = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project_member, parent, false);

        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates TestViewHolder instances.
        final TestViewHolder viewHolder = (TestViewHolder) holder;
        final ItemProjectMember item = items.get(position);

        // Rows are recycled, so each branch below sets every visibility, color and listener it
        // depends on rather than trusting earlier state.
        if (itemsPendingRemoval.contains(item)) {
            // we need to show the "undo" state of the row
            if (items.get(position).isGroup()) {

                // Undo state: normal content and actions are hidden, the row turns red and only
                // the undo button shows.
                viewHolder.layoutAction.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(Color.RED);
                viewHolder.layoutView.setVisibility(View.GONE);
                viewHolder.undoButton.setVisibility(View.VISIBLE);
                viewHolder.undoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the delayed removal if it has not run yet and drops the pending
                        // mark. indexOf is used instead of the bound position because rows may
                        // shift before the click.
                        Runnable pendingRemovalRunnable = pendingRunnables.get(item);
                        pendingRunnables.remove(item);
                        if (pendingRemovalRunnable != null)
                            handler.removeCallbacks(pendingRemovalRunnable);
                        itemsPendingRemoval.remove(item);
                        // this will rebind the row in "normal" state
                        notifyItemChanged(items.indexOf(item));
                    }
                });
            } else {
                viewHolder.layoutAction.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(Color.RED);
                viewHolder.layoutView.setVisibility(View.GONE);
                viewHolder.undoButton.setVisibility(View.VISIBLE);
                viewHolder.undoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable pendingRemovalRunnable = pendingRunnables.get(item);
                        pendingRunnables.remove(item);
                        if (pendingRemovalRunnable != null)
                            handler.removeCallbacks(pendingRemovalRunnable);
                        itemsPendingRemoval.remove(item);
                        // this will rebind the row in "normal" state
                        notifyItemChanged(items.indexOf(item));
                    }
                });
            }
        } else {
            // Group rows show no action or invite area and no online marker, and always use the
            // fixed group icon.
            if (items.get(position).isGroup()) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.layoutView.setVisibility(View.VISIBLE);
                viewHolder.layoutAction.setVisibility(View.GONE);
                viewHolder.layoutInvited.setVisibility(View.GONE);
                viewHolder.titleTextView.setText(item.getUserName());
                viewHolder.undoButton.setVisibility(View.GONE);
                // Clears any listener left on a recycled view from an earlier undo state.
                viewHolder.undoButton.setOnClickListener(null);
                viewHolder.imgView_status.setVisibility(View.GONE);
                viewHolder.imgView_Member.setImageResource(R.drawable.ic_group_members);
            } else {

                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.layoutView.setVisibility(View.VISIBLE);
                viewHolder.titleTextView.setText(item.getUserName());
                viewHolder.undoButton.setVisibility(View.GONE);
                viewHolder.undoButton.setOnClickListener(null);

                // Accepted members ("1") get the action area. Others get the invite area, labelled
                // "To Invite" when isUpdated is "1" and "Invited" otherwise.
                if (items.get(position).getIsAccepted().equals("1")) {
                    viewHolder.layoutAction.setVisibility(View.VISIBLE);
                    viewHolder.layoutInvited.setVisibility(View.GONE);
                } else {
                    viewHolder.layoutAction.setVisibility(View.GONE);
                    viewHolder.layoutInvited.setVisibility(View.VISIBLE);
                    if (items.get(position).getIsUpdated().equals("1")) {
                        viewHolder.inviteTextView.setText("To Invite");
                    } else {
                        viewHolder.inviteTextView.setText("Invited");
                    }
                }
                Boolean isOnline = items.get(position).isOnline();
                if (isOnline) {
                    viewHolder.imgView_status.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imgView_status.setVisibility(View.GONE);
                }
                // The position is stored as a tag and read back at click time. After a removal,
                // pendingRemoval's range rebind refreshes these tags for the shifted rows.
                viewHolder.imgView_Wall.setTag(position);
                viewHolder.imgView_Wall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        ItemProjectMember iObj = items.get(pos);
                        GotoProjectWall(iObj.getUserID());
                    }
                });
                if (viewHolder.imgView_Member != null) {
                    if (!item.getProfileURL().isEmpty()) {
                        String dir = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                        String profileurl = item.getProfileURL();
                        // The cache file name is the URL's last path segment, so a URL ending in
                        // /img/a1.png maps to a1.png. With no slash, lastIndexOf gives -1 and the
                        // whole string is used.
                        String nameofimage = profileurl.substring(profileurl.lastIndexOf('/') + 1, profileurl.length());
                        File file = new File(dir + nameofimage);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            Picasso.with(MyApplication.getAppContext()).load(uri).into(viewHolder.imgView_Member);

                        } else {
                            // Not cached yet: Picasso shows the image from the network while
                            // ImageDownloader fetches it separately to save a copy. Every bind
                            // before the file exists starts another download.
                            Picasso.with(MyApplication.getAppContext())
                                    .load(item.getProfileURL())
                                    .into(viewHolder.imgView_Member);
                            new ImageDownloader(item.getProfileURL()).execute();
                        }
                    } else {
                        // An empty profile URL falls back to the default member icon.
                        viewHolder.imgView_Member.setImageResource(R.drawable.ic_member_active);
                    }
                }
            }
        }
    }

    /**
     * Looks up each child view once per inflated row so binding only sets values.
     */
    class TestViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutView, layoutAction, layoutInvited;
        TextView titleTextView, inviteTextView;
        Button undoButton;
        ImageView imgView_Asset, imgView_Task, imgView_Wall, imgView_Member, imgView_status;

        public TestViewHolder(View itemView) {
            super(itemView);

            layoutView = (LinearLayout) itemView.findViewById(R.id.layout_View);
            layoutAction = (LinearLayout) itemView.findViewById(R.id.layout_Action);
            layoutInvited = (LinearLayout) itemView.findViewById(R.id.layout_Invited);
            titleTextView = (TextView) itemView.findViewById(R.id.txt_ProjectTitle);
            inviteTextView = (TextView) itemView.findViewById(R.id.txt_Invited);
            undoButton = (Button) itemView.findViewById(R.id.undo_button);
            imgView_Asset = (ImageView) itemView.findViewById(R.id.imgView_Asset);
            imgView_Task = (ImageView) itemView.findViewById(R.id.imgView_Task);
            imgView_Wall = (ImageView) itemView.findViewById(R.id.imgView_Wall);
            imgView_Member = (ImageView) itemView.findViewById(R.id.imgView_Project);
            imgView_status = (ImageView) itemView.findViewById(R.id.imgView_Status);

            // Only these two text views get the Dosis face; the other widgets keep their default
            // styling.
            titleTextView.setTypeface(tf_dosis_book);
            inviteTextView.setTypeface(tf_dosis_book);
        }
    }

    /**
     * Linear scan that returns true on the first entry whose user ID equals id; an empty list
     * gives false.
     */
    public static boolean checkuserOnline(List<ItemOnlineUsers> list, String id) {
        for (ItemOnlineUsers object : list) {
            if (object.getUserID().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setUndoOn(boolean undoOn) {
        this.undoOn = undoOn;
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    /**
     * An item already pending is ignored, so a second call cannot post a second runnable for the
     * same row.
     */
    public void pendingRemoval(final int position) {
        final ItemProjectMember item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {

                    // Deletes the stored record by getProjectMemberOrGroupID, from
                    // AppProjectGroups for groups and AppProjectMembers for members.
                    if (item.isGroup()) {
                        AppProjectGroups objHelp1 = new AppProjectGroups(MyApplication.getAppContext());
                        String UserID = item.getUserID();
                        objHelp1.deleteProjectGroupsDetail(item.getProjectMemberOrGroupID());
                    } else {
                        AppProjectMembers objHelp = new AppProjectMembers(MyApplication.getAppContext());
                        String UserID = item.getUserID();
                        objHelp.deleteProjectMembersDetail(item.getProjectMemberOrGroupID());
                    }

                    // The index is looked up again because rows may have been added or removed
                    // during the delay. If the item is gone, indexOf gives -1 and remove catches
                    // and prints the resulting index exception.
                    int currentPosition = items.indexOf(item);
                    remove(currentPosition);
                    // Rebinds from the row's current position onward so that position tags set at
                    // bind time, such as the wall button's, match the shifted rows.
                    notifyItemRangeChanged(currentPosition, getItemCount());
                }
            };
            // Posted first and then stored, so the undo click can find this runnable by item and
            // cancel it.
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Drops the pending mark, removes the row and notifies the view. An out-of-range position
     * throws inside the try, is printed, and changes nothing.
     */
    public void remove(int position) {
        try {
            ItemProjectMember item = items.get(position);
            if (itemsPendingRemoval.contains(item)) {
                itemsPendingRemoval.remove(item);
            }
            if (items.contains(item)) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports whether the row at position is in the undo state; an out-of-range position prints
     * the exception and gives false.
     */
    public boolean isPendingRemoval(int position) {
        try {
            ItemProjectMember item = items.get(position);
            return itemsPendingRemoval.contains(item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opens a FragmentProjectWall with ARG_IS_IM set to true and ARG_SEND_TO set to the user ID,
     * replacing content_frame under the tag "FragmentProjectWall". The transaction is not added to
     * the back stack, and failures are only logged.
     */
    public void GotoProjectWall(String ToUser) {
        Log.d("GotoProjectWall", "");
        try {
            String FRAGMENT_TITLE = "FragmentProjectWall";
            FragmentProjectWall _frag = new FragmentProjectWall();
            Bundle args = new Bundle();
            args.putBoolean("ARG_IS_IM", true);
            args.putString("ARG_SEND_TO", ToUser);
            _frag.setArguments(args);
            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
            ObjTransaction.commit();
        } catch (Exception e) {
            Log.e("GotoProjectWall", "Exception Occurs " + e);
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * setRectToRect with CENTER keeps the aspect ratio and fits the image inside newWidth by
     * newHeight. For example, 4000×3000 into 2000×2000 uses scale 0.5 and gives 2000×1500.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix m = new Matrix();

        m.setRectToRect(new RectF(0, 0, width, height),
                new RectF(0, 0, newWidth, newHeight),
                Matrix.ScaleToFit.CENTER);

        // createBitmap applies the matrix to the whole source; the true flag filters the scaled
        // pixels.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }

    /**
     * Downloads one profile image off the main thread and, on success, saves it as a PNG in the
     * ProfileImages folder under the URL's last path segment.
     */
    class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {
        ImageView bmImage;
        Animation animation;
        String imageName;

        public ImageDownloader(String imageName) {
            this.imageName = imageName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The constructor argument is the full image URL; it serves both as the download
            // address and as the source of the file name.
            String url = imageName;
            Bitmap mIcon = null;
            try {
                // Any failure, such as a bad URL, a network error or an undecodable stream, is
                // logged and leaves the result null, so nothing is saved.
                InputStream in = new java.net.URL(url).openStream();
                mIcon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            return mIcon;
        }

        /**
         * Runs on the main thread once the download ends, so the resize, encode and file write all
         * happen there.
         */
        protected void onPostExecute(Bitmap result) {
            Bitmap bitmap;
            if (result != null) {
                String dir = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                File filedir = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/");
                // Two paths reach the write. A missing folder is created and written to only if
                // mkdirs succeeds. An existing folder makes mkdirs return false, so the !mkdirs
                // test lets the write go ahead. In both paths an existing file is left untouched.
                if (!filedir.exists()) {
                    boolean mkdirs = filedir.mkdirs();
                    if (mkdirs) {
                        String filename = imageName.substring(imageName.lastIndexOf('/') + 1, imageName.length());
                        File file = new File(dir + filename);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                                // Caps the stored size: if either side exceeds 2000, the image is
                                // fitted into a 2000 box, so 3000×1000 becomes about 2000×667.
                                if (result.getWidth() > 2000 || result.getHeight() > 2000) {
                                    bitmap = getResizedBitmap(result, 2000, 2000);
                                } else {
                                    bitmap = result;
                                }
                                // The bitmap is encoded fully in memory first and then written to
                                // the file in a single call.
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 75, bos);
                                byte[] bitmapdata = bos.toByteArray();
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(bitmapdata);
                                fos.close();
                                Log.i("File Saved", dir + filename);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    boolean mkdirs = filedir.mkdirs();
                    if (!mkdirs) {
                        String filename = imageName.substring(imageName.lastIndexOf('/') + 1, imageName.length());
                        File file = new File(dir + filename);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                                if (result.getWidth() > 2000 || result.getHeight() > 2000) {
                                    bitmap = getResizedBitmap(result, 2000, 2000);
                                } else {
                                    bitmap = result;
                                }
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
                                byte[] bitmapdata = bos.toByteArray();
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(bitmapdata);
                                fos.close();
                                Log.i("File Saved", dir + filename);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }


}
