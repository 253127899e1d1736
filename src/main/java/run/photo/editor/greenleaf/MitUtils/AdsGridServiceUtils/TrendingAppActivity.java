/*
 * Grid screen of promoted apps. Creating it starts the ad-list request, and when the reply is
 * parsed the grid gets an adapter over the home list. Tapping a cell opens that app's store page.
 */
package run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import run.photo.editor.greenleaf.MitUtils.AdsGridAdapter;
import run.photo.editor.greenleaf.MitUtils.AdsItemClickListener;
import run.photo.editor.greenleaf.MitUtils.AdsManager;
import run.photo.editor.greenleaf.R;

public class TrendingAppActivity extends AppCompatActivity implements AdsManager.AdsCallback {
    public AdsManager adsManager;
    public GridView appsGridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        appsGridView = findViewById(R.id.grid);
        appsGridView.setOnItemClickListener(new AdsItemClickListener(this));
        // Created last, because the reply calls onAdsLoaded on this activity, which needs the grid
        // to exist.
        adsManager = new AdsManager(this);
    }

    @Override
    public void onAdsLoaded() {
        appsGridView.setAdapter(new AdsGridAdapter(this, R.layout.ads_griditem, adsManager.mainAds));
    }
}
