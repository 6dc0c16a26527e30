/*
 * Hosts the Unity game view in one Android activity and links the game to the platform. Lifecycle
 * callbacks pass through to the UnityPlayer and to an interstitial ad helper, and some also send
 * state to the game with UnityPlayer.UnitySendMessage, such as connectivity on resume and which
 * social apps are installed. Most public methods taking a String are entry points for the game
 * side: they open a link, share, show ads, log an analytics event or reply to the "Communication"
 * game object. Notifications are scheduled as alarms that broadcast to MyReceiver under request
 * code 100, and the same code is used to cancel them. Two static fields are shared beyond one
 * instance: the app object used for analytics hooks and a flag that can suppress pausing the
 * player.
 */
package com.garralio.slotmachinegame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Set as the content view in onCreate; every input and lifecycle override below forwards to
	 * it.
	 */
	protected UnityPlayer mUnityPlayer;

	boolean ukljuciFlurry = true;
	
	/**
	 * Created in onCreate with this activity; the game's ad calls and the start, stop, pause,
	 * resume and destroy callbacks all go through it.
	 */
	private InterstitialHelper interstitialHelper;
	
	
    /**
     * onCreate and onDestroy call its analytics hooks without a null check, so it must be assigned
     * before the activity is created; onDestroy sets it back to null.
     */
    public static GameAppClass instancaGameAppClass = null;
    
	/**
	 * Static, so the setting is shared; onPause pauses the player only while it is true, and
	 * onResume sets it back to true, so disabling it covers at most the next pause.
	 */
	public static boolean enableUnityPlayerPause=true;
	
	// IMPORTANT: the below javadoc box displays important instructions
	/**
	 * Insert your Flurry API Key, which can be found on the Flurry Dev Portal,after registering your application.
	 */	
	// ****************************************** IMPORTANT *********************************************
	public static final String MY_FLURRY_APIKEY = "YOUR_FLURRY_API_KEY";

	// Setting application log tag
	private static final String TAG = "Kupovina";
	/**
	 * Log tag for events passed through LogujFlurryDogadjaj.
	 */
	public static final String FLURRY_LOG_TAG = "FLURRY_LOG_TAG";	
	
	private String contactEmail = "";
	private String emailSubject = "";
	
	/**
	 * Opened by Rate as a view intent.
	 */
	private String rateLink = "https://play.google.com/store/apps/details?id=com.garralio.slotmachinegame";
	/**
	 * Opened by PrivacyPolicy as a view intent.
	 */
	private String privacyLink = "https://privacy.example/privacy-policy-for-android/";
	

	// Main Page Social Links
	String VK_url = "https://vk.com/examplepage"; 
	  
	/**
	 * Used by FacebookLike when the app package is installed; otherwise FACEBOOK_weburlPage is
	 * opened by whatever handles web links.
	 */
	String FACEBOOK_appurlPage = "fb://page/000000000000000";
	String FACEBOOK_weburlPage = "https://www.facebook.com/examplepage";
	String TWITTER_url = "https://twitter.com/examplepage";
	String LINE_url = "https://line.me/R/ti/p/%40examplepage";

	
   
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		
		 // Window features must be requested before any content is set, so this comes before
		 // setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	        getWindow().setFormat(PixelFormat.RGBX_8888);

		try
	    {
	      // A failed native load is only logged; creation goes on and the UnityPlayer is still
	      // built.
	      System.loadLibrary ("main");
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	      Log.w ("My App", "Native code library failed to load from \"main\".\n" + e);
	    }
	     
	    mUnityPlayer = new UnityPlayer (this);
	    setContentView (mUnityPlayer);
	    // Focus goes to the player so key events reach it.
	    mUnityPlayer.requestFocus ();
	   
	    interstitialHelper = new InterstitialHelper(this, true);
	    // Ads start loading at launch, before the game first asks for one through Reklame.
	    interstitialHelper.loadInterstitialsOnStart();
	    
	    
	    // Tells the game at start whether it is online: Initialize when connected, NijeOnline
	    // otherwise.
	    ProveriNetPocetak("");
	    // Reports installed social apps at start; onResume repeats this since apps can change
	    // while the game is in the background.
	    ProveriInstaliraneAplikacije();
			   
	    
	    instancaGameAppClass.FlurryActCreated(this);
	    
	    
	}
	

		
	  @Override
	  protected void onDestroy ()
	  {
		  
		   // Teardown order: ad helper released, analytics hook run, static link cleared, then the
		   // player quits before the platform's own onDestroy.
		   if(interstitialHelper != null)
		     interstitialHelper.onDestroy();
		   
		   instancaGameAppClass.FlurryActDestroyed();
		   instancaGameAppClass = null;
		

	    mUnityPlayer.quit ();
	    super.onDestroy ();
	    
	   

	  }
	  
	  /**
	   * Keeps the player running through the next onPause only; onResume turns pausing back on.
	   */
	  public void DisableUnityPlayerPause()
	    {
	    	enableUnityPlayerPause=false;
	    }


	    public void EnableUnityPlayerPause()
	    {
	    	enableUnityPlayerPause=true;
	    }


	
	  // Pause Unity
	  @Override
	    protected void onPause()
	    {
	    	
	        super.onPause();
	        // When the flag is false the player keeps running while the activity is paused; the ad
	        // helper is paused either way.
	        if(enableUnityPlayerPause)
	        	mUnityPlayer.pause();
	        interstitialHelper.onPause();
	       
	    }   
	  
	  // Code begin Push Notif for OPEN Game
	    @Override
	     protected void onNewIntent(Intent intent) {
	      // Runs when a new intent reaches an activity that is already open, such as from a
	      // notification tap.
	      super.onNewIntent(intent);
	      if (intent != null ) {
	                 if(intent.getExtras() != null){
	                     // NOTIFIKACIJE
	                     Bundle extras = intent.getExtras();
	                     if (extras != null) {
	                         // A missing extra reads as 0, so only intents with a positive
	                         // notifikacija_id send the game to its bonus scene; an id of 5
	                         // triggers it, a plain relaunch does not.
	                         int id = extras.getInt("notifikacija_id", 0);
	                         if (id > 0) {
	                             UnityPlayer.UnitySendMessage("Communication","GoToFirstSceneCauseOfBonus","IMA");
	                         }
	                     }
	               	 }
	      		
	      
	      }
	    }
	    // Code end Push Notif for OPEN Game


	  @Override
	    protected void onResume()
	    {
		  
		    super.onResume();
	        // Re-enabling here undoes any DisableUnityPlayerPause made before the last pause.
	        EnableUnityPlayerPause();
	        mUnityPlayer.resume();
	        ProveriInstaliraneAplikacije();
	        // After re-sending the installed-app report, tells _GameCore about connectivity: NEMA
	        // when offline, IMA when online.
	        if (!isOnline()) {
	        		UnityPlayer.UnitySendMessage("_GameCore","OnResumeUnity","NEMA");
	        }
	        else
	        {
	        	UnityPlayer.UnitySendMessage("_GameCore","OnResumeUnity","IMA");
	        }
	        interstitialHelper.onResume();
	       
	    }

	   
	    @Override
	    protected void onStart() {
	        super.onStart();
	        if (ukljuciFlurry)
	        {
	        }
	        interstitialHelper.onStart();
	    }

	    @Override
	    protected void onStop() {
	        if (ukljuciFlurry)
	        {
	        }
	        // The helper stops before super.onStop, mirroring onStart where it starts after
	        // super.onStart.
	        interstitialHelper.onStop();
	        super.onStop();
	    }

	  // This ensures the layout will be correct.
	@Override public void onConfigurationChanged (Configuration newConfig)
	{
	    super.onConfigurationChanged (newConfig);
	    mUnityPlayer.configurationChanged (newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged (boolean hasFocus)
	{
	    super.onWindowFocusChanged (hasFocus);
	    mUnityPlayer.windowFocusChanged (hasFocus);
	  }

	  // Force event injection of multiple key events by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent (KeyEvent event)
	{
	    // ACTION_MULTIPLE events carry repeated or character input in one event and go straight to
	    // the player; other key events take the normal path and reach onKeyUp or onKeyDown if no
	    // view consumes them.
	    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
	    return mUnityPlayer.injectEvent (event);
	    return super.dispatchKeyEvent (event);
	}

	  // Pass any events not handled by (unfocused) views straight to UnityPlayer
	 @Override public boolean onKeyUp     (int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent (event); }
	 @Override public boolean onKeyDown   (int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent (event); }
	 @Override public boolean onTouchEvent        (MotionEvent event)    { return mUnityPlayer.injectEvent (event); }
	 @Override public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent (event); }
	  
	  
	  public void ProveriNet(String p)
	  {
		  // Replies to Communication with JesteOnline when isOnline is true and NijeOnline
		  // otherwise.
		  if (isOnline()) {
              Log.i("Unity", "*************************** ProveriNet isOnline()");
              UnityPlayer.UnitySendMessage("Communication","JesteOnline","dada");
		  }
		  else {
			  Log.i("Unity", "*************************** ProveriNet NijeOnline()");
			  UnityPlayer.UnitySendMessage("Communication","NijeOnline","dada");
		  }
	  }

	  public void ProveriNetPocetak(String p)
	  {
		  // Differs from ProveriNet only in sending Initialize instead of JesteOnline when
		  // connected.
		  if (isOnline()) {
              Log.i("Unity", "*************************** ProveriNetPocetak isOnline()");
              UnityPlayer.UnitySendMessage("Communication","Initialize","dada");
		  }
		  else {
			  Log.i("Unity", "*************************** ProveriNetPocetak NijeOnline()");
			  UnityPlayer.UnitySendMessage("Communication","NijeOnline","dada");
		  }
	  }

	 
	  
	  public void ProveriNetReconnect(String p)
	  {
		  // Both outcomes go to one method, ReconnectOnline, with YES or NO as its parameter.
		  if (isOnline()) {
			     Log.i("Unity", "*************************** ProveriNetPocetak isOnline()");
				  UnityPlayer.UnitySendMessage("Communication","ReconnectOnline","YES");
		  }
		  else {
			 Log.i("Unity", "*************************** ProveriNetPocetak NijeOnline()");
			  UnityPlayer.UnitySendMessage("Communication","ReconnectOnline","NO");
		  }
	  }
	  
	  public void Reklame(String location)
	  {
			
		  // runOnUiThread runs the helper call on the main thread, at once if already there,
		  // otherwise by posting it; location is captured by the anonymous class, so it must stay
		  // effectively final.
		  runOnUiThread(new Runnable() {
              public void run() {
            	  interstitialHelper.CallInterstitial(UnityPlayerActivity.this,location);
            	  
               	}
          });
		  
	  }
	  
		
	  public void VideoReklame(String location)
	  {
			
          // Plays a video ad on the main thread, as Reklame does for interstitials.
          runOnUiThread(new Runnable() {
              public void run() {
              	
              	interstitialHelper.PustiVideoReklame("");
              	
                 	}
             });
			  
		 
	  }
	  
	  public void ProveriVideoReklame(String location)
	  {
			
          // Runs the video ad check on the main thread like the other ad calls; nothing is
          // returned to the caller here.
          runOnUiThread(new Runnable() {
              public void run() {
              	interstitialHelper.ProveraVideoReklama("");
                 	}
          });
			  
	  }
	 

	//*************************************************** BEGIN SOCIAL NETWORK **********************************************************************************//
	 
	 public void FacebookLike(String p)
	 {
		String urlPravi;
	  	
		// Picks the app deep link when the package is installed and the web page otherwise.
		boolean fbInstaliran = isPackageInstalled("com.facebook.katana", getApplicationContext()); 
		
			// if facebook is installed in phone then open fb app else open facebook url same as browser
			if(fbInstaliran)
	     		urlPravi=FACEBOOK_appurlPage;
	     	else 
	     		urlPravi=FACEBOOK_weburlPage;
	     	
		      
		// The game gets FacebookLiked before the page opens, so the message is sent even if the
		// user leaves at once; if no activity handles the URI, startActivity throws
		// ActivityNotFoundException after the message is already out.
		UnityPlayer.UnitySendMessage("Communication","FacebookLiked","sss");
		
	    Intent intent=new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(urlPravi));
	    startActivity(intent);
	  
	 }
	 
	
	 
	 public void TwitterFollow(String p)
	 {
		  // TwitterFollow, VKFollow and LineFollow each send their own followed message first and
		  // then open a fixed web URL, with no installed-app check.
		  UnityPlayer.UnitySendMessage("Communication","TwitterFollowed","sss");
	    Intent intent=new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(TWITTER_url));
	    startActivity(intent);
	    
	 }
	 
	 
	 public void VKFollow(String p)
	 {
		 UnityPlayer.UnitySendMessage("Communication","VKFollowed","sss");
	   Intent intent=new Intent(Intent.ACTION_VIEW);
	   intent.setData(Uri.parse(VK_url));
	   startActivity(intent);
	   
	 }
	 
	 public void LineFollow(String p)
	 {
		 UnityPlayer.UnitySendMessage("Communication","LineFollowed","sss");
	 	 Intent intent=new Intent(Intent.ACTION_VIEW);
	     intent.setData(Uri.parse(LINE_url));
	     startActivity(intent);
	  }
	
	 
	  public void Rate(String p) {
	    
		    Uri uri = Uri.parse(rateLink);
		    Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
		    startActivity(myIntent);
	    	  
	   }  
	   
	   
	  
	  public void Share(String pp)
	  {
		  // The bundled promo image is decoded, written as JPEG to image.jpg in the external cache
		  // directory, overwriting any earlier copy, and that file is attached to the share.
		  Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.sl1024x500);
	
	       File f = new File(getExternalCacheDir()+"/"+"image.jpg");
	        try {
	            FileOutputStream outStream = new FileOutputStream(f);
	            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
	            // Flushed and closed before another app is handed the file, so it reads complete
	            // data.
	            outStream.flush();
	            outStream.close();
	        } catch (Exception e) {
	            // Any write failure is rethrown unchecked, so the share is never started with a
	            // partial file.
	            throw new RuntimeException(e);
	        }
	       
	      
		
			  // English default, kept for any language code without a case below.
			  String ss = "Play Golden Phoenix: Slot Machine, a new slot machine game: http://share.example/slots" +
			  				"  #slotmachine #slots #slotmachines";
		      // getLanguage gives the bare language code: a de_DE locale yields "de" and picks the
		      // German text, while en_US yields "en", which has no case and keeps the English
		      // default.
		      String jezik=Locale.getDefault().getLanguage();
		    
		     
			      switch (jezik) { 
				        case "de": ss = "Spiele Golden Phoenix: Spielautomaten, ein neues Automaten-Spiel. http://share.example/slots #spielautomat #einarmigerbandit"; break;  
				        case "pt": ss = "Joga Golden Phoenix: Caça Niquel, uma nova máquina de slot: http://share.example/slots #caçaniquel #slotmachine #slots" ; break;
				        case "fr": ss = "Jouer Golden Phoenix: Machine a Sous, un nouveau jeu de machine à sous: http://share.example/slots  #machineasous #slots #jackpot" ; break;
				        case "ar": ss = "العب Golden Phoenix: فتحة آلة، لعبة آلة سلوت جديدة: http://share.example/slots #slotmachines #casinolife #slotgames"; break;
				        case "ko": ss = "새로운 슬롯 머신 게임, Golden Phoenix: Slot Machine를 플레이하세요: http://share.example/slots  #slotmachine #slots #casinolife"; break;  
				        case "it": ss = "Gioca Golden Phoenix: Slot Machine un nuovo gioco di slot machine: http://share.example/slots #azzardo #slotmachines #slots";break;
				        case "es": ss = "Juega Golden Phoenix: Tragamonedas, un nuevo juego de tragamonedas: http://share.example/slots #casinoonline #tragamonedas";break;
				        case "zh": ss = "玩全新的一款老虎机游戏，金 鳳凰: 老虎機：http://share.example/slots #老虎机 #水果机 #casinolife";break;
				        case "hr": ss = "Igraj Zlatni Feniks: Slot Aparati, novu igricu sa slot aparatima: http://share.example/slots #vockice #slotaparati #gambling";break;
				        case "ja": ss = "新しいスロトッマシーンゲームゴールデンフェニックス: スロット アプリをプレイしよう: http://share.example/slots #slotmachine #slots #gambling";break;
				        case "nl": ss = "Speel Golden Phoenix:  Fruitmachine, een nieuw gokautomaten spel: http://share.example/slots #gokkast #slots #slotmachine";break; 
				        case "da": ss = "Spil Golden Phoenix: Spillemaskiner, et nyt spilleautomatspil:http://share.example/slots #spilleautomater #slots";break;   
				        case "hu": ss = "Gyere, játssz, itt a Golden Phoenix: Nyerőgépes Játék, egy új játékgépes játék: http://share.example/slots  #slotmachine #slot";break;   
				        case "ru": ss = "Играть в игровой автомат Золотой Феникс Игровой Автомат, новую азартную игру: http://share.example/slots #игровыеавтоматы #слоты";break;
				        case "tr": ss = "Golden Phoenix: Slot Oyunları oynayın, yeni slot makinesi oyunu: http://share.example/slots #slotmachine #slots #gambling"; break;
				        case "cs": ss = "Hrát Golden Phoenix: Automaty Hry, nový slot pro herní konzoli: http://share.example/slots #slotmachine #slotgame #slotapp"; break;
				        case "ro": ss = "Joacă Golden Phoenix: Jocuri Aparate, un nou joc de tip slot machine: http://share.example/slots  #păcănele #slots #gambling"; break;
				        case "sv": ss = "Spela Golden Phoenix: Spelautomater, ett nytt spelautomat spel: http://share.example/slots  #spelautomater #slots"; break; 
				        case "id": ss = "Mainkan Golden Phoenix: Game Slot, sebuah game mesin slot terbaru: http://share.example/slots  #slotmachine #slots"; break;
				        case "vi": ss = "Chơi Golden Phoenix: May Danh Bac trò chơi đánh bạc mới: http://share.example/slots #máychơigame #slots"; break;
				        case "ms": ss = "Mainlah Golden Phoenix: Mesin Slot, sebuah permainan mesin slot yang baru: http://share.example/slots #slotmachine #slots"; break;
				        case "nb": ss = "Spill Golden Phoenix Spilleautomater, en helt ny spilleautomat: http://share.example/slots  #spilleautomater #slots #slotmachine"; break;
				        case "th": ss = "เล่นGolden Phoenix: Spelautomater เกมสล็อตแมชชีนเกมใหม่ http://share.example/slots  #slotmachine #slots #สล็อต"; break;
		                case "pl": ss =	"Zagraj w Golden Phoenix: Gry Hazardowe, nowy automat do gry. http://share.example/slots  #jednoręki bandyta #slots"; break; 
				        case "sr": ss =	"Igraj Zlatni Feniks: Slot Aparati, novu igricu sa slot aparatima: http://share.example/slots #slots #aparativockice"; break;
					
				      }
			// end switch

		       
		     //Generic Intent share 
		       Intent share = new Intent(Intent.ACTION_SEND);
		       // Typed as an image so image-capable targets are offered; the text rides in
		       // EXTRA_TEXT and the file in EXTRA_STREAM.
		       share.setType("image/jpg");
		       share.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");
		       share.putExtra(Intent.EXTRA_TEXT, ss);
		       share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
		       startActivity(share);

	  }
	  
	  public void PrivacyPolicy(String p)
	  {
		  Uri uri = Uri.parse(privacyLink);
		  Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
		  startActivity(myIntent);
		  
	  }

	//*************************************************** END SOCIAL NETWORK **********************************************************************************//


	
	//**************************************** BEGIN ************ FLURRY **********************	

	  public void FlurryEvent(String p)
	  {
		  // Game entry point; the string is used as the event name.
		  LogujFlurryDogadjaj(p);
	  }
	    
	  //Logs an event in Flurry 
		public void LogujFlurryDogadjaj(String poruka) {
	    	// Logged locally first, then sent to the analytics agent.
	    	Log.i(FLURRY_LOG_TAG, "Flurry logs: "+poruka);
	    	FlurryAgent.logEvent(poruka);
		}
	
		public void ZabraniChatHead()
		{
			
		}
		
		//**************************************** END ***************** FLURRY **********************	

		


		// ******************************** BEGIN		 **St In-App Purchase** ************************************
		public void RequestPurchase()
		{
		
		}

		// **************************************** END In App Purchase ************ *************************************************
		
		private boolean isPackageInstalled(String packagename, Context context) {
			    PackageManager pm = context.getPackageManager();
			    try {
			        // The package manager throws NameNotFoundException for a package that is
			        // absent, which maps to false; any found package maps to true.
			        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			        return true;
			    } catch (PackageManager.NameNotFoundException e) {
			            return false;
			    }
		}

		public void ProveriInstaliraneIzIgre(String p )
		{
			// Lets the game re-run the installed-app report at any time.
			ProveriInstaliraneAplikacije();
		}
		
		public void ProveriInstaliraneAplikacije()
		{
			   
		    // Each of the four checks sends one message, ima when installed and nema otherwise, in
		    // fixed order.
		    boolean fbInstaliran = isPackageInstalled("com.facebook.katana", getApplicationContext());
		    if(fbInstaliran)
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranFace","ima");
		    else
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranFace","nema");
		    
		    boolean tInstaliran = isPackageInstalled("com.twitter.android", getApplicationContext());
		    if(tInstaliran)
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranTwitter","ima");
		    else
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranTwitter","nema");
		    
		    boolean VKInstaliran = isPackageInstalled("com.vkontakte.android", getApplicationContext()); 
		    if(VKInstaliran)
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranVK","ima");
		    else
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranVK","nema");
		    
		    boolean LineInstaliran = isPackageInstalled("jp.naver.line.android", getApplicationContext()); 
		    if(LineInstaliran)
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranLine","ima");
		    else
		    	UnityPlayer.UnitySendMessage("Communication","InstaliranLine","nema");

		    
		    // Sent after all four reports, so the game can treat it as the end of the check.
		    UnityPlayer.UnitySendMessage("Communication","KrajProvereInstaliranih","nema");
		    
		}
		
		
	    public boolean isOnline() 
	    {
	    	// Starts false and becomes true when any WIFI or MOBILE network is both connected and
	    	// available; other types are not counted, and with no connectivity service the result
	    	// stays false.
	    	boolean connected = false;
	    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	if (cm != null) {
	        	for (NetworkInfo ni : cm.getAllNetworkInfo()) {
	            	if ((ni.getTypeName().equalsIgnoreCase("WIFI") 
	                    || ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                    && ni.isConnected() && ni.isAvailable()) {
	                	connected = true;
	            	}
	        	}
	    	}
	    	return connected;
		}
	    
	    // ****************************************** BEGIN 			NOTIFICATIONS
	    public void ZakaziNotifikaciju(int posle)
	    {
	    	// Schedules the standard reminder after posle seconds.
	    	NotifikacijaStandardna("",0,posle);
	    }
	    
	    public void NotifikacijaStandardna(String textNotif1,int idNot1,int posle)
	    {
	    	Log.i("UNITY", "ZAKAZUJE NOTIFIKACIJU za sekundi : "+posle);
	    	// Used as the PendingIntent request code; CancelNotification rebuilds the intent with
	    	// the same code to find this alarm, and BrisiSveNotifikacije passes 100.
	    	int idNot=100;
	    	// Seconds become milliseconds as a long, so posle = 30 gives 30000 ms and large values
	    	// don't overflow int.
	    	long finalnoVreme=posle*1000L;
	       	String textNotif = "Collect your free coins now!!!";
	       	
	    		// A negative delay schedules nothing; zero schedules for the current time, which
	    		// fires at once.
	    		if (finalnoVreme >=0)
	        	{
	        		//Pravi notifikaciju
	        		Intent intent = new Intent(this, MyReceiver.class);
	        		String subjectKey = "subject_key";
	        		intent.putExtra(subjectKey, textNotif);
	        		intent.putExtra("id", idNot);
	        		AlarmManager alarmMgr = (AlarmManager)getSystemService(Activity.ALARM_SERVICE);
	        		// With flags 0 an existing matching PendingIntent is returned as is, and set
	        		// with the same PendingIntent replaces any earlier alarm, so one reminder is
	        		// pending at a time.
	        		PendingIntent alarmIntent = PendingIntent.getBroadcast(this, idNot, intent, 0);
	        		// RTC_WAKEUP counts in wall-clock time and wakes the device when it fires.
	        		alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+finalnoVreme , alarmIntent);
	        		Log.i("Unity", "Notif je --->"+textNotif+" za vreme "+finalnoVreme+ " id je:  "+subjectKey);
	            }

	        
	    }

	    public void izbrisiNotifikaciju(int idNotifikacije)
	    {
	    	NotificationManager NM= (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
	    	if ( Context.NOTIFICATION_SERVICE != null ) 
	    	{
	        	// CancelNotification stops an alarm not yet fired; NM.cancel removes a
	        	// notification already posted under this id.
	        	CancelNotification(idNotifikacije);
	        	NM.cancel(idNotifikacije);
	        	Log.i("Unity", "Brisem notif. Sve");
	    	}
	    }
	    
	    public void CancelNotification(int id) {
	        AlarmManager alarmMgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	        // Intents match on component and action, not extras, so this bare intent with the same
	        // request code finds the PendingIntent made in NotifikacijaStandardna.
	        Intent intent = new Intent(this, MyReceiver.class);
	        
	        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, id, intent, 0);
	        // Both the PendingIntent and its alarm are cancelled, so the broadcast no longer
	        // fires.
	        alarmIntent.cancel();
	        alarmMgr.cancel(alarmIntent);
	        
	        
	    }

	    
	    public void BrisiSveNotifikacije(String s)
	    {
	    	// Cancels id 100, the request code NotifikacijaStandardna always schedules with.
	    	izbrisiNotifikaciju(100);
	    	
	    }
	    
	    // ****************************************** END 			 NOTIFICATIONS
	
		
}
