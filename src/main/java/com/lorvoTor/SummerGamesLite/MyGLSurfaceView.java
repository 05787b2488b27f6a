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
		// Masking drops the pointer index bits; getActionIndex gives the pointer that went down or up.
		int action = event.getAction() & MotionEvent.ACTION_MASK;/* this only gets the meaningful bits */
		int pointerCount = event.getPointerCount();
	    // Every pointer is sent under its id, which stays the same while its finger is down; on
	    // POINTER_DOWN and POINTER_UP only the changed pointer is reported.
	    for (int i = 0; i < pointerCount; i++) /* simply loop through all the pointers */
	    {
			int id = event.getPointerId(i);
			if(action == MotionEvent.ACTION_MOVE)
				OgreActivityJNI.nativeOnMove(id, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    	if(action == MotionEvent.ACTION_DOWN)
	    		OgreActivityJNI.nativeOnDown(id, (int)(event.getX(i)), (int)(height - event.getY(i)));
		    if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
	    		OgreActivityJNI.nativeOnUp(id, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    	if(action == MotionEvent.ACTION_POINTER_DOWN && i == event.getActionIndex())//works also
				OgreActivityJNI.nativeOnDown(id, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    	if(action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())//works also
		    	OgreActivityJNI.nativeOnUp(id, (int)(event.getX(i)), (int)(height - event.getY(i)));
	    }
		// Consuming every event keeps later MOVE and UP events coming to this view.
		return true;
	}
}
