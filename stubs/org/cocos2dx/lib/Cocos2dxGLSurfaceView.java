// Stand-in for the Cocos2d-x engine's GL surface: no renderer, it shows one plain colour, and
// events queued for the GL thread run on the main looper instead.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 48, 64));
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    public void queueEvent(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
