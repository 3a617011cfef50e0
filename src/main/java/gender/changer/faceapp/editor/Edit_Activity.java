/*
 * Loads a picture from the content URI given in the launch intent, scales it to the screen and
 * shows it in a static image view that the other screens work on. Each tool icon copies the shown
 * bitmap into the static AdsHelper.bitmap and starts a child screen for a result. On any OK
 * result, onActivityResult shows whatever AdsHelper.bitmap then holds. Two tab icons switch
 * between the body tools and the sticker strip. Saving writes a PNG under external storage, stores
 * its path in AdsHelper.path, keeps the bitmap in a static field and opens the save screen.
 */
package gender.changer.faceapp.editor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gender.changer.faceapp.editor.activity.Abs_Activity;
import gender.changer.faceapp.editor.activity.Adjust_Activity;
import gender.changer.faceapp.editor.activity.Filter_Activity;
import gender.changer.faceapp.editor.activity.FingerPaint_Activity;
import gender.changer.faceapp.editor.activity.Muscles_Activity;
import gender.changer.faceapp.editor.activity.SaveImageActivity;
import gender.changer.faceapp.editor.activity.Slim_Activity;
import gender.changer.faceapp.editor.activity.Tall_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.AdsHelper;

/**
 * The activity is its own click listener; onCreate registers it on every tool icon, and onClick
 * dispatches on the clicked view's id.
 */
public class Edit_Activity extends Activity implements View.OnClickListener
{
	/**
	 * Filled in onCreate in the order abs, stickers, filter, adjust. highlightIcon reads all four
	 * entries, so it only works after that step.
	 */
	private View[] tabViews = new View[4];
	private float aspectRatio;
	private HorizontalScrollView stickerScroll;
	private LinearLayout bodyLayout;
	private ImageView absIcon;
	private ImageView tallIcon;
	private ImageView slimIcon;
	private ImageView muscleIcon;
	private ImageView adjustIcon;
	private ImageView filterIcon;
	private ImageView stickersIcon;
	private ImageView stAbsIcon;
	private ImageView stBeardIcon;
	private ImageView stChestIcon;
	private ImageView stEyeIcon;
	private ImageView stFloralIcon;
	private ImageView stHairIcon;
	private ImageView stSunglassIcon;
	private ImageView stTattooIcon;
	private ImageView stUrbanIcon;
	private ImageView skinColorIcon;
	private ImageView hairColorIcon;
	private ImageView saveIcon;
	public static Fragment currentFragment = null;
	/**
	 * Static so other classes can reach the shown picture through setMainBitmap. It stays null
	 * until onCreate binds it.
	 */
	public static ImageView mainImage;
	public static Bitmap savedBitmap;
	private Bitmap sourceBitmap;
	/**
	 * scaledWidth, scaledHeight, aspectRatio and inverseAspectRatio are scratch values shared by
	 * onCreate and the two colour tools. Each use overwrites them before reading.
	 */
	private float scaledWidth;
	private float scaledHeight;
	private float inverseAspectRatio;
	/**
	 * Every child screen is started with this same code, which stays 1. onActivityResult does not
	 * look at it.
	 */
	private int requestCode = 1;
	/**
	 * Static, and refreshed from the display metrics in onCreate and again on each colour-tool
	 * click.
	 */
	public static float screenWidth;
	public static float screenHeight;
	/**
	 * Created once in onCreate and reused by the colour tools. They depend on onCreate having
	 * reached that point.
	 */
	private DisplayMetrics displayMetrics;
	private Uri imageUri = null;

	/**
	 * Takes the bitmap from the shown drawable, so the image view must hold a BitmapDrawable or
	 * the cast throws ClassCastException.
	 */
	private void saveImage()
	{
		Bitmap bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
		// The name uses month-day-two-digit-year and 24-hour hours-minutes-seconds. Two saves
		// within the same second get the same name, and the second write replaces the first file.
		String imageName = "Image_" + DateFormat.format("MM-dd-yy HH-mm-ss", new Date().getTime()).toString();
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
		// The result of mkdirs is not checked. If the folder cannot be made, the failure shows up
		// when saveBitmapToFile opens its stream.
		file.mkdirs();
		// SaveImageActivity shows savedBitmap, apart from the file write below, so the next screen
		// opens even if writing the file fails.
		savedBitmap = bitmap;
		try
		{
			saveBitmapToFile(imageName, bitmap);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// No extras are sent; the next screen gets the picture only through the static
		// savedBitmap.
		Intent intent = new Intent(Edit_Activity.this, SaveImageActivity.class);
		startActivity(intent);
	}

	/**
	 * A null bitmap is ignored and the current picture stays. Calling this before onCreate has
	 * bound mainImage throws NullPointerException.
	 */
	public static void setMainBitmap(Bitmap bitmap)
	{
		if (bitmap != null)
			mainImage.setImageBitmap(bitmap);
	}

	/**
	 * Highlights the tab whose view has this id and clears the other three. An id outside the four
	 * tabs clears them all.
	 */
	public void highlightIcon(int id)
	{
		for (int j = 0; j < tabViews.length; j++)
		{
			if (tabViews[j].getId() == id)
				tabViews[j].setBackgroundColor(getResources().getColor(R.color.select));
			else
				tabViews[j].setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Writes the bitmap as a PNG named fileName plus ".png" into a public external folder named
	 * after the app. An existing file of that name is truncated and rewritten.
	 */
	public void saveBitmapToFile(String fileName, Bitmap bitmap) throws IOException
	{
		File folder = Environment.getExternalStoragePublicDirectory(getString(R.string.app_name));
		folder.mkdirs();
		File file = new File(folder, fileName + ".png");
		// The stream is opened outside the try, so a FileNotFoundException here goes straight to
		// the caller. It is an IOException, so saveImage's catch handles it.
		FileOutputStream fos =
			new FileOutputStream(file);
		// The path is recorded before compressing, so AdsHelper.path is set even when the write
		// then fails.
		AdsHelper.path = folder + "/" + fileName + ".png";
		try
		{
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

		}
		catch (Exception e)
		{
			// Any failure while compressing, flushing or closing surfaces as an IOException with
			// no message, after the file is closed.
			fos.close();
			throw new IOException();
		}
	}

	/**
	 * Any RESULT_OK from any child shows AdsHelper.bitmap. onClick put the current picture there
	 * before launching, so a child that leaves it alone returns the same image. A cancelled result
	 * leaves the shown picture unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			mainImage.setImageBitmap(AdsHelper.bitmap);
		}
	}

	/**
	 * Only defers to the default back behaviour, which finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Most tool cases follow one pattern: copy the shown bitmap into AdsHelper.bitmap, then start
	 * a child with a "title" extra and sometimes "array" and "thumb" extras. Ids with no case do
	 * nothing.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.icon_slim:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent slimActivity = new Intent(Edit_Activity.this, Slim_Activity.class);
				slimActivity.putExtra("title", "Slim");
				startActivityForResult(slimActivity, requestCode);
				break;
			case R.id.icon_tall:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent tallActivity = new Intent(Edit_Activity.this, Tall_Activity.class);
				tallActivity.putExtra("title", "Height");
				startActivityForResult(tallActivity, requestCode);
				break;
			case R.id.icon_muscle:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent faceActivity = new Intent(Edit_Activity.this, Muscles_Activity.class);
				faceActivity.putExtra("title", "FaceWrap");
				startActivityForResult(faceActivity, requestCode);
				break;
			// A tab switch only: it highlights the abs tab, shows the body tools and hides the
			// sticker strip, with no child screen.
			case R.id.icon_abs:
				highlightIcon(R.id.icon_abs);
				bodyLayout.setVisibility(View.VISIBLE);
				stickerScroll.setVisibility(View.GONE);
				break;
			// All nine sticker cases start Abs_Activity. They differ only in the title and the
			// icon array passed as "array".
			case R.id.icon_st_abs:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent absActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				absActivity.putExtra("title", "Faces");
				absActivity.putExtra("array", AdsHelper.abdomenIcons);
				startActivityForResult(absActivity, requestCode);
				break;
			case R.id.icon_st_beard:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent beardActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				beardActivity.putExtra("title", "Hair");
				beardActivity.putExtra("array", AdsHelper.beardIcons);
				startActivityForResult(beardActivity, requestCode);
				break;
			case R.id.icon_st_chest:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent chestActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				chestActivity.putExtra("title", "Mouths");
				chestActivity.putExtra("array", AdsHelper.chestIcons);
				startActivityForResult(chestActivity, requestCode);
				break;
			case R.id.icon_st_eye:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent eyeActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				eyeActivity.putExtra("title", "Eye");
				eyeActivity.putExtra("array", AdsHelper.contactLensIcons);
				startActivityForResult(eyeActivity, requestCode);
				break;
			case R.id.icon_st_floral:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent floralActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				floralActivity.putExtra("title", "EyeBrows");
				floralActivity.putExtra("array", AdsHelper.floralDecorationIcons);
				startActivityForResult(floralActivity, requestCode);
				break;
			case R.id.icon_st_hair:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent hairActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				hairActivity.putExtra("title", "Hair");
				hairActivity.putExtra("array", AdsHelper.hairIcons);
				startActivityForResult(hairActivity, requestCode);
				break;
			case R.id.icon_st_sunglass:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent sunglassActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				sunglassActivity.putExtra("title", "Beard");
				sunglassActivity.putExtra("array", AdsHelper.sunglassIcons);
				startActivityForResult(sunglassActivity, requestCode);
				break;
			case R.id.icon_st_tattoo:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent tattooActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				tattooActivity.putExtra("title", "Eyelashes");
				tattooActivity.putExtra("array", AdsHelper.tattooIcons);
				startActivityForResult(tattooActivity, requestCode);
				break;
			case R.id.icon_st_urban:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent urbanActivity = new Intent(Edit_Activity.this, Abs_Activity.class);
				urbanActivity.putExtra("title", "Mustach");
				urbanActivity.putExtra("array", AdsHelper.urbanIcons);
				startActivityForResult(urbanActivity, requestCode);
				break;
			// The opposite of the abs tab: the sticker strip becomes visible and the body tools
			// are hidden.
			case R.id.icon_stickers:
				highlightIcon(R.id.icon_stickers);
				bodyLayout.setVisibility(View.GONE);
				stickerScroll.setVisibility(View.VISIBLE);
				break;
			// The filter and adjust tabs highlight themselves and then open their child screen at
			// once.
			case R.id.icon_filter:
				highlightIcon(R.id.icon_filter);
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent filterActivity = new Intent(Edit_Activity.this, Filter_Activity.class);
				filterActivity.putExtra("title", "Filter");
				startActivityForResult(filterActivity, requestCode);
				break;
			case R.id.icon_adjust:
				highlightIcon(R.id.icon_adjust);
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				Intent adjustActivity = new Intent(Edit_Activity.this, Adjust_Activity.class);
				adjustActivity.putExtra("title", "Adjust");
				startActivityForResult(adjustActivity, requestCode);
				break;
			// Unlike the other tools, both colour tools first rescale the bitmap to the screen
			// size, using the same three-way fit as onCreate. They re-read the metrics into the
			// displayMetrics object made in onCreate.
			case R.id.icon_skincolor:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
				scaledWidth = AdsHelper.bitmap.getWidth();
				scaledHeight = AdsHelper.bitmap.getHeight();
				aspectRatio = scaledWidth / scaledHeight;
				inverseAspectRatio = scaledHeight / scaledWidth;
				// Worked example on a 1080x1920 screen. 2000x1500 gives ratio 1.333 and inverse
				// 0.75, so the first branch yields 1080x810. 900x3840 is taller in shape than the
				// screen, so the second branch yields 450x1920. 800x600 is smaller and wider in
				// shape, so the last branch scales it up to 1080x810.
				if (scaledWidth > screenWidth && aspectRatio >= screenWidth / screenHeight)
				{
					scaledWidth = screenWidth;
					scaledHeight = scaledWidth * inverseAspectRatio;
				}
				else if (aspectRatio < screenWidth / screenHeight)
				{
					scaledHeight = screenHeight;
					scaledWidth = scaledHeight * aspectRatio;
				}
				else
				{
					scaledWidth = screenWidth;
					scaledHeight = scaledWidth * inverseAspectRatio;
				}
				// The float sizes are truncated to whole pixels; for example 1080 × 0.7501 = 810.1
				// becomes 810. Passing false scales without bilinear filtering.
				AdsHelper.bitmap = Bitmap.createScaledBitmap(AdsHelper.bitmap, (int) scaledWidth, (int) scaledHeight, false);
				Intent skinColorActivity = new Intent(this, FingerPaint_Activity.class);
				skinColorActivity.putExtra("title", "Skin Color");
				skinColorActivity.putExtra("thumb", AdsHelper.skinToneIcons);
				skinColorActivity.putExtra("array", AdsHelper.skinColors);
				startActivityForResult(skinColorActivity, requestCode);
				break;
			// Same scaling steps as the skin-colour case; only the title and the colour and
			// thumbnail arrays differ.
			case R.id.icon_haircolor:
				AdsHelper.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				screenWidth = displayMetrics.widthPixels;
				screenHeight = displayMetrics.heightPixels;
				scaledWidth = AdsHelper.bitmap.getWidth();
				scaledHeight = AdsHelper.bitmap.getHeight();
				aspectRatio = scaledWidth / scaledHeight;
				inverseAspectRatio = scaledHeight / scaledWidth;
				if (scaledWidth > screenWidth && aspectRatio >= screenWidth / screenHeight)
				{
					scaledWidth = screenWidth;
					scaledHeight = scaledWidth * inverseAspectRatio;
				}
				else if (aspectRatio < screenWidth / screenHeight)
				{
					scaledHeight = screenHeight;
					scaledWidth = scaledHeight * aspectRatio;
				}
				else
				{
					scaledWidth = screenWidth;
					scaledHeight = scaledWidth * inverseAspectRatio;
				}
				AdsHelper.bitmap = Bitmap.createScaledBitmap(AdsHelper.bitmap, (int) scaledWidth, (int) scaledHeight, false);
				Intent hairColorActivity = new Intent(this, FingerPaint_Activity.class);
				hairColorActivity.putExtra("title", "Hair Color");
				hairColorActivity.putExtra("array", AdsHelper.hairColors);
				hairColorActivity.putExtra("thumb", AdsHelper.hairStyleIcons);
				startActivityForResult(hairColorActivity, requestCode);
				break;
			// The save screen is started before the interstitial is checked. If no ad is loaded
			// yet, nothing else happens.
			case R.id.icon_save:
				saveImage();
				if (AdsHelper.interstitialAd.isLoaded())
				{
					AdsHelper.interstitialAd.show();
				}
				break;
		}
	}

	/**
	 * Binds views and requests ads, then fills the tabs and loads the picture. Click listeners are
	 * attached only after a successful load, so a failed load finishes the screen with no
	 * listeners set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity_layout);
		mainImage = findViewById(R.id.main_img);
		absIcon = findViewById(R.id.icon_abs);
		filterIcon = findViewById(R.id.icon_filter);
		adjustIcon = findViewById(R.id.icon_adjust);
		stickersIcon = findViewById(R.id.icon_stickers);
		muscleIcon = findViewById(R.id.icon_muscle);
		slimIcon = findViewById(R.id.icon_slim);
		tallIcon = findViewById(R.id.icon_tall);
		stAbsIcon = findViewById(R.id.icon_st_abs);
		stBeardIcon = findViewById(R.id.icon_st_beard);
		stChestIcon = findViewById(R.id.icon_st_chest);
		stEyeIcon = findViewById(R.id.icon_st_eye);
		stFloralIcon = findViewById(R.id.icon_st_floral);
		stHairIcon = findViewById(R.id.icon_st_hair);
		stSunglassIcon = findViewById(R.id.icon_st_sunglass);
		stTattooIcon = findViewById(R.id.icon_st_tattoo);
		stUrbanIcon = findViewById(R.id.icon_st_urban);
		skinColorIcon = findViewById(R.id.icon_skincolor);
		hairColorIcon = findViewById(R.id.icon_haircolor);
		saveIcon = findViewById(R.id.icon_save);
		stickerScroll = findViewById(R.id.ll_sticker);
		bodyLayout = findViewById(R.id.ll_body);
		AdsHelper.showBannerAd(this,findViewById(R.id.adView_container) , AdsHelper.adUnitId5);
		AdsHelper.loadInterstitialAd(this, AdsHelper.adUnitId10);
		tabViews[0] = findViewById(R.id.icon_abs);
		tabViews[1] = findViewById(R.id.icon_stickers);
		tabViews[2] = findViewById(R.id.icon_filter);
		tabViews[3] = findViewById(R.id.icon_adjust);
		// The launching intent must carry a string extra named imageUri. Without extras, getExtras
		// returns null and this line throws.
		imageUri = Uri.parse(getIntent().getExtras().getString("imageUri"));
		try
		{
			// If loading throws IOException, the editor closes, as it has no picture to edit.
			sourceBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
			// This is where displayMetrics is created; the colour tools reuse this object later.
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			scaledWidth = sourceBitmap.getWidth();
			scaledHeight = sourceBitmap.getHeight();
			aspectRatio = scaledWidth / scaledHeight;
			inverseAspectRatio = scaledHeight / scaledWidth;
			// Fit the picture to the screen while keeping its aspect ratio
			if (scaledWidth > screenWidth && aspectRatio >= screenWidth / screenHeight)
			{
				scaledWidth = screenWidth;
				scaledHeight = scaledWidth * inverseAspectRatio;
			}
			else if (aspectRatio < screenWidth / screenHeight)
			{
				// Taller in shape than the screen. Example: at 1920 height, 900x3840 becomes 450x1920.
				scaledHeight = screenHeight;
				scaledWidth = scaledHeight * aspectRatio;
			}
			else
			{
				// Example: a smaller image of wider shape, 800x600, is enlarged to 1080x810.
				scaledWidth = screenWidth;
				scaledHeight = scaledWidth * inverseAspectRatio;
			}
			// Bitmaps of the exact target size are still passed through createScaledBitmap; the
			// result replaces sourceBitmap.
			sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) scaledWidth, (int) scaledHeight, false);

			mainImage.setImageBitmap(sourceBitmap);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			finish();
			return;
		}
		// The abs tab starts highlighted. This call needs tabViews to be filled, which happened
		// above.
		highlightIcon(R.id.icon_abs);
		adjustIcon.setOnClickListener(this);
		filterIcon.setOnClickListener(this);
		absIcon.setOnClickListener(this);
		stickersIcon.setOnClickListener(this);
		muscleIcon.setOnClickListener(this);
		slimIcon.setOnClickListener(this);
		tallIcon.setOnClickListener(this);
		stAbsIcon.setOnClickListener(this);
		stBeardIcon.setOnClickListener(this);
		stChestIcon.setOnClickListener(this);
		stEyeIcon.setOnClickListener(this);
		stFloralIcon.setOnClickListener(this);
		stHairIcon.setOnClickListener(this);
		stSunglassIcon.setOnClickListener(this);
		stTattooIcon.setOnClickListener(this);
		stUrbanIcon.setOnClickListener(this);
		skinColorIcon.setOnClickListener(this);
		hairColorIcon.setOnClickListener(this);
		saveIcon.setOnClickListener(this);
	}

	/**
	 * Only defers to the default teardown. The static mainImage and savedBitmap keep their values
	 * after this activity is destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

}
