/*
 * Opens the tapped grid entry's store page with a view intent whose URL is the store prefix
 * followed by the entry's "package" value.
 */
package run.photo.editor.greenleaf.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

public class AdsItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public AdsItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items must be JSONObjects, as both grid adapters supply. An entry without "package"
        // gives the bare store prefix.
        JSONObject app = (JSONObject) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl + app.optString("package"))));
    }
}
