/*
 * Shows one image per drawable id in the given array, with position i displaying imageIds[i]. Rows
 * are recycled through a holder tag, and the image is set directly from the resource on every
 * bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import gender.changer.faceapp.editor.R;

public class ColorAdapter extends BaseAdapter {
    Context context;
    int[] imageIds;
    LayoutInflater inflater;
    class ColorViewHolder{
        ImageView imageView;
    }

    public ColorAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The array must be non-null; an empty array gives a view with no items.
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the drawable id, so callers read imageIds[position]
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        if (convertView == null){
            holder = new ColorViewHolder();
            convertView = inflater.inflate(R.layout.color_adapter_layout, null);
            convertView.setTag(holder);
        }
        else{
            holder = (ColorViewHolder) convertView.getTag();
        }
        holder.imageView = convertView.findViewById(R.id.icon);
        // setImageResource decodes the drawable synchronously on the UI thread, unlike the Glide
        // load used by StickerAdapter.
        holder.imageView.setImageResource(imageIds[position]);

        return convertView;
    }
}
