/*
 * Hosts a native game inside a fullscreen GL view, loading the native library when the class loads
 * and coordinating the game with the ads SDK, the store and the quit flow. onCreate builds the
 * view and starts a background polling thread. After a one-second wait that thread posts code 1 to
 * attach the view, then loops over flags on the renderer and turns them into message codes for a
 * main-thread Handler, which initializes ads, loads and shows interstitials, or opens the rate
 * prompt. Renderer fields such as showAd, askrateit, AdmobInitialized, isAdAsked and isOnAd are
 * read and written by both threads. Quitting goes through the back-button dialog and myQuit, which
 * waits for the renderer before finishing.
 */
package com.lorvoTor.SummerGamesLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.Locale;

/**
 * As a Runnable, the activity is also the body of the polling thread that launchWait starts.
 */
public class MyActivity extends Activity implements Runnable
{
    private GLSurfaceView mGLView=null;
	private MyGLSurfaceView myGLView=null;
	/**
	 * Volatile because it is written on the main thread (onCreate, onDestroy, myQuit) and read by
	 * the polling thread's loop.
	 */
	private volatile boolean needtoclose=false;
	/**
	 * When true, loadAd requests one shared unit id for all five slots instead of their own ids.
	 */
	private Boolean testModeAd=false;
	/**
	 * Five interstitial slots, filled by loadAd's load callback and emptied by setInterstialNull;
	 * showAd uses the highest-numbered slot that is filled.
	 */
	private InterstitialAd interstitial1=null;
	private InterstitialAd interstitial2=null;
	private InterstitialAd interstitial3=null;
	private InterstitialAd interstitial4=null;
	private InterstitialAd interstitial5=null;
	/**
	 * Set in onCreate and passed as the context to MobileAds.initialize and InterstitialAd.load
	 * from the handler.
	 */
	Activity myactivity=null;
	/**
	 * Code chosen from the locale in onCreate; it selects the strings in the Message methods, and
	 * any code without a branch there gets English.
	 */
	private int language=0;
	private float fDeviceInch = 5.0f;//Default inch size is 5.0
	/**
	 * Set only when the native library fails to load in the static block below.
	 */
	public static boolean reinstallmessage=false;
	private String STORENAME = "GooglePlayStore";//Google Play Store
	/**
	 * The rate dialog tries MarketLink plus RateappName first and falls back to WebLink plus
	 * RateappName.
	 */
	private String MarketLink = "market://details?id=";
	private String WebLink = "https://play.google.com/store/apps/details?id=";
	private String RateappName = "com.lorvoTor.SummerGamesLite"; //For free version
	private String FullappName = "com.lorvoTor.SummerGamesHeroes"; //For full version
	 
   static {
        System.out.println("Loading Application...");
		// Runs once, when the class is loaded; a missing library is caught so class loading does
		// not fail, and only the flag records it.
		try{
		    System.loadLibrary("SummerGamesLite");
		}catch( UnsatisfiedLinkError e ) {
			reinstallmessage=true;
		}
    }
	
	/**
	 * Codes 13, 4, 8 and 0 have no branch here, so they get the English text.
	 */
	private String MessageRateIt(int mylang)
	{
		if(mylang==1)
			return "在"+STORENAME+"提供反馈可解锁一个新的免费(运动)项目。";
		if(mylang==31)
			return "在"+STORENAME+"提供回饋可解鎖一個新的免費(運動)項目。";
		if(mylang==9)
			return "Voulez vous laisser un commentaire sur le  "+STORENAME +" pour débloquer la nouvelle épreuve?";
		if(mylang==7)
			return "新しい無料（競技）イベントをアンロックするために"+STORENAME + "にフィードバックを送ろう。";
		if(mylang==2)
			return "Оставьте свой комментарий в " + STORENAME + "" + " чтобы деблокировать новое (атлетическое) событие.";
		if(mylang==6)
			return STORENAME+"에서 피드백을 남기고 새 무료 (스포츠) 이벤트를 잠금 해제하세요. ";
		return "Give your feedback on "+STORENAME+" to unlock a new free single event.";
    }
	
	/**
	 * Built during field initialization, so it uses the main thread's looper and handleMessage
	 * runs on the main thread; codes are 1 attach the view, 3 start the ads SDK, 4 load all slots,
	 * 5 show an ad, 6 show the rate dialog.
	 */
	private Handler handler = new Handler()
	{  
		@Override  
		public void handleMessage(Message msg)
		{
			if(msg.what == 1)
			{
				setContentView(mGLView);
			}
			else if(msg.what == 3)
			{
				System.out.println("ZZZZZZZZZZZ asking onInitializationComplete...");
				// Setting 1 stops scanFunction from posting code 3 again; the completion
				// callback's 2 is what lets scanFunction post code 4.
				myGLView.mRenderer.AdmobInitialized=1;
				MobileAds.initialize(myactivity,new OnInitializationCompleteListener()
				{
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
						System.out.println("ZZZZZZZZZZZ onInitializationComplete");
						myGLView.mRenderer.AdmobInitialized=2;
					}
				});
			}
			else if(msg.what == 4)
			{
				// All five slots are requested at once, after the SDK reports that it is ready.
				loadAd(1);
				loadAd(2);
				loadAd(3);
				loadAd(4);
				loadAd(5);
			}
			else if(msg.what == 5)
			{
				showAd();
			}
			else if(msg.what == 6)
			{
				onRateitPressed();
			}
		}
	};
	
    /**
     * Builds the view but does not show it; the placeholder layout stays until the polling thread
     * posts code 1 about a second later.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// When the screen is off, the activity finishes and marks needtoclose, yet onCreate still
		// runs to the end; the thread then returns after posting code 1.
		if (!pm.isScreenOn())
		{
			System.out.println("Closing app on PowerManager.isScreenOn==false");
			finish();
			needtoclose=true;		    	
		}
		// Window features must be requested before content is set, or Android throws, so this
		// comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
   		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
        myactivity=this;

	    File path = this.getDir("Data", Context.MODE_PRIVATE);
	    System.out.println("XXXXXXXXXXXXXXX   Path  XXXXXXXXXXX"  + path.getAbsolutePath() );
		
    	// The thread starts before myGLView is assigned below; its one-second sleep gives onCreate
    	// time to create the view, and if it is still null, run stops the thread.
    	launchWait();
		
		Display display = getWindowManager().getDefaultDisplay();
		
		language=0;
		// Later checks override earlier ones; for language zh with country TW, this line sets 1
		// and then the Taiwan check sets 31.
		if (Locale.getDefault().getLanguage().equals("zh")) {language=1;} //Chinese
 		if (Locale.getDefault().getLanguage().equals("zh-CN")) {language=1;} //Chinese China
 		if (Locale.getDefault().getLanguage().equals("zh-SG")) {language=1;} //Chinese Singapore
 		if (Locale.getDefault().getLanguage().equals("zh") && Locale.getDefault().getCountry().equals("HK")) {language=31;} //Chinese Hong Kong
 		if (Locale.getDefault().getLanguage().equals("zh") && Locale.getDefault().getCountry().equals("TW")) {language=31;} //Chinese Taiwan
 		if (Locale.getDefault().getLanguage().equals("fr")) {language=9;} //French
 		if (Locale.getDefault().getLanguage().equals("fr_FR")) {language=9;} //French
 		if (Locale.getDefault().getLanguage().equals("fr-CA")) {language=9;} //French Canadian
 		if (Locale.getDefault().getLanguage().equals("ja")) {language=7;} //Japanese
 		if (Locale.getDefault().getLanguage().equals("ja_JP")) {language=7;} //Japanese 
 		if (Locale.getDefault().getLanguage().equals("es")) {language=13;} //Spanish
 		if (Locale.getDefault().getLanguage().equals("de")) {language=4;} //German
 		if (Locale.getDefault().getLanguage().equals("ru")) {language=2;} //Russian
 		if (Locale.getDefault().getLanguage().equals("ko")) {language=6;} //Korean
 		if (Locale.getDefault().getLanguage().equals("ko_KR")) {language=6;} //Korean

		try {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Pixels divided by dots per inch gives inches, so 1080/420 ≈ 2.57 and 1920/420 ≈
			// 4.57, and the diagonal sqrt(6.61 + 20.90) ≈ 5.24.
			float x = dm.widthPixels / dm.xdpi;
			float y = dm.heightPixels / dm.ydpi;
			fDeviceInch = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		} catch (Throwable t) {
			// Any failure while reading the metrics keeps the 5.0 default.
			fDeviceInch = 5.0f;
		}
		
        System.out.println("Creating GLES SurfaceView...");

		// Both fields hold the same object; mGLView is attached by code 1, and myGLView gives the
		// polling thread and the callbacks access to the renderer.
		mGLView = myGLView= new MyGLSurfaceView(this,display.getWidth(),display.getHeight(),language,fDeviceInch);

    }
	
	 private void launchWait()
	 {  
		 new Thread(this).start();
	 }  
	 
	 /**
	  * Polling thread. Its loop ends only when needtoclose is set, by myQuit, onDestroy or a missing view.
	  */
	 public void run()
	 {  
		// The sleep both delays showing the GL view and gives onCreate time to assign myGLView.
		try { Thread.sleep(1000); } catch( InterruptedException v ) { v.printStackTrace();}
		returnServiceResponse(1);/*start glview*/
		if (needtoclose) return;
			
		if(myGLView!=null)
		{
			// Runs the renderer's allAssetOk on the polling thread, before any flag is scanned.
			myGLView.myinit();
			returnServiceResponse(3);/*initialize Admob*/
		}
		else
		{
			System.out.println("Need to close cause no GLView");
			needtoclose=true;
		}
			
		while(!needtoclose)
		{
			scanFunction();
		}
	 }
	 

	private void scanFunction()
	{
		// Each request flag is cleared before its code is posted, so one request from the renderer
		// posts only one message.
		if(myGLView.mRenderer.showAd)
		{
			myGLView.mRenderer.showAd=false;
			returnServiceResponse(5);/*show ad*/
		}

		if(myGLView.mRenderer.askrateit)
		{
			myGLView.mRenderer.askrateit=false;
			returnServiceResponse(6);/*show rateit message*/
		}
		if(myGLView.mRenderer.fullversion2)
		{
			myGLView.mRenderer.fullversion2=false;
			returnServiceResponse(7);
		}
		
		// Ad init is requested only while the network is up and ads have not been asked for yet.
		// Set to 1 before posting, so that code 3 is posted once, not on every loop until the main
		// thread handles it.
		if( !myGLView.mRenderer.isAdAsked && myGLView.mRenderer.bNetworkAvailable && myGLView.mRenderer.AdmobInitialized==0)
		{
			myGLView.mRenderer.AdmobInitialized=1;
			returnServiceResponse(3);/* call AdmobInitialize */
		}
		// Once the SDK callback sets 2, setting isAdAsked makes both checks false, so the five
		// slots are loaded only once from here.
		if( !myGLView.mRenderer.isAdAsked && myGLView.mRenderer.bNetworkAvailable && myGLView.mRenderer.AdmobInitialized==2)
		{
			myGLView.mRenderer.isAdAsked=true;//becomes true here
			returnServiceResponse(4);/* admob initialized AND loadAd */
		}
	}
	
  /**
   * Lets the polling thread hand work to the main thread, where the ads SDK and dialogs are used.
   */
  public void returnServiceResponse(int arg)
  {  
    handler.sendEmptyMessage(arg);
  }
  
  /**
   * inumber 1 to 5 picks the unit id and the slot; any other value requests unit 1 but stores the
   * result in no slot. The load, show and dismiss callbacks keep each slot cycling: loaded, shown,
   * emptied, reloaded.
   */
  public void loadAd(final int inumber)
  {
	System.out.println("ZZZZZZZZZZZ Loading ad"+Integer.toString(inumber));
 
	String myad="ca-app-pub-0000000000000000/AD_UNIT_ID_1";
	if(inumber==2) myad="ca-app-pub-0000000000000000/AD_UNIT_ID_2";
	if(inumber==3) myad="ca-app-pub-0000000000000000/AD_UNIT_ID_3";
	if(inumber==4) myad="ca-app-pub-0000000000000000/AD_UNIT_ID_4";
	if(inumber==5) myad="ca-app-pub-0000000000000000/AD_UNIT_ID_5";
	if(testModeAd) myad="ca-app-pub-3940256099942544/1033173712";
    AdRequest adRequest = new AdRequest.Builder().build();

    // Load an ad.
     InterstitialAd.load(myactivity, myad, adRequest, new InterstitialAdLoadCallback()
	 {
        @Override
        public void onAdLoaded(InterstitialAd mInterstitialAd) {
            System.out.println("XXXXXXXXXXXXXXX   adloaded"+Integer.toString(inumber)+"  XXXXXXXXXXX");
			// The content callback is attached before the ad is stored, so every ad that showAd
			// can show reports its outcome back.
			mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when fullscreen content is dismissed.
					System.out.println("The ad was dismissed.");
					setInterstialNull(inumber);
					// Dismissal reloads the same slot, so a slot that has been shown is filled
					// again for a later showAd.
					loadAd(inumber);
					myGLView.mRenderer.isOnAd=false;
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					// Called when fullscreen content failed to show. isOnAd is cleared, as no ad is on
					// screen to be dismissed.
					setInterstialNull(inumber);
					System.out.println("The ad failed to show.");
					myGLView.mRenderer.isOnAd=false;
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Called when fullscreen content is shown.
					// Make sure to set your reference to null so you don't
					// show it a second time.
					setInterstialNull(inumber);
					System.out.println("The ad was shown.");
				}
			});
			
			// inumber is final so that each callback fills or empties the slot it was loaded for.
			if(inumber == 1) interstitial1=mInterstitialAd;
			else if(inumber == 2) interstitial2=mInterstitialAd;
			else if(inumber == 3) interstitial3=mInterstitialAd;
			else if(inumber == 4) interstitial4=mInterstitialAd;
			else if(inumber == 5) interstitial5=mInterstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Reset the interstial AD and load it again
			setInterstialNull(inumber);
            // The failed slot is requested again right away from inside its own callback, with no
            // wait between attempts.
            loadAd(inumber);
        }
    });
  }
  
	public void setInterstialNull(final int inumberp)
	{
		if(inumberp == 1) interstitial1=null;
		else if(inumberp == 2) interstitial2=null;
		else if(inumberp == 3) interstitial3=null;
		else if(inumberp == 4) interstitial4=null;
		else if(inumberp == 5) interstitial5=null;
	}

   /**
    * Shows the highest-numbered loaded slot and reloads the empty slots above it; for example,
    * when slots 5 and 4 are null and slot 3 is loaded, slot 3 is shown and 5 and 4 are requested.
    * The shown slot itself is refilled by its dismissal callback. When all slots are empty,
    * nothing is shown and all five are requested.
    */
   public void showAd()
   {
	if(interstitial5 != null)
	{
	 System.out.println("XXXXXXXXXXXXXXX   showing Ad5  XXXXXXXXXXX");
     // isOnAd stays true until the dismissal or failure callback clears it.
     myGLView.mRenderer.isOnAd=true;
     interstitial5.show(this);
	}
	else if(interstitial4 != null)
	{
	 System.out.println("XXXXXXXXXXXXXXX   showing Ad4  XXXXXXXXXXX");
     myGLView.mRenderer.isOnAd=true;
     interstitial4.show(this);
     loadAd(5);
	}
	else if(interstitial3 != null)
	{
	 System.out.println("XXXXXXXXXXXXXXX   showing Ad3  XXXXXXXXXXX");
     myGLView.mRenderer.isOnAd=true;
     interstitial3.show(this);
         loadAd(5);
         loadAd(4);
	}
	else if(interstitial2 != null)
		{
		 System.out.println("XXXXXXXXXXXXXXX   showing Ad2  XXXXXXXXXXX");
		 myGLView.mRenderer.isOnAd=true;
		 interstitial2.show(this);
		 loadAd(5);
		 loadAd(4);
		 loadAd(3);
		}
	else if(interstitial1 != null)
	{
	 System.out.println("XXXXXXXXXXXXXXX   showing Ad1  XXXXXXXXXXX");
     myGLView.mRenderer.isOnAd=true;
     interstitial1.show(this);
         loadAd(5);
         loadAd(4);
         loadAd(3);
         loadAd(2);
	}
    else
	{
		 // No ad was ready; isOnAd stays unchanged and the renderer carries on.
		 loadAd(5);
		 loadAd(4);
         loadAd(3);
         loadAd(2);
         loadAd(1);
	}
   }


    @Override
	protected void onPause()
	{
		super.onPause();
		// myGLView may be null when the class failed early, so both lifecycle hooks check it
		// before forwarding.
		if (myGLView!=null)
		{
			myGLView.onPause();
			// The flag tells the renderer that the activity is paused; onResume clears it.
			if(myGLView.mRenderer!=null) myGLView.mRenderer.isonpause2=true;
		}
	}

    @Override
	protected void onResume()
	{
		super.onResume();
		if (myGLView!=null)
		{
			myGLView.onResume();
			if(myGLView.mRenderer!=null) myGLView.mRenderer.isonpause2=false;
		}
		// The flags are set again on each resume, after the window has been recreated or another
		// activity has returned.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Covers the screen-off case from onCreate, finishing the activity before it is shown.
		if (needtoclose)
		{
			System.out.println("Closing app on needtoclose");
			finish();
			needtoclose=true;
		}
	}
	
	@Override
	protected void onStop()
	{
	   System.out.println("XXXXXXXXXXXXXXX   onStop  XXXXXXXXXXX");
	   super.onStop();
	   if(myGLView!=null)
		myGLView.mRenderer.isOnStop=true;			
	}
	
	@Override
	protected void onDestroy()
	{
	   System.out.println("XXXXXXXXXXXXXXX   onDestroy  XXXXXXXXXXX");
       super.onDestroy();
	   // Stops the polling thread also when the activity ends without myQuit.
	   needtoclose=true;
	}
	
	/**
	 * Sets ineedtoclose to 1 and polls every 10 ms on the calling thread (the main thread from the
	 * back dialog) until the renderer raises it above 1. It then releases sound, queues the native
	 * destroy, finishes the activity and stops the polling thread.
	 */
	public void myQuit()
	{
		// Only a 0 is raised to 1, so a second call does not lower a value the renderer has
		// already advanced.
		if(myGLView.mRenderer.ineedtoclose==0) myGLView.mRenderer.ineedtoclose=1;
		System.out.println("XXXXXXXXXXXXXXX   myQuit1  XXXXXXXXXXX");
		while(myGLView.mRenderer.ineedtoclose<=1)
		{
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println("XXXXXXXXXXXXXXX   myQuit2  XXXXXXXXXXX");
		// Cleanup runs only after the renderer has acknowledged the close in the wait loop above.
		if (myGLView.mRenderer.mSoundManager!=null)
		{
			myGLView.mRenderer.mSoundManager.cleanup();
			myGLView.mRenderer.mSoundManager=null;
		}
		
		//Destroy ogre
		Runnable runnableCode = new Runnable()
		{
			@Override
			public void run()
			{
			 System.out.println("XXXXXXXXXXXXXXX   myQuit Runnable 1  XXXXXXXXXXX");

			 OgreActivityJNI.destroy();

			 System.out.println("XXXXXXXXXXXXXXX   myQuit Runnable 2 XXXXXXXXXXX");
			}
		};
		System.out.println("XXXXXXXXXXXXXXX   myQuit3  XXXXXXXXXXX");
		// The runnable is queued, so the native destroy runs after the current click handling
		// returns, which is after finish() has been called.
		handler.post(runnableCode);
		System.out.println("XXXXXXXXXXXXXXX   myQuit4  XXXXXXXXXXX");
		finish();
		System.out.println("XXXXXXXXXXXXXXX   myQuit5  XXXXXXXXXXX");
		needtoclose=true;
	}
	
	/**
	 * Shown from code 6 on the main thread, because the polling thread cannot create dialogs.
	 */
	public void onRateitPressed()
	 {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(MessageRateIt(language));
         builder.setPositiveButton(MessageYes(language), new DialogInterface.OnClickListener()
		 {
			 public void onClick(DialogInterface dialog, int id)
			 {
				 dialog.dismiss();
				 try
				 {
					 // A market: URI needs an installed store app; without one,
					 // ActivityNotFoundException makes the code open the web page instead.
					 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + RateappName)));//link to the GooglePlay store
				 }
				 catch (ActivityNotFoundException anfe)
				 {
					 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebLink + RateappName)));
				 }
				 // The native side is notified after either link has been opened, without waiting
				 // for the user to submit a rating.
				 OgreActivityJNI.nativeSetRateItAccepted();
			 }
		 }
		);
         builder.setNegativeButton(MessageNo(language), new DialogInterface.OnClickListener()
		 {
			 @Override
			 public void onClick(DialogInterface dialog, int id)
			 {
				 dialog.dismiss();
			 }
		 }
		);
         AlertDialog alert = builder.create();
         alert.show();
	}
	
    @Override
    public void onBackPressed() {
         // Replaces the default back action, which would close the activity at once, with a
         // confirmation; only Yes goes through myQuit.
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(MessageQuit(language));
         builder.setPositiveButton(MessageYes(language), new DialogInterface.OnClickListener()
		 {
			 public void onClick(DialogInterface dialog, int id)
			 {
				 dialog.dismiss();
				 myQuit();
			 }
		 }
		);
         builder.setNegativeButton(MessageNo(language), new DialogInterface.OnClickListener()
		 {
			 @Override
			 public void onClick(DialogInterface dialog, int id)
			 {
				 dialog.dismiss();
			 }
		 }
		);
         AlertDialog alert = builder.create();
         alert.show();
    }
	
	/**
	 * Each lookup compares the code in turn, and any code without a branch returns English.
	 */
	private String MessageNo(int mylang)
	{
		if(mylang==1)/*Chinese*/
			return "没有";
		if(mylang==31)/*Chinese Taiwan*/
			return "沒有";
 		if(mylang==9)/*french*/
			return "Non";
 		if(mylang==7)/*Japanese*/
			return "ノー";
 		if(mylang==13)/*spanish*/
			return "No";
  		if(mylang==8)/*italian*/
			return "No";
 		if(mylang==4)/*german*/
			return "Nicht";
 		if(mylang==2)/*russian*/
			return "нет";
 		if(mylang==6)/*korean*/
			return "아니";
		return "No";/*english*/
	}
	
	private String MessageQuit(int mylang)
	{
		if(mylang==1)/*chinese*/
			return "你要退出游戏吗?";
		if(mylang==31)/*chinese*/
			return "你要退出遊戲嗎?";
 		if(mylang==9)/*french*/
			return "Souhaitez-vous quitter le jeu?";
 		if(mylang==7)/*japanese*/
			return "あなたはゲームを終了してもよろしいですか?";
 		if(mylang==13)/*spanish*/
			return "¿Quieres salir del juego?";
 		if(mylang==8)/*italian*/
			return "Vuoi uscire dal gioco?";
  		if(mylang==4)/*german*/
			return "Wollen Sie das Spiel beenden?";
 		if(mylang==2)/*russian*/
			return "Вы хотите выйти из игры?";
 		if(mylang==6)/*korean*/
			return "게임을 그만 하시겠습니까?";
		return "Do you want to quit the game?";/*english*/
	}
	
	private String MessageYes(int mylang)
	{
		if(mylang==1)//chinese
			return "是";
		if(mylang==31)//chinese
			return "是";
 		if(mylang==9)//french
			return "Oui";
 		if(mylang==7)//japanese
			return "はい";
 		if(mylang==13)/*spanish*/
			return "Sí";
  		if(mylang==8)/*italian*/
			return "Sì";
 		if(mylang==4)//german
			return "Ja";
 		if(mylang==2)/*russian*/
			return "да";
 		if(mylang==6)/*korean*/
			return "예";
		return "Yes";//english
	}
}
