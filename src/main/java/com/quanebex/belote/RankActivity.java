/*
 * Shows a server-side ranking table for the belote or solitaire game. onCreate restores the
 * "UserInfo" preferences (language, background, round totals, sort key, nickname) and wires a
 * Facebook login whose profile is saved before the screen restarts itself. When a Facebook id is
 * stored, it posts the local round counts to the server. Ten milliseconds later a second POST
 * fetches the ranking sorted by pOrder, and parseJsonData builds one table row per user,
 * highlights the current user and scrolls near that row. Each header tap stores a new pOrder and
 * restarts the activity, which runs the whole sequence again.
 */
package com.quanebex.belote;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankActivity extends AppCompatActivity {

	/**
	 * Receives the login results that onActivityResult forwards, so it must exist before the
	 * button registers its callback against it.
	 */
	private CallbackManager callbackManager;
	/**
	 * Created in the login success callback; it stops itself on the first profile change it sees.
	 */
	public ProfileTracker profileTracker = null;
	private LoginButton loginButton;
	/**
	 * Background index from preferences; -1 means one of background0 to background3 is picked at
	 * random on each start.
	 */
	private int prefBackground = 0;
	private FirebaseAnalytics mFirebaseAnalytics;
	private Bundle bundle;
	public static final String PREFS_NAME = "UserInfo";
	public SharedPreferences settings;
	public String fb_id;
	/**
	 * Sort key sent with the ranking request: "p3" by default, or "p3", "p4", "p23" or "p24" after
	 * a header tap.
	 */
	public String pOrder;
	/**
	 * These four counters are read once in onCreate and posted unchanged: the two totals as p23
	 * and p24, the two counts as p3 and p4.
	 */
	private int intTotalMancheNous = 0;
	private int intTotalMancheEux = 0;
	private int intNbMancheNous = 0;
	private int intNbMancheEux = 0;
	/**
	 * "VOUS" means no nickname was chosen; parseJsonData may replace it in memory with a name
	 * built from a Google account, which is never saved back.
	 */
	private String prefVotreNom = "";
	/**
	 * Optional intent extra; when non-empty it replaces the build flavor as the game name in both
	 * requests and decides which column titles and units are shown.
	 */
	private String rankForce = "";
	/**
	 * Index of the last row that matches the current user; the final scroll uses it.
	 */
	private int positionScroll = 0;

	/**
	 * Holds the header row first, then each data row in turn while parseJsonData builds it.
	 */
	private TableRow tr;
	private String uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		bundle  = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CLASSEMENT");
		bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "CLASSEMENT");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
		Answers.getInstance().logLevelStart(new LevelStartEvent()
				.putLevelName("CLASSEMENT"));

		// Must be loaded before every preference read below.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		rankForce = getIntent().getStringExtra("rankForce");

		prefBackground = settings.getInt("prefBackground", 0);
		//3 - resultats en memoire
		intTotalMancheNous = settings.getInt("intTotalMancheNous", 0);
		intTotalMancheEux = settings.getInt("intTotalMancheEux", 0);
		intNbMancheNous = settings.getInt("intNbMancheNous", 0);
		intNbMancheEux = settings.getInt("intNbMancheEux", 0);
		// Without a stored key the ranking is sorted by p3, the rounds-won count.
		pOrder = settings.getString("pOrder","p3").toString();
		prefVotreNom = settings.getString("prefVotreNom", "VOUS");

		// An empty value keeps the device language. Otherwise later getString calls, such as the
		// title and the column headers, use the chosen locale; the layout itself was inflated
		// before this.
		String lang = settings.getString("prefLangue", "");
		if (!lang.equals("")) {
			Locale locale = new Locale(lang);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}

		//AFFICHERFONDECRAN
		final RelativeLayout rl = findViewById(R.id.rl);
		int resID;
		// nextInt(4) yields 0 to 3, so for example 2 loads the mipmap "background2".
		if(prefBackground==-1){
			int rand = (new Random().nextInt(4));
			resID = getResources().getIdentifier("background" + rand, "mipmap", getPackageName());
		} else {
			resID = getResources().getIdentifier("background" + prefBackground, "mipmap", getPackageName());
		}
		rl.setBackground(getResources().getDrawable(resID));

		//FACEBOOK
		loginButton = findViewById(R.id.loginFaceBook_button);
		List<String> permissionNeeds = Arrays.asList("public_profile", "user_friends");
		loginButton.setReadPermissions(permissionNeeds);
		// The callback is registered on every click, before the button's own login flow starts.
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
					private ProfileTracker mProfileTracker;

					@Override
					public void onSuccess(LoginResult loginResult) {
						// The profile may not be loaded yet when login succeeds, so a tracker
						// waits for the first change. It saves id, name and a 100x100 picture URI,
						// then restarts this activity so the new onCreate finds fb_id set.
						profileTracker = new ProfileTracker() {
							@Override
							protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
								profileTracker.stopTracking();
								Profile.setCurrentProfile(currentProfile);
								Profile profile = Profile.getCurrentProfile();
								//RECUPERER LES PARAMETRES
								settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit();

								if (profile != null) {
									//SAUVEGARDE EN MEMOIRE
									editor.putString("fb_id", profile.getId());
									editor.putString("fb_name", profile.getName());
									editor.putString("fb_uri", String.valueOf(profile.getProfilePictureUri(100, 100)));
									editor.commit();
									Intent intent = new Intent(RankActivity.this,
											RankActivity.class);
									startActivity(intent);
									finish();
								}
							}
						};
						profileTracker.startTracking();
					}

					@Override
					public void onCancel() {
						Log.d("facebook - onCancel", "cancelled");
					}

					@Override
					public void onError(FacebookException exception) {
						Log.d("facebook - onError", exception.getMessage());
					}
				});
			}
		});
		// The field keeps this value for the rest of onCreate. The fallback below saves the SDK's
		// current profile but does not update this field, so on this pass the title prompt shows
		// and the upload is skipped as if no id were stored.
		fb_id = settings.getString("fb_id", "").toString();

		if (fb_id.equals("")) {
			if (Profile.getCurrentProfile() != null) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("fb_id", Profile.getCurrentProfile().getId());
				editor.putString("fb_name", Profile.getCurrentProfile().getName());
				editor.putString("fb_uri", String.valueOf(Profile.getCurrentProfile().getProfilePictureUri(100, 100)));
				editor.commit();
			}
		}

		//EVENEMENT CLIC SUR LE TEXTE BLINKANT
		final TextView tv = findViewById(R.id.title2);
		// Without an id, the title prompts the user: red text asks for a nickname when none is
		// set, white text asks for a photo. It blinks between 70% and full opacity every 1800 ms,
		// and a tap opens ParamActivity and closes this screen.
		if (fb_id.equals("")) {
			if(prefVotreNom.equals("VOUS")) {
				tv.setTextColor(Color.RED);
				tv.setText(getString(R.string.Pour_changer_votre_pseudo));
			} else {
				tv.setTextColor(Color.WHITE);
				tv.setText(getString(R.string.Pour_ajouter_votre_photo));
			}
			Animation anim = new AlphaAnimation(0.7f, 1.0f);
			anim.setDuration(1800);
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			tv.startAnimation(anim);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),ParamActivity.class);
					startActivity(intent);
					finish();
				}

			});

		}

		StringRequest updateScoreRequest = null;
		// Scores are uploaded only for a user with a stored Facebook id.
		if(!fb_id.equals("")) {
			// One queue per request, its threads stopped once the answer or the error is in.
			final RequestQueue uploadQueue = Volley.newRequestQueue(this);
			updateScoreRequest = new StringRequest(
					Request.Method.POST,
					settings.getString("prefServeur", "https://www.scores.example") + "/puzzle.php",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							uploadQueue.stop();
							try {
								//Convert the response String to a JSON object
								JSONObject jsonResponse = new JSONObject(response);
								//Retrieve the value based on the parameter name
								JSONObject jObj = jsonResponse.getJSONObject("position");
								String strRetour = jObj.getString("site");
								String strRetour2 = jObj.getString("network");
								System.out.println("Site: " + strRetour + "\nNetwork: " + strRetour2);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							uploadQueue.stop();
							error.printStackTrace();
						}
					}
			) {
				@Override
				protected Map<String, String> getParams() {
					// Volley calls this when it builds the body, so the name and URI are read from
					// preferences at send time.
					Map<String, String> params = new HashMap<>();
					String fb_name = settings.getString("fb_name", "").toString();
					String fb_uri = settings.getString("fb_uri", "").toString();
					String fb_orig = settings.getString("fb_orig", "").toString();
					params.put("fb_id", fb_id);
					params.put("fb_name", fb_name);
					params.put("fb_uri", fb_uri);

					//score = NB_NOUS
					params.put("p3", "" + intNbMancheNous);
					//score = NB_EUX
					params.put("p4", "" + intNbMancheEux);
					// p5 and p25 are always sent as "0".
					params.put("p5", "0");
					//score = TOTALINTERNOUS
					params.put("p23", "" + intTotalMancheNous);
					//score = TOTALINTEREUX
					params.put("p24", "" + intTotalMancheEux);
					params.put("p25", "0");

					// Game name: a non-empty rankForce wins; otherwise "MaBelote" for the belote
					// flavor and "solitaire" for any other.
					if (rankForce != null && !rankForce.equalsIgnoreCase("")){
						params.put("fb_orig", rankForce);
						params.put("flavor", rankForce);
					} else{
						if (BuildConfig.FLAVOR.equals("belote")) {
							params.put("fb_orig", "MaBelote");
							params.put("flavor", "MaBelote");
						} else {
							params.put("fb_orig", "solitaire");
							params.put("flavor", "solitaire");
						}
					}

					return params;
				}
			};
			uploadQueue.add(updateScoreRequest);
		}

		// The ranking fetch runs 10 ms later on the main thread. It uses its own queue, so nothing
		// makes it wait for the upload's answer.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						settings.getString("prefServeur", "https://www.scores.example") + "/puzzleRanking.php",
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								queue.stop();
								// Volley delivers responses on the main thread, which is why the
								// table can be built directly here.
								parseJsonData(response);
							}
						},
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								queue.stop();
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"Pour accèder au classement, vous devez être connecté à Internet !!!",
										Toast.LENGTH_LONG);
								// getView can return null; the message is then shown without
								// centering.
								LinearLayout toastLayout = (LinearLayout) toast.getView();
								if (toastLayout != null && toastLayout.getChildCount() > 0) {
									TextView tv = (TextView) toastLayout.getChildAt(0);
									tv.setGravity(Gravity.CENTER);
								}
								toast.show();
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<>();

						// In the belote case this sends the app_name string, not the "MaBelote"
						// value that the upload uses.
						if (rankForce != null && !rankForce.equalsIgnoreCase("")){
							params.put("flavor", rankForce);
						} else{
							if (BuildConfig.FLAVOR.equals("belote")) {
								params.put("flavor", getString(R.string.app_name));
							} else {
								params.put("flavor", "solitaire");
							}
						}
						params.put("pOrder", pOrder);
						return params;
					}
				};
				queue.add(stringRequest);
			}
		}, 10);
	}

	//parse the Json
	void parseJsonData(String data) {
		try
		{
			JSONObject jsonRootObject = new JSONObject(data);
			JSONArray jsonArray = jsonRootObject.getJSONArray("users");

			List<CustomRank> customRankList = new ArrayList<>();

			// Rows are appended and the table is never cleared; a new sort order restarts the
			// activity instead.
			final TableLayout tableLayout = findViewById(R.id.main_table_rank);
			// The header row is added to the table before the last three header cells are attached.
			// It still shows them because the row is filled in before it is first drawn.
			tr = new TableRow(this);

			// Empty header cells sit over the rank and picture columns; the header weights add up
			// to 1.0.
			TextView textView00 = new TextView(this);
			tr.addView(textView00, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.05f));

			TextView textView0 = new TextView(this);
			tr.addView(textView0, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.15f));

			TextView textView1 = new TextView(this);
			textView1.setGravity(Gravity.CENTER);
			textView1.setTextColor(Color.WHITE);
			textView1.setTypeface(null, Typeface.BOLD);
			tr.addView(textView1, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.40f));

			TextView textView2 = new TextView(this);
			textView2.setTypeface(null, Typeface.BOLD);
			textView2.setText(getString(R.string.Manches_gagnees));

			textView2.setGravity(Gravity.CENTER);
			textView2.setTextColor(Color.WHITE);
			// Sorts by p3. onCreate reads pOrder from preferences, not from the intent extra, so
			// the commit before the restart is what takes effect.
			textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RankActivity.this, RankActivity.class);
					intent.putExtra("pOrder", "p3");
					settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("pOrder", "p3");
					editor.commit();
					startActivity(intent);
					finish();
				}
			});
			tr.addView(textView2, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));

			tableLayout.addView(tr);

			TextView textView22 = new TextView(this);
			textView22.setTypeface(null, Typeface.BOLD);
			textView22.setText(getString(R.string.Manches_perdues));

			textView22.setGravity(Gravity.CENTER);
			textView22.setTextColor(Color.WHITE);
			textView22.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RankActivity.this, RankActivity.class);
					intent.putExtra("pOrder", "p4");
					settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("pOrder", "p4");
					editor.commit();
					startActivity(intent);
					finish();
				}
			});
			tr.addView(textView22, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));

			TextView textView3 = new TextView(this);
			// The belote column titles are shown when rankForce names the belote game (it ends in
			// "belote", as the value that the Belote screen hands in does), or when no rankForce was
			// passed and this is the belote flavor. Otherwise the solitaire titles are used.
			if ((rankForce != null && rankForce.toLowerCase().endsWith("belote")) || rankForce == null && BuildConfig.FLAVOR.equals("belote")) {
				textView3.setText(getString(R.string.Pts_gagnes));
			} else {
				textView3.setText(getString(R.string.bestTimeSolitaire));
			}
			textView3.setGravity(Gravity.CENTER);
			textView3.setTextColor(Color.WHITE);
			textView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RankActivity.this, RankActivity.class);
					intent.putExtra("pOrder", "p23");
					settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("pOrder", "p23");
					editor.commit();
					startActivity(intent);
					finish();
				}
			});
			tr.addView(textView3, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));

			TextView textView4 = new TextView(this);
			// Same test as for the previous column title, choosing lost points or the best
			// solitaire moves.
			if ((rankForce != null && rankForce.toLowerCase().endsWith("belote")) || rankForce == null && BuildConfig.FLAVOR.equals("belote")) {
				textView4.setText(getString(R.string.Pts_perdus));
			} else {
				textView4.setText(getString(R.string.bestMvtSolitaire));
			}
			textView4.setGravity(Gravity.CENTER);
			textView4.setTextColor(Color.WHITE);
			textView4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RankActivity.this, RankActivity.class);
					intent.putExtra("pOrder", "p24");
					settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("pOrder", "p24");
					editor.commit();
					startActivity(intent);
					finish();
				}
			});
			tr.addView(textView4, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));

			settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			// Read fresh from preferences, so a profile saved by the fallback in onCreate already
			// counts here.
			String currentFbId = settings.getString("fb_id", "").toString();
			if (prefVotreNom.equals("VOUS")) {
				// no nickname chosen: derive one from the first Google account name
				try {
					// Any failure, such as a missing permission or an empty name part, is caught
					// and the nickname stays "VOUS". For an account "abc@x" the split gives "abc"
					// and the nickname becomes "Abc".
					Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.google");
					List<String> accountNames = new LinkedList<>();
					for (Account account : accounts) {
						accountNames.add(account.name);
					}
					if (!accountNames.isEmpty() && accountNames.get(0) != null) {
						String[] parts = accountNames.get(0).split("@");
						if (parts.length > 0 && parts[0] != null) {
							prefVotreNom = parts[0].substring(0, 1).toUpperCase() + parts[0].substring(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Entry i is rank i+1, so index 0 shows "1".
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonObject= jsonArray.getJSONObject(i);
				String fb_id = jsonObject.getString("fb_id");
				String fb_name = jsonObject.getString("fb_name");
				uri = jsonObject.getString("fb_uri");
				String score = jsonObject.getString("p3");
				String score2 = jsonObject.getString("p4");
				String score3 = jsonObject.getString("p5");
				String fb_orig = jsonObject.getString("fb_orig");
				String score4 = jsonObject.getString("p23");
				String score5 = jsonObject.getString("p24");
				String score6 = jsonObject.getString("p25");
				String bkgColor;

				tr = new TableRow(this);
				// Even indexes (ranks 1, 3, 5...) are light gray, odd ones white, unless the row
				// is the user's.
				if(i%2==0){
					bkgColor = "#d9d5dc";// light .. gray
				}else{
					bkgColor = "#ffffff";// white
				}
				int positionNumber = i+1;

				TextView textViewX = new TextView(this);
				textViewX.setText(String.valueOf(positionNumber));
				textViewX.setTextSize(25);
				textViewX.setGravity(Gravity.RIGHT);
				// The final scroll multiplies a row index by 75, matching this height.
				textViewX.setHeight(75);
				// Rows 1 to 5 are always bold. The current user's row is bold when its Facebook id
				// matches, and, matched by nickname alone, only within the first 99 rows. All other
				// rows shrink with rank: size 22 up to row 20, 19 up to row 99, and 15 after that.
				if (i < 5 || (currentFbId.equals(fb_id) || prefVotreNom.equalsIgnoreCase(fb_name)) && i < 99){
					textViewX.setTypeface(null, Typeface.BOLD);
				} else {
					if (i < 20) {
						textViewX.setTextSize(22);
					} else if (i < 99) {
						textViewX.setTextSize(19);
					} else if (i >= 99) {
						textViewX.setTextSize(15);
					}
				}
				// An id match also turns the row green; every other row gets black rank text.
				if (currentFbId.equals(fb_id)){
					textViewX.setTypeface(null, Typeface.BOLD);
					bkgColor = "#ccffcc";// green
				}else{
					textViewX.setTextColor(Color.BLACK);
				}
				tr.addView(textViewX, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.06f));


				// A picture URI is loaded asynchronously by Picasso, center-cropped to 100x100. An
				// empty URI or the one fixed URI listed here gets a colored placeholder instead.
				if (!uri.equals("") && uri!=null && !uri.equals("https://graph.facebook.com/100000000000000/picture?height=50&width=50&migration_overrides=%7Boctober_2012%3Atrue%7D")) {
					try {
						ImageView imageView = new ImageView(this);
						imageView.setBackgroundResource(R.drawable.border2);
						Picasso.get()
								.load(uri)
								.centerCrop()
								.resize(100, 100)
								.into(imageView);

						imageView.setBackgroundResource(R.drawable.border2);
						tr.setBackgroundColor(Color.parseColor(bkgColor));
						tr.addView(imageView, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.15f));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Drawable drawable=null;
					// The placeholder depends on the first letter, ignoring case: A–F use color0,
					// G–L color1, M–R color2, and anything else color3. For example "Nadia" gets
					// color2 and "Yann" gets color3.
					if(fb_name.substring(0, 1).equalsIgnoreCase("A") || fb_name.substring(0, 1).equalsIgnoreCase("B") || fb_name.substring(0, 1).equalsIgnoreCase("C") || fb_name.substring(0, 1).equalsIgnoreCase("D") || fb_name.substring(0, 1).equalsIgnoreCase("E") || fb_name.substring(0, 1).equalsIgnoreCase("F")){
						int resId0;
						resId0 = getResources().getIdentifier("color0", "mipmap", getPackageName());
						drawable = getResources().getDrawable(resId0);
					}else if(fb_name.substring(0, 1).equalsIgnoreCase("G") || fb_name.substring(0, 1).equalsIgnoreCase("H") || fb_name.substring(0, 1).equalsIgnoreCase("I") || fb_name.substring(0, 1).equalsIgnoreCase("J") || fb_name.substring(0, 1).equalsIgnoreCase("K") || fb_name.substring(0, 1).equalsIgnoreCase("L")){
						int resId1;
						resId1 = getResources().getIdentifier("color1", "mipmap", getPackageName());
						drawable = getResources().getDrawable(resId1);
					}else if(fb_name.substring(0, 1).equalsIgnoreCase("M") || fb_name.substring(0, 1).equalsIgnoreCase("N") || fb_name.substring(0, 1).equalsIgnoreCase("O") || fb_name.substring(0, 1).equalsIgnoreCase("P") || fb_name.substring(0, 1).equalsIgnoreCase("Q") || fb_name.substring(0, 1).equalsIgnoreCase("R")){
						int resId2;
						resId2 = getResources().getIdentifier("color2", "mipmap", getPackageName());
						drawable = getResources().getDrawable(resId2);
					} else{
						int resId3;
						resId3 = getResources().getIdentifier("color3", "mipmap", getPackageName());
						drawable = getResources().getDrawable(resId3);
					}

					ImageView image = new ImageView(this);
					image.setImageDrawable(drawable);
					image.setLayoutParams(new LinearLayout.LayoutParams(20,20));
					tr.addView(image, new TableRow.LayoutParams(0, 50, 0.15f));
				}

				TextView textView = new TextView(this);
				int fb_name_length = fb_name.length();
				// Names longer than 20 characters are cut to their first 20, so a 25-character
				// name loses its last 5.
				textView.setText(fb_name.substring(0, fb_name_length > 20 ? 20 : fb_name_length));
				textView.setTextSize(20);
				//texte en rouge si c'est l'existence du user dans la db
				if (currentFbId.equals(fb_id) || prefVotreNom.equalsIgnoreCase(fb_name)){
					textView.setTextColor(Color.parseColor("#FF0000"));
					positionScroll = i;
					bkgColor = "#ccffcc";// green
					textView.setTypeface(null, Typeface.BOLD);
					tr.setBackgroundColor(Color.parseColor(bkgColor));
				}else{
					textView.setTextColor(Color.BLACK);
				}
				// Set after the match check so the green overrides the alternating color.
				tr.setBackgroundColor(Color.parseColor(bkgColor));
				tr.setGravity(Gravity.CENTER);
				tr.addView(textView, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.36f));

				TextView textViewRow2 = new TextView(this);
				textViewRow2.setText(score);
				textViewRow2.setTextSize(18);
				textViewRow2.setTypeface(null, Typeface.BOLD);
				textViewRow2.setGravity(Gravity.CENTER);
				if (currentFbId.equals(fb_id)){
					textViewRow2.setTextColor(Color.parseColor("#FF0000"));
				}
				tr.setBackgroundColor(Color.parseColor(bkgColor));
				tr.setGravity(Gravity.CENTER);
				tr.addView(textViewRow2, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));


				TextView textView222 = new TextView(this);
				textView222.setText(score2);
				textView222.setTextSize(18);
				textView222.setTypeface(null, Typeface.BOLD);
				textView222.setGravity(Gravity.CENTER);
				if (currentFbId.equals(fb_id)){
					textView222.setTextColor(Color.parseColor("#FF0000"));
				}
				tr.setBackgroundColor(Color.parseColor(bkgColor));
				tr.setGravity(Gravity.CENTER);
				tr.addView(textView222, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));


				TextView textViewRow3 = new TextView(this);
				// Belote shows both totals in points. Solitaire shows p23 in seconds and p24 as a
				// plain number.
				if((rankForce!=null && rankForce.toLowerCase().endsWith("belote")) || rankForce==null && BuildConfig.FLAVOR.equals("belote")) {
					textViewRow3.setText(score4 + " pts");
				} else {
					textViewRow3.setText(score4 + " s");
				}
				textViewRow3.setGravity(Gravity.CENTER);
				if (currentFbId.equals(fb_id)){
					textViewRow3.setTextColor(Color.parseColor("#FF0000"));
				}
				tr.setBackgroundColor(Color.parseColor(bkgColor));
				tr.addView(textViewRow3, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));


				TextView textViewRow4 = new TextView(this);
				if((rankForce!=null && rankForce.toLowerCase().endsWith("belote")) || rankForce==null && BuildConfig.FLAVOR.equals("belote")) {
					textViewRow4.setText(score5 + " pts");
				} else {
					textViewRow4.setText(score5);
				}
				textViewRow4.setGravity(Gravity.CENTER);
				if (currentFbId.equals(fb_id)){
					textViewRow4.setTextColor(Color.parseColor("#FF0000"));
				}
				tr.setBackgroundColor(Color.parseColor(bkgColor));
				tr.addView(textViewRow4, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.10f));


				// If no Facebook id is stored, every row that has one is dimmed to 80% opacity.
				if (!currentFbId.equals(fb_id) && currentFbId.equals("")) {
					tr.setAlpha(0.8f);
				}

				tableLayout.addView(tr);
				tableLayout.setBackgroundResource(R.drawable.border2);

			}

			final ScrollView sv = findViewById(R.id.scrollViewScore);
			// Posting waits until the new rows are laid out. Stepping back two rows keeps some
			// context above the user: index 10 becomes 8 and scrolls to 600 px, while index 0 or 1
			// is left as it is.
			sv.post(new Runnable() {
				@Override
				public void run() {
					if(positionScroll>1) {
						positionScroll -= 2;
					}
					sv.smoothScrollTo(0, positionScroll * 75);
				}
			});

		} catch (JSONException e) {e.printStackTrace();}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		int login_activity_code = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding here is what lets the login button's result reach the FacebookCallback
		// registered in onCreate.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back always opens MainActivity and closes this screen, whatever screen opened the
		// ranking.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
