/*
 * The launcher screen. onCreate wires three buttons to onClick, starts loading the interstitial ad
 * and, when the network is up, fetches the app list on a new thread. onClick opens the photo
 * picker for a result, My Creation, or the policy page in a browser. onActivityResult passes the
 * picked image's Uri string to Edit_Activity as the "imageUri" extra.
 */
package gender.changer.faceapp.editor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import gender.changer.faceapp.editor.Edit_Activity;
import gender.changer.faceapp.editor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdsHelper;
import unnamed.AppInfo;
import unnamed.AppListAdapter;

/**
 * The launcher: picks a photo for Edit_Activity, opens My Creation and the privacy policy, and
 * lists the apps that AdsHelper.jsonDataUrl serves.
 */
public class SplashActivity extends Activity implements View.OnClickListener
{
	private static final int PICK_IMAGE = 1;
	/**
	 * Backs appListAdapter; it changes only on the main thread, through runOnUiThread in loadApps.
	 */
	private final ArrayList<AppInfo> apps = new ArrayList<>();
	private AppListAdapter appListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		findViewById(R.id.pick_photo).setOnClickListener(this);
		findViewById(R.id.my_creation).setOnClickListener(this);
		findViewById(R.id.privacy_policy).setOnClickListener(this);
		appListAdapter = new AppListAdapter(this, apps);
		((ListView) findViewById(R.id.app_list)).setAdapter(appListAdapter);
		AdsHelper.loadSecondInterstitialAd(this, AdsHelper.adUnitId11);
		if (AdsHelper.isNetworkAvailable(this))
			new Thread(this::loadApps).start();
	}

	/**
	 * Runs off the main thread. A failed fetch leaves the list empty.
	 */
	private void loadApps()
	{
		// The response must be a JSON array of objects with string fields app_name and app_icon; a
		// missing field throws JSONException.
		try (InputStream in = new URL(AdsHelper.jsonDataUrl).openStream())
		{
			JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			// Rows go into a local list first, so a failure part way through adds none of them.
			ArrayList<AppInfo> loaded = new ArrayList<>();
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject app = array.getJSONObject(i);
				loaded.add(new AppInfo(app.getString("app_name"), app.getString("app_icon")));
			}
			// The adapter's list is changed on the main thread, together with
			// notifyDataSetChanged.
			runOnUiThread(() -> {
				apps.addAll(loaded);
				appListAdapter.notifyDataSetChanged();
			});
		}
		catch (IOException | JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.pick_photo:
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
				break;
			case R.id.my_creation:
				startActivity(new Intent(this, MyCreationActivity.class));
				// The ad shows only if it has finished loading; otherwise My Creation opens
				// without it.
				if (AdsHelper.secondInterstitialAd.isLoaded())
					AdsHelper.secondInterstitialAd.show();
				break;
			case R.id.privacy_policy:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsHelper.privacyPolicyUrl)));
				break;
		}
	}

	/**
	 * A cancelled pick leaves the user here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The null checks guard getData() below; a result without a Uri starts nothing.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null)
		{
			Intent edit = new Intent(this, Edit_Activity.class);
			edit.putExtra("imageUri", data.getData().toString());
			startActivity(edit);
		}
	}
}
