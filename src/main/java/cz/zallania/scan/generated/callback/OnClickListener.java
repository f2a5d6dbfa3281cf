/*
 * Adapts View.OnClickListener to the Listener interface, forwarding each click with the fixed
 * source id given at construction, so one implementer can tell its click sources apart.
 */
package cz.zallania.scan.generated.callback;

// A callback class, provides callback method
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    // callback Stub
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
