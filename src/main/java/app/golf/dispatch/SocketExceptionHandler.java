/*
 * Logs any exception that escapes a thread as a socket connection error, using the throwable's
 * string form; the handler neither rethrows it nor restarts the thread.
 */
package app.golf.dispatch;

import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket;
import com.garmin.android.apps.golf.util.GlogKtKt;

public final class SocketExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, java.lang.Throwable th) {
        E6ConnectSocket socket = E6ConnectSocket.INSTANCE;
        GlogKtKt.error("E6ConnectSocket", "exception on connecting: " + th);
    }
}
