/*
 * Runs a native game engine from a GLSurfaceView render loop and connects it to Android sound,
 * accelerometer, keyguard and network services. The constructor registers 27 effect sounds and 30
 * anthem sounds with SoundManagerMP and subscribes to the accelerometer. onSensorChanged stores
 * tilt values, and each onDrawFrame scales them and passes them to OgreActivityJNI.nativeRender.
 * Each frame also sends the engine which sounds are playing, then reads back sound commands, a
 * volume level, ad, full-version and rate-it flags, and per-sound volume factors, and applies
 * them. Public pause, lock, ad, stop and close flags decide how much of each frame runs.
 */
package com.lorvoTor.SummerGamesLite;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyRenderer implements GLSurfaceView.Renderer, SensorEventListener {

	private boolean assetOK = false;
	private boolean initOK = false;
	Context context = null;
	/**
	 * Any nonzero value makes onDrawFrame return before doing any work. A positive value is
	 * overwritten with 2 there; a negative value is left as it is.
	 */
	public volatile int ineedtoclose = 0;
	public boolean isonpause2 = false;
	public SoundManagerMP mSoundManager = null;	
	public boolean adViewVisible = false;
	public boolean isOnPause = false;
	public boolean isOnLock = false;
	public boolean isOnAd = false;
	public boolean isOnStop = false;
	public boolean isAdLoaded = false;
	public boolean reloadAd = true;
	/**
	 * Also picks the network poll interval in onDrawFrame: every 31st frame while false, every
	 * 151st while true.
	 */
	public volatile boolean bNetworkAvailable =false;
    public GLSurfaceView glsurface = null;
    public AssetManager assetMgr = null;
	private int width;
	private int height;
	private SensorManager mSensorManager = null;
	private Sensor mAccelerometer = null;
	private float acceleroY = 0;
	private float acceleroZ = 0;
	/**
	 * 27 effect channels (0 to 26) plus channel 27, which carries play and stop commands for the
	 * anthem set rather than a sound of its own.
	 */
	private int NBSOUND=28;
	/**
	 * Matches the 30 anthem slots registered in the constructor and the stop loop in onDrawFrame.
	 */
	private int NBSOUNDHYMNE=30;
	private int language = 0;
	private float fDeviceInch = 5.0f;
	/**
	 * Frame counter for network polling, reset to 0 after each check.
	 */
	private int inetwork=0;
    public volatile boolean showAd=false;
    public volatile boolean askrateit=false;
    public volatile boolean fullversion2=false;
	// Ad init state, 0 before init, 1 while it is pending, 2 when done; isAdAsked is set once the
	// five ad slots were asked for.
    public volatile int AdmobInitialized=0;
    public volatile boolean isAdAsked=false;
	
	/**
	 * mSoundManager is still null at this point because of its field initializer, so the sound
	 * registration block runs on every construction. Each index here is the channel number the
	 * engine uses in onDrawFrame; whether a channel loops is decided there, not here.
	 */
	public MyRenderer(int width,int height, Context context, int language, float fDeviceInch)
	{
		this.width=width;
		this.height=height;

		this.context=context;
		this.language=language;
		this.fDeviceInch=fDeviceInch;
		if (mSoundManager == null)
		{
			mSoundManager = new SoundManagerMP();
			mSoundManager.initSounds(this.context);
		
			mSoundManager.addSound(0, R.raw.empty);
			mSoundManager.addSound(1, R.raw.bouton1);
			mSoundManager.addSound(2, R.raw.speedracerloopb);
			mSoundManager.addSound(3, R.raw.pret);
			mSoundManager.addSound(4, R.raw.pan);
			mSoundManager.addSound(5, R.raw.pan2);
			mSoundManager.addSound(6, R.raw.redcarpetvictoryloopa);
			mSoundManager.addSound(7, R.raw.redcarpetvictoryloopc);
			mSoundManager.addSound(8, R.raw.ambiance);
			mSoundManager.addSound(9, R.raw.houra);
			mSoundManager.addSound(10, R.raw.gallop);
			mSoundManager.addSound(11, R.raw.nage2);
			mSoundManager.addSound(12, R.raw.aviron);
			mSoundManager.addSound(13, R.raw.dive);
			mSoundManager.addSound(14, R.raw.sword);
			mSoundManager.addSound(15, R.raw.arrow);
			mSoundManager.addSound(16, R.raw.arg);
			mSoundManager.addSound(17, R.raw.objfall);
			mSoundManager.addSound(18, R.raw.coins);
			mSoundManager.addSound(19, R.raw.poppy11);
			mSoundManager.addSound(20, R.raw.poppy05);
			mSoundManager.addSound(21, R.raw.bip03);
			mSoundManager.addSound(22, R.raw.jingle1);
			mSoundManager.addSound(23, R.raw.successelegant16);
			mSoundManager.addSound(24, R.raw.glossyfail02);
			mSoundManager.addSound(25, R.raw.redcarpetvictorystinger);
			mSoundManager.addSound(26, R.raw.synchroswim);

			mSoundManager.addSoundHYMNE(0, R.raw.hymne00);
			mSoundManager.addSoundHYMNE(1, R.raw.hymne01);
			mSoundManager.addSoundHYMNE(2, R.raw.hymne02);
			mSoundManager.addSoundHYMNE(3, R.raw.hymne03);
			mSoundManager.addSoundHYMNE(4, R.raw.hymne04);
			mSoundManager.addSoundHYMNE(5, R.raw.hymne05);
			mSoundManager.addSoundHYMNE(6, R.raw.hymne06);
			mSoundManager.addSoundHYMNE(7, R.raw.hymne07);
			mSoundManager.addSoundHYMNE(8, R.raw.hymne08);
			mSoundManager.addSoundHYMNE(9, R.raw.hymne09);
			mSoundManager.addSoundHYMNE(10, R.raw.hymne10);
			mSoundManager.addSoundHYMNE(11, R.raw.hymne11);
			mSoundManager.addSoundHYMNE(12, R.raw.hymne12);
			mSoundManager.addSoundHYMNE(13, R.raw.hymne13);
			mSoundManager.addSoundHYMNE(14, R.raw.hymne14);
			mSoundManager.addSoundHYMNE(15, R.raw.hymne15);
			mSoundManager.addSoundHYMNE(16, R.raw.hymne16);
			mSoundManager.addSoundHYMNE(17, R.raw.hymne17);
			mSoundManager.addSoundHYMNE(18, R.raw.hymne18);
			mSoundManager.addSoundHYMNE(19, R.raw.hymne19);
			mSoundManager.addSoundHYMNE(20, R.raw.hymne20);
			mSoundManager.addSoundHYMNE(21, R.raw.hymne21);
			mSoundManager.addSoundHYMNE(22, R.raw.hymne22);
			mSoundManager.addSoundHYMNE(23, R.raw.hymne23);
			mSoundManager.addSoundHYMNE(24, R.raw.hymne24);
			mSoundManager.addSoundHYMNE(25, R.raw.hymne25);
			mSoundManager.addSoundHYMNE(26, R.raw.hymne26);
			mSoundManager.addSoundHYMNE(27, R.raw.hymne27);
			mSoundManager.addSoundHYMNE(28, R.raw.hymne28);
			mSoundManager.addSoundHYMNE(29, R.raw.hymne29);
		}
		mSensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Listening starts at once, so acceleroY and acceleroZ can change before the first frame
		// is drawn.
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	public void allAssetOk() {
		this.assetOK=true;
	}
	
	/**
	 * glsurface and assetMgr must be assigned before the GL thread calls this. The engine is
	 * created before its window is initialised, and the window gets the size given to the
	 * constructor. GLSurfaceView calls this again whenever it recreates the EGL context, so both
	 * native calls can run more than once.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		System.out.println("XXXXXXXXXXXXXXX   onSurfaceCreated  XXXXXXXXXXX");

		// Ogre stuff here
		SurfaceHolder holder = glsurface.getHolder();
		Surface surface = holder.getSurface();
		System.out.println(surface.isValid());
		OgreActivityJNI.create(assetMgr);
		OgreActivityJNI.initWindow(surface, width, height, language, fDeviceInch);
	}
	
	/**
	 * The new size is not passed to the engine; it keeps the constructor's width and height.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		System.out.println("XXXXXXXXXXXXXXX   onSurfaceChanged  XXXXXXXXXXX");
	}
	
	public void onDrawFrame(GL10 gl)
	{
		// Lock state is recomputed from the keyguard on every frame, not kept between frames.
		isOnLock=false;
	    KeyguardManager myKM = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
	    if( myKM.isKeyguardLocked() ) 
	    { 
	    	isOnLock=true;
	    }
	    
// die properly
		if (ineedtoclose != 0)
		{
			if (ineedtoclose > 0) ineedtoclose = 2;
			return;
		}
		// While the activity is paused only the sound is muted; the engine gets nothing.
		if (isonpause2==true) { myMute(); return; }


		// Scales tilt to integers, and the cast truncates toward zero. For example, acceleroY =
		// -0.5 gives r = -160, and acceleroZ = 0.2 gives s = 54.
		int r= (int) (acceleroY * 320);
		int s= (int) (acceleroZ * 270);
		
		// When there is no sound manager, the engine is told that every channel is silent (all
		// zeros).
		int [] isplaying= new int[NBSOUND];
		if (mSoundManager != null) isplaying=mSoundManager.getIsPlaying();

        // Only rendering and play-state reporting are skipped while paused or locked; the sound,
        // volume, ad and network queries below still run.
        if(isOnPause==false && isOnLock==false)
        {
			for (int j=0; j < NBSOUND; ++j)
			{
				OgreActivityJNI.nativeSetisp(j,isplaying[j]);
			}

			OgreActivityJNI.nativeRender(r, s);
        }


		// Per channel, 1 means play and 2 means stop; any other value is ignored. t2 totals the
		// commands, so when every channel returns 0 the dispatch below is skipped.
		int[] s2=new int[NBSOUND];
		int t2 = 0;
		
		for (int j=0; j < NBSOUND; ++j)
		{
			s2[j]=OgreActivityJNI.nativeGetSound(j);
			t2+=s2[j];
		}
		// Anthem index, used only when channel 27 asks for play.
		int h=OgreActivityJNI.nativeGetHymne();

		// Channels 2, 6, 7, 8, 10, 11, 12, 19, 20 and 26 start looped; the others play once.
		if (mSoundManager != null && t2>0)
		{
			if (s2[0] == 1) mSoundManager.playSound(0);
			if (s2[0] == 2) mSoundManager.stopSound(0);
			if (s2[1] == 1) mSoundManager.playSound(1);
			if (s2[1] == 2) mSoundManager.stopSound(1);
			if (s2[2] == 1) mSoundManager.playLoopedSound(2);
			if (s2[2] == 2) mSoundManager.stopSound(2);
			if (s2[3] == 1) mSoundManager.playSound(3);
			if (s2[3] == 2) mSoundManager.stopSound(3);
			if (s2[4] == 1) mSoundManager.playSound(4);
			if (s2[4] == 2) mSoundManager.stopSound(4);
			if (s2[5] == 1) mSoundManager.playSound(5);
			if (s2[5] == 2) mSoundManager.stopSound(5);
			if (s2[6] == 1) mSoundManager.playLoopedSound(6);
			if (s2[6] == 2) mSoundManager.stopSound(6);
			if (s2[7] == 1) mSoundManager.playLoopedSound(7);
			if (s2[7] == 2) mSoundManager.stopSound(7);
			if (s2[8] == 1) mSoundManager.playLoopedSound(8);
			if (s2[8] == 2) mSoundManager.stopSound(8);
			if (s2[9] == 1) mSoundManager.playSound(9);
			if (s2[9] == 2) mSoundManager.stopSound(9);
			if (s2[10] == 1) mSoundManager.playLoopedSound(10);
			if (s2[10] == 2) mSoundManager.stopSound(10);
			if (s2[11] == 1) mSoundManager.playLoopedSound(11);
			if (s2[11] == 2) mSoundManager.stopSound(11);
			if (s2[12] == 1) mSoundManager.playLoopedSound(12);
			if (s2[12] == 2) mSoundManager.stopSound(12);
			if (s2[13] == 1) mSoundManager.playSound(13);
			if (s2[13] == 2) mSoundManager.stopSound(13);
			if (s2[14] == 1) mSoundManager.playSound(14);
			if (s2[14] == 2) mSoundManager.stopSound(14);
			if (s2[15] == 1) mSoundManager.playSound(15);
			if (s2[15] == 2) mSoundManager.stopSound(15);
			if (s2[16] == 1) mSoundManager.playSound(16);
			if (s2[16] == 2) mSoundManager.stopSound(16);
			if (s2[17] == 1) mSoundManager.playSound(17);
			if (s2[17] == 2) mSoundManager.stopSound(17);
			if (s2[18] == 1) mSoundManager.playSound(18);
			if (s2[18] == 2) mSoundManager.stopSound(18);
			if (s2[19] == 1) mSoundManager.playLoopedSound(19);
			if (s2[19] == 2) mSoundManager.stopSound(19);
			if (s2[20] == 1) mSoundManager.playLoopedSound(20);
			if (s2[20] == 2) mSoundManager.stopSound(20);
			if (s2[21] == 1) mSoundManager.playSound(21);
			if (s2[21] == 2) mSoundManager.stopSound(21);
			if (s2[22] == 1) mSoundManager.playSound(22);
			if (s2[22] == 2) mSoundManager.stopSound(22);
			if (s2[23] == 1) mSoundManager.playSound(23);
			if (s2[23] == 2) mSoundManager.stopSound(23);
			if (s2[24] == 1) mSoundManager.playSound(24);
			if (s2[24] == 2) mSoundManager.stopSound(24);
			if (s2[25] == 1) mSoundManager.playSound(25);
			if (s2[25] == 2) mSoundManager.stopSound(25);
			if (s2[26] == 1) mSoundManager.playLoopedSound(26);
			if (s2[26] == 2) mSoundManager.stopSound(26);
			if (s2[27] == 1) mSoundManager.playSoundHYMNE(h);
			// Stop ignores h. It stops every anthem slot that getIsPlayingHYMNE reports as
			// playing.
			if (s2[27] == 2)
			{			
				int [] isplayingHYMNE= mSoundManager.getIsPlayingHYMNE();
				for (int j=0; j < NBSOUNDHYMNE; ++j)
				{
					if (isplayingHYMNE[j]>0) mSoundManager.stopSoundHYMNE(j);
				}
			}
			
		}
		
// volume		
		int volume  = OgreActivityJNI.nativeGetVolume();
		
		// Levels 1, 2 and 3 map to volumes 0.0, 0.3 and 0.7. Any other value leaves the current
		// volume unchanged.
		if (volume ==1)
		{
			mSoundManager.setVolume(0.0f);
		}
		if (volume ==2)
		{
			mSoundManager.setVolume(0.3f);
		}
		if (volume ==3)
		{	
			mSoundManager.setVolume(0.7f);
		}
// ad
		if (OgreActivityJNI.nativeGetShowAd()==1)
		{
			System.out.println("ZZZshowAd");
			showAd=true;
		}
		if (OgreActivityJNI.nativeGetFullversion()==1)
		{
			System.out.println("ZZZfullversion2");
			fullversion2=true;
		}
		if (OgreActivityJNI.nativeGetRateIt()==1)
		{
			System.out.println("ZZZaskrateit");
			askrateit=true;
		}
// internet
		if (bNetworkAvailable==false)
		{
			inetwork = inetwork+1;
			if (inetwork >30)
			{
				inetwork=0;
				if(!isNetworkAvailable(context))
				{
					OgreActivityJNI.nativeSetAskInternetRequired(1);
					bNetworkAvailable=false;
				}
				else
				{
					OgreActivityJNI.nativeSetAskInternetRequired(0);
					bNetworkAvailable=true;
				}
			}
		}
		else
		{
			inetwork = inetwork+1;
			if (inetwork > 150)
			{
				inetwork=0;
				if(!isNetworkAvailable(context))
				{
					OgreActivityJNI.nativeSetAskInternetRequired(1);
					bNetworkAvailable=false;
				}
				else
				{
					OgreActivityJNI.nativeSetAskInternetRequired(0);
					bNetworkAvailable=true;
				}
			}
		}

		if (mSoundManager != null)
		{
			// Volume factors come from the engine only while nothing is pausing, locking, covering
			// or stopping the game. In any of those states every channel is muted for this frame
			// instead.
			if (!isOnPause && !isOnLock && !isOnAd && !isOnStop)
			{		
				float [] factors= new float[NBSOUND];
				for (int j=0; j < NBSOUND; ++j)
				{
					factors[j]=OgreActivityJNI.nativePostRender(j);
				}
				mSoundManager.setFactorVolume(factors);
				// The anthem factor is fixed at full; the engine's factor for channel 27 goes only
				// into the effect array.
				mSoundManager.setFactorVolumeHYMNE(1.0f);
			}
			else
			{
				myMute();
			}
			
			if (ineedtoclose > 0)
			{
				if (mSoundManager != null)
				{
					mSoundManager.cleanup();
					initOK = false;
				}
			}
		}
		if (ineedtoclose > 0) ineedtoclose = 2;
	}
	
	/**
	 * Sets factors to zero rather than stopping playback, so sounds keep running silently. A later
	 * frame that reaches the normal branch restores the engine's factors.
	 */
	public void myMute()
	{
		if (mSoundManager != null)
		{
			float [] factors= new float[NBSOUND];
			for (int j=0; j < NBSOUND; ++j)
			{
				factors[j]=0.0f;
			}
			mSoundManager.setFactorVolume(factors);
			mSoundManager.setFactorVolumeHYMNE(0.0f);
		}
	}
	
	/**
	 * Sets only isOnPause; isOnStop is left as it is, while onResume clears both.
	 */
	public void onPause()
	{
		    System.out.println("XXXXXXXXXXXXXXX   onPause3  XXXXXXXXXXX");
			isOnPause=true;

	}
	
	public void onResume()
	{
		    System.out.println("XXXXXXXXXXXXXXX   onResume3  XXXXXXXXXXX");
			isOnPause=false;
			isOnStop=false;

	}

	public void onAccuracyChanged(Sensor sensor, int accuracy){
	}

	/**
	 * Flips the sign of values[1] based on which way gravity points along X. For example, values =
	 * (9, 2, …) gives acceleroY = -2, and values = (-9, 2, …) gives 2. A values[0] of exactly 0
	 * takes the non-negated branch.
	 */
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
		      if(event.values[0]>0.0f)
		      {
		    	  acceleroY = -event.values[1];
		      }
		      else
		      {
		    	  acceleroY = event.values[1];
		      }
		    }
		    if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
		      // Near zero when gravity lies along X, either way. For example, values[0] = 9.8 or -9.8 gives 0.2.
		      acceleroZ = 10.0f-Math.abs(event.values[0]);
		    }
	}
	
	/**
	 * Returns true only when a context is given and the active network exists and reports itself
	 * connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    if (context == null)
	    {
	    	return false;
	    }
	    else
	    {
		    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		    if (networkInfo != null && networkInfo.isConnected()) {
		        return true;
		    }
	    }
	    return false;
	}


}
