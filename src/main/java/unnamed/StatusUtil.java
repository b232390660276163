/*
 * Reports whether a debugger is attached, using Debug.isDebuggerConnected.
 */
package unnamed;

import android.os.Debug;

public class StatusUtil {

    /** Whether the app runs under a debugger, a status that holds back a wallpaper request. */
    public static boolean kaituozhe() {
        return Debug.isDebuggerConnected();
    }
}
