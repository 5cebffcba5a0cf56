/*
 * Forwards native events to the game's JavaScript by calling the global window['_bridge_action_']
 * function. Each call is queued on the GL surface view's event queue, so it runs on the renderer
 * thread. Every argument is escaped to stay inside a single-quoted string literal.
 */
package org.cocos2dx.external;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Bridge {
    public static void onAction(final String id, final String tag, final String type) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window['_bridge_action_']('%s','%s','%s');", escape(id), escape(tag), escape(type)));
            }
        });
    }

    public static void onAction(final String id, final String tag, final String type, final String params) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window['_bridge_action_']('%s','%s','%s', '%s');", escape(id), escape(tag), escape(type), escape(params)));
            }
        });
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal.
    private static String escape(String value) {
        // A null value passes through unchanged, and String.format then writes the word null
        // between the quotes.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
