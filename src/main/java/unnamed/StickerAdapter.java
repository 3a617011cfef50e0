/*
 * Shows one image per drawable id in the given array, like ColorAdapter, but each image is loaded
 * through Glide instead of being set directly. Rows are recycled through a holder tag, and
 * position i always shows stickerIds[i].
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import gender.changer.faceapp.editor.R;

public class StickerAdapter extends BaseAdapter {
    Context context;
    int[] stickerIds;
    LayoutInflater inflater;

    class StickerViewHolder{
        ImageView imageView;
    }

    public StickerAdapter(Context context, int[] stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The array must be non-null; its length is the item count, so an empty array shows
        // nothing.
        return stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the drawable id; callers index stickerIds themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        if (convertView == null){
            holder = new StickerViewHolder();
            // Inflating with a null parent drops the layout root's own layout params, so the
            // containing view gives the row default ones.
            convertView = inflater.inflate(R.layout.sticker_adapter_layout, null);
            convertView.setTag(holder);
        }
        else{
            holder = (StickerViewHolder) convertView.getTag();
        }

        holder.imageView = convertView.findViewById(R.id.icon);
        // Boxing the id picks Glide's resource-id overload, so the drawable is decoded away from
        // the UI thread and a recycled cell's earlier request is cancelled.
        Glide.with(context).load(Integer.valueOf(stickerIds[position])).into(holder.imageView);
        return convertView;
    }
}
