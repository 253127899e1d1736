/*
 * Fills a grid from JSON app entries. The platform adapter inflates each cell, and each cell's
 * text is then replaced with the entry's "name".
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

public class AdsGridAdapter extends ArrayAdapter<JSONObject> {

    public AdsGridAdapter(Activity activity, int resource, List<JSONObject> apps) {
        super(activity, resource, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The constructor's resource must inflate a plain TextView, because the cell is cast to
        // one. An entry without "name" shows empty text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).optString("name"));
        return view;
    }
}
