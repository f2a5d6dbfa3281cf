/*
 * Handles incoming messages. On code 777 it forces an update, replies with code 774 carrying the
 * app's package name under the PACKAGE key, and remembers the sender's reply messenger.
 */
package com.quarobex.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * This message handler receives messages from Developer app.
 */
public class DeveloperMessageHandler extends Handler {

    public AbstractQuarobexImpl quarobex;
    public LLog log;

    public DeveloperMessageHandler(AbstractQuarobexImpl quarobex, LLog log) {
        this.quarobex = quarobex;
        this.log = log;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 777) {
            log.info("Update message received from developer app.");
            quarobex.getUpdateManager().forceUpdate();

            // reply
            try {
                // prepare
                Message reply = Message.obtain(null, 774, 0, 0);
                Bundle data = new Bundle();
                data.putString("PACKAGE", this.quarobex.getContext().getPackageName());
                reply.setData(data);

                // send
                msg.replyTo.send(reply);

                // Stored only after the reply was sent; any exception, including one from a null
                // replyTo, skips this and is only logged.
                this.quarobex.setDeveloperMessenger(msg.replyTo);
            } catch (Exception e) {
                log.warn("Cannot reply to update message.", e);
            }

        }
        // Reached for messages of any code, not only 777.
        super.handleMessage(msg);
    }

}
