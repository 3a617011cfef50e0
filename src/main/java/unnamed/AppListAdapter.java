/*
 * Turns a list of AppInfo entries into rows showing each app's icon and name. getCount follows the
 * list's current size. getView reuses a recycled row when it gets one, but looks up the row's two
 * views again each time before filling them and loading the icon through Glide.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gender.changer.faceapp.editor.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    Context context;
    ArrayList<AppInfo> apps;
    LayoutInflater inflater;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    class AppViewHolder{
        ImageView iconView;
        TextView nameText;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AppInfo, so callers must index the list they passed
        // in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        if (convertView == null){
            holder = new AppViewHolder();
            // Inflating with a null parent drops the layout root's own layout params, so the list
            // gives the row default ones.
            convertView = inflater.inflate(R.layout.splash_adview_listitem1, null);
            convertView.setTag(holder);
        }else{
            holder = (AppViewHolder) convertView.getTag();
        }

        holder.iconView = convertView.findViewById(R.id.appicon);
        holder.nameText = convertView.findViewById(R.id.appname);
        holder.nameText.setText(apps.get(position).getAppName());
        // Glide loads whatever getAppIcon returns and drops any earlier request on this reused
        // ImageView, so a recycled row doesn't show the previous app's icon.
        Glide.with(context).load(apps.get(position).getAppIcon()).into(holder.iconView);

        return convertView;
    }
}
