/*
 * Lists saved image files by path, and each row shows a Glide-loaded preview, the file name and a
 * delete button. The path list is a static field that the constructor points at the caller's own
 * list, so all instances and outside readers share one list. Pressing delete opens a confirmation
 * dialog. Confirming deletes the file from disk, removes its MediaStore record through
 * deleteMediaFile, and starts MyCreationActivity; the adapter's list itself is left unchanged.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gender.changer.faceapp.editor.R;
import gender.changer.faceapp.editor.activity.MyCreationActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Activity activity;
    private static LayoutInflater inflater = null;
    /**
     * Static and replaced by reference in the constructor, so later changes the caller makes to
     * its list show up in getCount and getView.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    SparseBooleanArray checkedItems;


    public GalleryAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        GalleryAdapter.imagePaths = imagePaths;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedItems = new SparseBooleanArray(GalleryAdapter.imagePaths.size());
    }
    /**
     * Removes the MediaStore record for a file so the media index no longer lists it. It matches
     * the DATA column exactly, first with the canonical path and then with the absolute path.
     */
    public void deleteMediaFile(ContentResolver resolver,File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // If resolving the canonical path fails, the absolute path is used, so a lookup is
            // still tried.
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        // delete returns the number of rows removed. Zero means no record stored this exact path.
        final int result = resolver.delete(uri,MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            // A second attempt only makes sense when the two paths differ, for example when the
            // file was reached through a symbolic link and the index stored the unresolved form.
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,MediaStore.Files.FileColumns.DATA + "=?",new String[] { absolutePath });
            }
        }
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,
                        View convertView, ViewGroup parent) {

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        GalleryViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.list_gallary, parent, false);

            // A holder is made only for a freshly inflated row, and its views are looked up once;
            // recycled rows get theirs back from the tag.
            holder = new GalleryViewHolder();

            holder.frame = convertView.findViewById(R.id.frm);
            holder.imageView = convertView.findViewById(R.id.imgIcon);
            holder.nameText = convertView.findViewById(R.id.imgname);
            holder.deleteButton = convertView.findViewById(R.id.delete);

            convertView.setTag(holder);

        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }

        // Glide loads the file path and cancels any pending load on this recycled ImageView, so a
        // reused row doesn't flash an earlier preview.
        Glide.with(activity).load(imagePaths.get(position)).into(holder.imageView);
        holder.nameText.setText(new File(imagePaths.get(position)).getName());
        // The click listener is replaced on every bind, so the position it captures always matches
        // the row currently shown.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A translucent full-screen dialog with no title and a transparent background;
                // tapping outside it cancels the dialog without deleting anything.
                final Dialog dialogs= new Dialog(activity,android.R.style.Theme_Translucent);
                dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogs.setContentView(R.layout.delete_confirmation);
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogs.setCanceledOnTouchOutside(true);
                TextView yes=dialogs.findViewById(R.id.delete_yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is read from the shared static list at click time, by the
                        // position captured when the row was bound.
                        File fdelete = new File (imagePaths.get(position));
                        if (fdelete.exists()) {
                            fdelete.delete();
                        }
                        fdelete.delete();
                        // The file is deleted from disk first, then its media index record is
                        // removed using the same path.
                        deleteMediaFile(activity.getContentResolver(),new File(imagePaths.get(position)));
                        dialogs.dismiss();
                        // imagePaths is not edited here, so the deleted path stays in this
                        // adapter's list. A new MyCreationActivity is started on top, and the
                        // current one is not finished.
                        activity.startActivity(new Intent(activity, MyCreationActivity.class));
                    }
                });
                TextView no=dialogs.findViewById(R.id.delete_no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogs.dismiss();
                    }
                });
                dialogs.show();
            }
        });
        System.gc();
        return convertView;
    }

    /**
     * Caches a row's views after they are found once at inflation, so recycled rows skip
     * findViewById.
     */
    static class GalleryViewHolder{
        public LinearLayout frame;
        ImageView imageView;
        public ImageView deleteButton;
        public TextView nameText;
    }


}
