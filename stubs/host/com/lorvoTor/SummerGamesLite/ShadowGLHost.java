// Stand-in for Android's GL host: under Robolectric a GLSurfaceView has no surface and no GL thread.
// This shadow gives the view a Surface and, once the view is attached to a window, calls its
// renderer from a thread of its own as the GL thread does: onSurfaceCreated once, then onDrawFrame
// about 60 times a second until the view is detached, which releases the surface. It draws
// nothing.
package com.lorvoTor.SummerGamesLite;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLHost extends ShadowGLSurfaceView {
	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private Thread glThread;
	private final Surface surface = new Surface(new SurfaceTexture(false));
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Surface getSurface() {
			return surface;
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (renderer == null || glThread != null) return;
		glThread = new Thread(new Runnable() {
			@Override
			public void run() {
				renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
				try {
					while (view.isAttachedToWindow()) {
						renderer.onDrawFrame(null);
						Thread.sleep(16);
					}
				} catch (InterruptedException e) {
				} finally {
					surface.release();
				}
			}
		}, "GLThread");
		glThread.start();
	}
}
