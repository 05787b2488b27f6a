package com.lorvoTor.SummerGamesLite;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * GL view that owns the renderer and forwards touches to native code.
 */
class MyGLSurfaceView extends GLSurfaceView
{
	MyRenderer mRenderer = null;
	protected Surface lastSurface = null;
	public boolean wndCreate = false;
	private int width;
	private int height;
	private int language=0;
	private float fDeviceInch = 5.0f;//Default inch size is 5.0
	private boolean paused=false;

	/**
	 * mywidth and myheight are display sizes. height is later used to flip touch Y.
	 */
	public MyGLSurfaceView(Context context,int mywidth,int myheight,int mylang,float mydeviceinch)
	{
		super(context);
		width=mywidth;
		height=myheight;
		language=mylang;
		fDeviceInch=mydeviceinch;
		mRenderer = new MyRenderer(width,height,context,language,fDeviceInch);
		if(mRenderer!=null)
		    setRenderer(mRenderer);
	    
	    // The renderer gets a back-reference to this view and the asset manager, unless one was
	    // already set.
	    mRenderer.glsurface=this;
	    if(mRenderer.assetMgr==null) mRenderer.assetMgr=getResources().getAssets();	    
	}
	
	public void myinit()
	{
		if(mRenderer!=null)
		{
			mRenderer.allAssetOk();
		}
	}

    public void onPause()
    {
		paused=true;
		if(mRenderer!=null) mRenderer.onPause();
    }
	
    public void onResume()
    {
		paused=false;
		if(mRenderer!=null) mRenderer.onResume();
    }

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP compare equal for
		// any pointer.
		int action = event.getAction() & MotionEvent.ACTION_MASK;/* this only gets the meaningful bits */
		int pointerCount = event.getPointerCount();
	    // Every pointer in the event is sent under its index i, so on POINTER_DOWN and POINTER_UP
	    // all current pointers are reported, not only the changed one.
	    for (int i = 0; i < pointerCount; i++) /* simply loop through all the pointers */
	    {
			if(action == MotionEvent.ACTION_MOVE)
				OgreActivityJNI.nativeOnMove(i, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    	if(action == MotionEvent.ACTION_DOWN)
	    		OgreActivityJNI.nativeOnDown(i, (int)(event.getX(i)), (int)(height - event.getY(i)));
		    if(action == MotionEvent.ACTION_UP)
	    		OgreActivityJNI.nativeOnUp(i, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    	if(action == MotionEvent.ACTION_POINTER_DOWN)//works also
				OgreActivityJNI.nativeOnDown(i, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    	if(action == MotionEvent.ACTION_POINTER_UP)//works also
		    	OgreActivityJNI.nativeOnUp(i, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    }
		// Consuming every event keeps later MOVE and UP events coming to this view.
		return true;
	}
}
