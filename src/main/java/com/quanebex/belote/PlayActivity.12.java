package com.quanebex.belote;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PlayActivity extends AppCompatActivity{

	public ImageView iCentre;


	private ArrayList<ImageView> tapis = new ArrayList<>();
	private ArrayList<Integer> tapisCards = new ArrayList<>();
	private ArrayList<Integer> tapisFromXDelta = new ArrayList<>();
	private ArrayList<Integer> tapisFromYDelta = new ArrayList<>();
	private ArrayList<Integer> tapisNumPlayers = new ArrayList<>();
	private ArrayList<ArrayList> listPlayers = new ArrayList<>();
	private ArrayList<ArrayList> listPlayersMem = new ArrayList<>();
	private ArrayList<Integer> player0Mem;
	private ArrayList<Integer> player1Mem;
	private ArrayList<Integer> player2Mem;
	private ArrayList<Integer> player3Mem;
	private boolean isCoinche;
	private TableLayout tableScore;


	private TranslateAnimation myTranslateAnimation;


	protected void deleteCardsPioche() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// Winner index picks the exit direction: 0 pushes the trick half a screen down, 2 up, 1
		// right, 3 left; any other value leaves both offsets at zero.
		Integer vainqueur = getVainqueurTapis();
		int int1 = 0;
		if (vainqueur == 0) int1 = (height / 2);
		if (vainqueur == 2) int1 = -(height / 2);

		int int2 = 0;
		if (vainqueur == 1) int2 = (width / 2);
		if (vainqueur == 3) int2 = -(width / 2);

		final int[] location = new int[2];
		if (tapis.size() > 0) {
			for (int i = 0; i < tapis.size(); i++) {
				if (vainqueur == 0) location[1] = 0;
				if (vainqueur == 2) location[1] = 0;
				if (vainqueur == 1) location[0] = 0;
				if (vainqueur == 3) location[0] = 0;

				if (tapisNumPlayers.get(i) == 0) {    // player0
					iCentre.getLocationOnScreen(location);
					iCentre.clearAnimation();
					AnimationSet animationSet = new AnimationSet(true);
					// player0's card is drawn by iCentre, not by tapis.get(i); fillAfter keeps it
					// at the end offset. Moving the whole vainqueur-dependent shift onto the start
					// delta means a card with fromDelta (30,-40) and vainqueur 1 on a 1080-wide
					// screen slides to (570,-40).
					myTranslateAnimation = new TranslateAnimation(tapisFromXDelta.get(i), tapisFromXDelta.get(i) + int2, tapisFromYDelta.get(i), tapisFromYDelta.get(i) + int1);
					myTranslateAnimation.setDuration(500);
					myTranslateAnimation.setFillAfter(true);

					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
					alphaAnimation.setDuration(400);
					animationSet.addAnimation(myTranslateAnimation);
					animationSet.addAnimation(alphaAnimation);
					iCentre.startAnimation(animationSet);
					iCentre.setVisibility(View.GONE);

				} else {
					tapis.get(i).getLocationOnScreen(location);
					tapis.get(i).clearAnimation();
					AnimationSet animationSet = new AnimationSet(true);
					myTranslateAnimation = new TranslateAnimation(tapisFromXDelta.get(i), tapisFromXDelta.get(i) + int2, tapisFromYDelta.get(i), tapisFromYDelta.get(i) + int1);
					myTranslateAnimation.setDuration(500);
					myTranslateAnimation.setFillAfter(false);
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
					alphaAnimation.setDuration(400);
					animationSet.addAnimation(myTranslateAnimation);
					animationSet.addAnimation(alphaAnimation);
					tapis.get(i).startAnimation(animationSet);
					// Setting GONE right after startAnimation hides the card at once, and zeroing
					// the layout size stops the view from taking space if it is made visible
					// again.
					tapis.get(i).setVisibility(View.GONE);
					tapis.get(i).getLayoutParams().width = 0;
					tapis.get(i).getLayoutParams().height = 0;
				}
			}
		}
		// All tapis lists are parallel by index and must be cleared together, or the next trick
		// would read stale deltas and player numbers.
		tapis.clear();
		tapisFromXDelta.clear();
		tapisFromYDelta.clear();
		tapisCards.clear();
		tapisNumPlayers.clear();
		// listPlayers is reset here too, so callers must rebuild it before the next trick.
		listPlayers.clear();

	}

	private LinearLayout dernierPli;
	private boolean isAnnoncesToDisplay = false;
	private int intTotalDonneNousG = 0;
	private int intTotalDonneEuxG = 0;
	private Canvas canvas;
	private int maxWitdhCard = 167;
	private int maxHeightCard = 243;

	private void fctShareIntent() {
		try {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			String packageName = getPackageName();
			try {
				Answers.getInstance().logLevelStart(new LevelStartEvent()
						.putLevelName("FCTSHARE"));
				// The 100 px extra width gives a 50 px margin on each side of the score table, and
				// the 150 px extra height is the header band for the title and the card strip.
				Bitmap mutableBitm = Bitmap.createBitmap(tableScore.getWidth() + 100, tableScore.getHeight() + 150, Bitmap.Config.ARGB_8888);
				// create a canvas to draw on the new image
				canvas = new Canvas(mutableBitm);

				Canvas tempCanvas = new Canvas(mutableBitm);

				// render the score table into its own bitmap
				Bitmap mutableBitmReplay = Bitmap.createBitmap(tableScore.getWidth(), tableScore.getHeight(), Bitmap.Config.ARGB_8888);
				tempCanvas.setBitmap(mutableBitmReplay);
				tableScore.draw(tempCanvas);

				// copy the score table below the header area
				canvas.drawBitmap(mutableBitmReplay, 50, 150, null);

				// Coinche reads 8 remembered cards and belote reads 5; player0Mem must hold at
				// least that many when non-empty, or get(z) throws IndexOutOfBoundsException.
				if (isCoinche) {
					if (player0Mem.size()>0) {
						for (int z=0;z<8;z++){
							addCard(player0Mem.get(z), z, 1);

						}
					}
				} else {
					if (player0Mem.size() > 0) {
						for (int z = 0; z < 5; z++) {
							addCard(player0Mem.get(z), z, 1);

						}
					}
				}
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setSubpixelText(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.WHITE);
				paint.setTextSize(55);
				paint.setTextAlign(Paint.Align.CENTER);
				PackageInfo pInfo;
				try {
					pInfo = getPackageManager().getPackageInfo(packageName, 0);
					// The title is centred by the CENTER alignment at x = (width - 35) / 2, so it
					// sits slightly left of the true middle; with a 900 px bitmap that is x = 432.
					canvas.drawText("MaBelote v" + pInfo.versionName.trim(), (mutableBitm.getWidth() - 35) / 2, 50, paint);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				File file = persistImage(mutableBitm);
				shareIntent.setType("image/*");
				// The authority passed is the package name, so the FileProvider must be declared
				// with that same authority and must expose the "images" folder under
				// getFilesDir().
				Uri photoURI = FileProvider.getUriForFile(this,getPackageName(),file);

				ContentResolver cR = getContentResolver();
				String mime = cR.getType(photoURI);
				shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
				shareIntent.setType(mime);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject) + " " +getString(R.string.app_name));
				shareIntent.putExtra(
						Intent.EXTRA_TEXT,
						getString(R.string.textShareHello)
								+ getString(R.string.textShareQuestion)
								+ " " + intTotalDonneNousG + " / "
								+ intTotalDonneEuxG + getString(R.string.textShare, packageName));

				shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
				// Read permission lets the chosen app open the private file through the content
				// URI.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivity(Intent.createChooser(shareIntent, "send"));

			} catch (ActivityNotFoundException e) {
				Log.d("Error", "Error shareIntent " + e);
			}
		} catch (ActivityNotFoundException e) {
			Log.d("Error", "Error shareIntent " + e);
		}
	}

	public static boolean checkInternetConnection(Context c) {
		try {
			// register activity with the connectivity manager service

			ConnectivityManager connManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

			// All three checks must pass; no active network or any exception counts as offline.
			if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
				return true;
			} else {
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Draws the top-left 100x100 corner of card "c<numCard>" into the share canvas; it does
	 * nothing when fctShareIntent has not yet created the canvas. The sizes argument is not read.
	 */
	public void addCard(int numCard, int icount, int sizes) {

		int width2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
		int resID = getResources().getIdentifier("c" + numCard, "mipmap", getPackageName());

		Bitmap makeO = BitmapFactory.decodeResource(getResources(), resID);
		// Every card image is scaled to 167x243 before cropping, so the 100 px corner is the same
		// size for every resource.
		Bitmap scaledO = Bitmap.createScaledBitmap(makeO, maxWitdhCard, maxHeightCard, true);


		int croppixels = width2;

		// keep only the top-left corner of the card
		Bitmap cropC = Bitmap.createBitmap(scaledO, croppixels * 0, croppixels * 0, 100, 100);
		if (canvas != null) {
			if (isCoinche) {
				// The strip is centred on the table: 8 cards of 100 px make 800 px, plus the 50 px
				// left margin. With a 1000 px table, card 0 lands at x = 150.
				canvas.drawBitmap(cropC, (tableScore.getWidth() - 800) / 2 + 50 + (icount) * 100, 60, null);
			} else {
				canvas.drawBitmap(cropC, (tableScore.getWidth() - 500) / 2 + 50 + (icount) * 100, 60, null);
			}
		}
	}


	/**
	 * The file name is fixed, so each share overwrites the previous image; on a write failure the
	 * error is only logged and the File is still returned.
	 */
	private File persistImage(Bitmap bitmap) {

		File filesDir = new File(getFilesDir(), "images");
		if (!filesDir.exists()) {
			filesDir.mkdir();
		}

		File imageFile = new File(filesDir, "belote.jpg");
		try {
			OutputStream os = null;
			try {
				os = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
				os.close();
			} catch (Exception e) {
				Log.e("Err", "Error writing bitmap", e);
			}
		} catch (Exception e) {
			Log.e("Err", "Error writing bitmap", e);
		}
		return imageFile;
	}

	@Override
	public void onBackPressed() {
		// Back always goes to MainActivity and ends this game screen instead of returning to the
		// previous task entry.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("onActivityResult", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);

		// Request code 0 is the invitation flow; invitation ids are only logged.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
			for (String id : ids) {
				Log.d("onActivityResult", "onActivityResult: sent invitation " + id);
			}
		}
	}

	/////////////////////////////==== MESSAGE DERNIER / ANNONCES A AFFICHER ===///////////////////////

	protected void getAnnonces(final int numPlayer) {

		// Disables the player's hand while the announces panel is shown, so no card can be played
		// underneath it.
		LinearLayout pannel23 = (LinearLayout) findViewById(R.id.p02);
		LinearLayout horizontalTitle2 = new LinearLayout(getApplicationContext());

		for (int i = 0; i < pannel23.getChildCount(); i++) {
			pannel23.getChildAt(i).setEnabled(false);
		}
		dernierPli = (LinearLayout) findViewById(R.id.dernierPli);
		TextView text23 = (TextView) findViewById(R.id.textDernierPli);
		dernierPli.removeAllViews();
		TextView txt = new TextView(getApplicationContext());

		txt.setText(getString(R.string.ANNONCES));
		txt.setTextSize(25);
		txt.setGravity(17);
		txt.setTextColor(Color.parseColor("#FFFFFF"));
		dernierPli.addView(txt);
		// The list is rebuilt from the per-player memories, so the order is always player 0 to 3.
		listPlayersMem = new ArrayList<>();
		listPlayersMem.add(player0Mem);
		listPlayersMem.add(player1Mem);
		listPlayersMem.add(player2Mem);
		listPlayersMem.add(player3Mem);
		// try each announce value from highest to lowest until one is found
		String retour = getAnnoncesAffiche(listPlayersMem, 10, false, 0, 1, 2, 3);
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 10, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 10, true, 1, 3, -1, -1);
		}
		if (retour.equals("")) {
			retour = getAnnoncesAffiche(listPlayersMem, 5, false, 0, 1, 2, 3);
		}
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 5, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 5, true, 1, 3, -1, -1);
		}
		if (retour.equals("")) {
			retour = getAnnoncesAffiche(listPlayersMem, 4, false, 0, 1, 2, 3);
		}
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 4, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 4, true, 1, 3, -1, -1);
		}
		if (retour.equals("")) {
			retour = getAnnoncesAffiche(listPlayersMem, 3, false, 0, 1, 2, 3);
		}
		if (retour.equals("N")) {
			getAnnoncesAffiche(listPlayersMem, 3, true, 0, 2, -1, -1);
		}
		if (retour.equals("E")) {
			getAnnoncesAffiche(listPlayersMem, 3, true, 1, 3, -1, -1);
		}

		// When nothing is shown, play continues at once. Otherwise it resumes only after the panel
		// is closed, through the listeners below.
		if (isAnnoncesToDisplay) {
			dernierPli.setVisibility(View.VISIBLE);
			dernierPli.bringToFront();
		} else {
			for (int i = 0; i < pannel23.getChildCount(); i++) {
				pannel23.getChildAt(i).setEnabled(true);
			}
			// -1 hands play to player 1, 0 enables the human's cards, 1 and 2 pass to the next
			// player, and 3 resumes nothing.
			if (numPlayer == -1) {
				playCardOrdi(numPlayer + 2);
			} else {
				if (numPlayer == 0) {
					activateCardsPlayer0();
				} else {
					if (numPlayer > 0 && numPlayer < 3) {
						playCardOrdi(numPlayer + 1);
					}
				}
			}
		}

		TextView txt2 = new TextView(getApplicationContext());

		txt2.setText(getString(R.string.FERMER));
		txt2.setTextSize(20);
		txt2.setTextColor(Color.parseColor("#FFFFFF"));
		txt2.setGravity(17);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		horizontalTitle2.setLayoutParams(params);

		dernierPli.addView(txt2);

		dernierPli.setBackgroundResource(R.drawable.border3);

		// The Close text and the panel itself share the same close-and-resume logic, so either tap
		// dismisses the announces.
		txt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dernierPli.setVisibility(View.GONE);
				LinearLayout pannel2 = (LinearLayout) findViewById(R.id.p02);
				for (int i = 0; i < pannel2.getChildCount(); i++) {
					pannel2.getChildAt(i).setEnabled(true);
				}
				if (numPlayer == -1) {
					playCardOrdi(numPlayer + 2);
				} else {
					if (numPlayer == 0) {
						activateCardsPlayer0();
					} else {
						if (numPlayer > 0 && numPlayer < 3) {
							playCardOrdi(numPlayer + 1);
						}
					}
				}
			}
		});
		dernierPli.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dernierPli.setVisibility(View.GONE);
				LinearLayout pannel2 = (LinearLayout) findViewById(R.id.p02);
				for (int i = 0; i < pannel2.getChildCount(); i++) {
					pannel2.getChildAt(i).setEnabled(true);
				}
				if (numPlayer == -1) {
					playCardOrdi(numPlayer + 2);
				} else {
					if (numPlayer == 0) {
						activateCardsPlayer0();
					} else {
						if (numPlayer > 0 && numPlayer < 3) {
							playCardOrdi(numPlayer + 1);
						}
					}
				}
			}
		});

	}

}
