/*
 * Stand-in for the service side of the translation library's developer companion app, another
 * program that can't be had here: it keeps the packages that announce themselves (message 771 with
 * PACKAGE), can ask the last of them for an update (777), and keeps the packages that answer (774).
 */
package standin;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeveloperCompanionService extends Service {

    public final List<String> announced = new CopyOnWriteArrayList<>();
    public final List<String> answered = new CopyOnWriteArrayList<>();
    private Messenger app = null;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 771) {
                announced.add(message.getData().getString("PACKAGE"));
                app = message.replyTo;
            } else if (message.what == 774) {
                answered.add(message.getData().getString("PACKAGE"));
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** Asks the app that announced itself last for an update. */
    public void requestUpdate() throws RemoteException {
        Message message = Message.obtain(null, 777, 0, 0);
        message.replyTo = messenger;
        app.send(message);
    }
}
