/*
 * Composes a tattoo photo: the bitmap left in CropingFace.cropped is shown in a movable image
 * view, a text bitmap from AddText and stickers picked in Tattos_Activity are layered on top, and
 * the save button flattens the frame fl into a JPEG on external storage. Child screens are started
 * with startActivityForResult and answer through onActivityResult, which mostly branches on the
 * result code rather than the request code. Stickers live in mViews, with mCurrentView the one in
 * edit mode; every handler takes that sticker out of edit mode before it acts. After a successful
 * save an interstitial is shown if loaded, and FinalDisplay opens either at once or when the ad
 * closes.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectedImageActivity extends Activity{
	ImageView iv,iv1,textadd;
	FrameLayout fl,ll;
	/**
	 * Set by save() to the captured composite; static, so it stays reachable from other classes
	 * after this activity is gone.
	 */
	public static Bitmap finalbitl;
	

	Bitmap  b1,bitmap,bmap;
	 /**
	  * Request code used by gallery() and matched in onActivityResult before galleryImage runs.
	  */
	 public static final int pick_gallery = 188;

	int alpha,n;
RelativeLayout tattoos;
	LinearLayout layout;
	
	 private AlphaAnimation buttonClickeffect;

	File file;
	RelativeLayout save;
	FileOutputStream fo;
	
	 Uri selectedImage;
	  int value = 0;
	   int isCheckedValue = 1;
	    /**
	     * Result code of the latest sticker pick, 6 to 13; addStickerView reads it to choose the
	     * image array.
	     */
	    int stickerCategory;
	    List<ImageView> myview = new ArrayList<>();
	    
	  
	private RelativeLayout mContentRootView;
	/**
	 * Stickers in insertion order, with onTop moving one to the end; handlers test it for
	 * emptiness before touching mCurrentView.
	 */
	private ArrayList<View> mViews;
	/**
	 * Set by setCurrentEdit on the first added sticker and never cleared, so it is non-null
	 * whenever mViews is non-empty.
	 */
	private StickerView mCurrentView;

	        InterstitialAd mInterstitialAd1;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_image);
		MobileAds.initialize(this, getResources().getString(R.string.appid));
		// Must run before the save button can be pressed, because the save handler calls
		// isLoaded() on the interstitial it creates.
		Admobfullpage1();
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);
		// Static handoff: the cropping screen must have set this before the activity starts.
		bitmap=CropingFace.cropped;
		textadd=findViewById(R.id.textadd);
		iv1 = findViewById(R.id.imageview_view1);
		ll = findViewById(R.id.layout_save);
		fl= findViewById(R.id.fl1);
		save = findViewById(R.id.save);
		mContentRootView = findViewById(R.id.rreas);
		// Starts with no stickers, so mViews and the root view's children begin in step.
		mContentRootView.removeAllViews();
		mViews = new ArrayList<>();
		tattoos = findViewById(R.id.TextView_txt);
        iv1.setImageBitmap(bitmap);
		iv1.setOnTouchListener(new MultiTouchListenerLab());

		fl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The size check is what keeps this from touching mCurrentView before any sticker
				// exists; returning false leaves the touch unconsumed.
				if(mViews.size()>0)
					mCurrentView.setInEdit(false);
				return false;
			}
		});
		tattoos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(mViews.size()>0)
                    mCurrentView.setInEdit(false);


                // Detaches the photo's touch listener before the tattoo picker opens.
                iv1.setOnTouchListener(null);

				Intent i = new Intent(getApplicationContext(), Tattos_Activity.class);
				// Request code 2 is not checked on return; the picked sticker arrives under result
				// codes 6 to 13.
				startActivityForResult(i, 2);
			}
		});



		findViewById(R.id.undotext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only the text overlay; stickers stay.
				textadd.setImageBitmap(null);
			}
		});

		findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AddText.class);
				// The text result is recognised by result code 5, not by this request code.
				startActivityForResult(i, 5);
                if(mViews.size()>0)
					mCurrentView.setInEdit(false);

			}
		});
    	save.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
                if(mViews.size()>0)
                    mCurrentView.setInEdit(false);

					// save() leaves file null only when the write fails, so the return below skips
					// the ad and navigation after a failed save.
					save();
					if (file == null)
						return;
					// When the ad is shown, FinalDisplay is opened from onAdClosed instead;
					// CLEAR_TOP with SINGLE_TOP reuses an existing FinalDisplay in the task.
					if (mInterstitialAd1.isLoaded()) {
						mInterstitialAd1.show();
					} else {
						startActivity(new Intent(SelectedImageActivity.this,FinalDisplay.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
					}
				}
			
		});
		}

	/**
	 * Opens the system image picker; the result returns under pick_gallery.
	 */
	public void gallery()
	{
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(galleryIntent, pick_gallery);

	}



	/**
	 * Creates the interstitial, requests an ad and installs a listener that, on close, requests
	 * the next ad and opens FinalDisplay.
	 */
	void Admobfullpage1()
	{
		MobileAds.initialize(this, getResources().getString(R.string.appid));
		mInterstitialAd1 = new InterstitialAd(this);
		mInterstitialAd1.setAdUnitId(getResources().getString(R.string.fullpage1));
		if (!mInterstitialAd1.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd1.loadAd(adRequest);
		}
		mInterstitialAd1.setAdListener(new AdListener() {
			public void onAdClosed() {
				if (!mInterstitialAd1.isLoaded()) {
					AdRequest adRequest = new AdRequest.Builder().build();
					mInterstitialAd1.loadAd(adRequest);
				}
				startActivity(new Intent(getApplicationContext(),FinalDisplay.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}

		});

	}


	/**
	 * Captures fl exactly as drawn, overlays included, then writes it out through myImage.
	 */
	public void save(){

		fl.setDrawingCacheEnabled(true);

		fl.buildDrawingCache(true);

		// The copy must be taken before the next line, since disabling the drawing cache discards
		// the cached bitmap.
		finalbitl = Bitmap.createBitmap(fl.getDrawingCache());

		fl.setDrawingCacheEnabled(false);

		myImage(finalbitl);

	}

	
	/**
	 * Writes to <external storage>/tattophoto/Image<millis>.jpg, e.g. Image123456789.jpg. A
	 * failed write is shown in a toast and leaves file null; a failed registration keeps the file.
	 */
	private void myImage(Bitmap map) {


		String root = Environment.getExternalStorageDirectory().toString();

		File myDir = new File(root + "/tattophoto");

		if (!myDir.exists())

			myDir.mkdir();

		String name = "Image" + System.currentTimeMillis() + ".jpg";

		file = new File(myDir, name);

		try {

			OutputStream outp = new FileOutputStream(file);

			// JPEG at quality 90; any transparency in the capture is lost.
			map
					.compress(Bitmap.CompressFormat.JPEG, 90, outp);

	

			outp.flush();

			outp.close();

			ContentValues values = new ContentValues();

			// Registers the file with MediaStore so gallery apps can list it; DATE_TAKEN uses the
			// file's last-modified time in milliseconds.
			values.put(MediaStore.Images.Media.DATA, file.getPath());
			values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());

			try {
				getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
			} catch (Exception e) {
				// Newer MediaStores refuse a path; the image is saved all the same.
			}

		

	}
	catch (Exception e) {
			file = null;
			Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Result code 5 means text, 6 to 13 mean stickers; only the gallery branch checks the request
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		if (resultCode == 5) {
			// AddText leaves its output in this static field rather than in the Intent.
			textadd.setImageBitmap(AddText.finalBitmapText);

			// A fresh listener is attached each time text returns.
			textadd.setOnTouchListener(new MultiTouchListenerLab());
		}

		if (requestCode == pick_gallery) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					try {
						galleryImage(resultCode, data);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}}}
		if (resultCode == 6) {
			// stickerCategory must be set before addStickerView, which reads it to choose the image
			// array. data must be non-null on these paths.
			stickerCategory = 6;
			int pos = data.getExtras().getInt("jumka");
			addStickerView(pos);
		}
		if (resultCode == 7) {
			stickerCategory = 7;
			int pos = data.getExtras().getInt("tikka");
			addStickerView(pos);
		}
		if (resultCode == 8) {
			stickerCategory = 8;
			int pos = data.getExtras().getInt("nakles");
			addStickerView(pos);
		}

		// Example: result code 9 with extra "four" = 3 sets stickerCategory 9 and adds
		// Constants.dragonimages[3].
		if (resultCode == 9) {
			stickerCategory = 9;
			int pos = data.getExtras().getInt("four");
			addStickerView(pos);
		}if (resultCode == 10) {
			stickerCategory = 10;
			int pos = data.getExtras().getInt("five");
			addStickerView(pos);
		}if (resultCode == 11) {
			stickerCategory = 11;
			int pos = data.getExtras().getInt("six");
			addStickerView(pos);
		}if (resultCode == 12) {
			stickerCategory = 12;
			int pos = data.getExtras().getInt("seven");
			addStickerView(pos);
		}
		if (resultCode == 13) {
			stickerCategory = 13;
			int pos = data.getExtras().getInt("eight");
			addStickerView(pos);
		}

	}
	/**
	 * Moves edit mode to the given sticker, switching it off on the previous one; the null check
	 * covers the first sticker.
	 */
	private void setCurrentEdit(StickerView stickerView) {
		if(mCurrentView!=null)
			mCurrentView.setInEdit(false);
		mCurrentView=stickerView;
		stickerView.setInEdit(true);
	}

	/**
	 * Resolves the picked URI to a file path, then decodes it with inSampleSize 2, so a 4000×3000
	 * image loads as 2000×1500, a quarter of the pixels.
	 */
	public void galleryImage(int resultCode, Intent data) throws IOException {
		selectedImage = data.getData();
		String mediaPath = getRealPathFromURI(selectedImage);
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inSampleSize = 2;

		bmap = BitmapFactory.decodeFile(mediaPath, options);

		iv.setVisibility(View.GONE);
		iv1.setImageBitmap(bmap);
	}
	/**
	 * Expects the query to return at least one row with a DATA column; with no cursor it falls
	 * back to the URI's own path.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		if (cursor == null) {
			return contentUri.getPath();
		} else {
			cursor.moveToFirst();
			int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String s = cursor.getString(index);
			cursor.close();
			return s;
		}
	}
	/**
	 * The argument indexes the array chosen by stickerCategory; any stickerCategory outside 6–13 leaves the
	 * view without an image.
	 */
	private void addStickerView(int index) {
		// Each pick creates a new view, so repeated picks stack duplicates.
		final StickerView stickerView = new StickerView(this);

        if (stickerCategory == 6)
            stickerView.setImageResource(Constants.jhumkas__images[index]);
        if (stickerCategory == 7)
            stickerView.setImageResource(Constants.mang_tikka_images[index]);
        if (stickerCategory == 8)
            stickerView.setImageResource(Constants.necklace_images[index]);
        if (stickerCategory == 9)
            stickerView.setImageResource(Constants.dragonimages[index]);
        if (stickerCategory == 10)
            stickerView.setImageResource(Constants.fairyimages[index]);
        if (stickerCategory == 11)
            stickerView.setImageResource(Constants.fireimages[index]);
        if (stickerCategory == 12)
            stickerView.setImageResource(Constants.flowerimages[index]);
        if (stickerCategory == 13)
            stickerView.setImageResource(Constants.loveimages[index]);

		stickerView.setOperationListener(new StickerView.OperationListener() {
			@Override
			public void onDeleteClick() {
				mViews.remove(stickerView);
				mContentRootView.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerView stickerView) {
				// mCurrentView is non-null here because at least this sticker was added.
				mCurrentView.setInEdit(false);
				mCurrentView = stickerView;
				mCurrentView.setInEdit(true);
			}

			@Override
			public void onTop(StickerView stickerView) {
				// Example: mViews [A, B, C] and onTop(A) gives [B, C, A]; if the sticker is
				// already last, nothing changes.
				int position = mViews.indexOf(stickerView);
				if (position == mViews.size() - 1) {
					return;
				}
				mViews.add(mViews.remove(position));
			}
		});

		// Each sticker fills the whole root view.
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		mContentRootView.addView(stickerView, lp);
		mViews.add(stickerView);
		// Runs after the add, so the new sticker becomes the one being edited.
		setCurrentEdit(stickerView);
	}
@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super finishes this activity; the flags bring an existing HomePage forward and clear
		// anything above it.
		startActivity(new Intent(getApplicationContext(),HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

	}
	}
