/*
 * Base activity whose subclasses share one REST client and one NFC scanner held in companion
 * properties. onCreate makes the window untitled and fullscreen, then registers the activity as
 * complete, exception and status listener. onResume enables the scanner for this activity, and
 * onPause pauses it. REST failures and scanner status messages appear as long toasts on the UI
 * thread, and failures also close the progress dialog. Resources, the base context and the menu
 * inflater are routed through Quarobex.
 */
package cz.zallania.scan.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.quarobex.android.Quarobex
import com.quarobex.android.QuarobexImpl

import cz.zallania.nfc.INfcScanner
import cz.zallania.nfc.NfcScanner
import cz.zallania.rest.ApiClient
import cz.zallania.rest.IApiClient
import cz.zallania.scan.R

/**
 * Activities attach themselves as listeners to the shared REST client and NFC scanner on creation
 * and detach in onActivityStop, or at the latest when they are destroyed.
 */
abstract class ActivityBase : AppCompatActivity(), IApiClient.CompleteListener, IApiClient.ExceptionListener,
    INfcScanner.StatusListener {

    /**
     * Built anew by each showProgressDialog call and uninitialized until the first one.
     */
    private lateinit var mProgressDialog: AlertDialog

    companion object {
        /**
         * Shared by every subclass instance; initRestClient and initNfcScanner must have run
         * before any onCreate reaches onActivityStart, or the access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mRestClient : ApiClient
        lateinit var mNfcScanner : NfcScanner
    }

    /**
     * Hash of the Resources instance that mWrappedResources was built from; 0 while nothing is
     * cached.
     */
    private var mWrappedResourcesHash: Int = 0
    private var mWrappedResources: Resources? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before content is set, so it comes right after
        // super.onCreate and before the subclass body sets its layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        onActivityStart()
    }

    override fun onResume() {
        super.onResume()
        // The scanner is enabled only while this activity is in the foreground.
        mNfcScanner.enable(this)
    }

    override fun onPause() {
        super.onPause()
        mNfcScanner.pause(this)
    }

    fun onActivityStart() {
        startRestClient()
        startNfcScanner()
    }

    /**
     * Undoes onActivityStart in reverse order, scanner first and then REST client.
     */
    fun onActivityStop() {
        stopNfcScanner()
        stopRestClient()
    }

    protected fun initRestClient(){
        // getString reads through getResources, so these values come from the Quarobex-wrapped
        // resources below.
        mRestClient = ApiClient(getString(R.string.server_url), getString(R.string.server_suffix))
    }

    private fun startRestClient() {
        mRestClient.addCompleteListener(this)
        mRestClient.addExceptionListener(this)
    }

    private fun stopRestClient() {
        mRestClient.removeListeners()
    }

    protected fun initNfcScanner(){
        mNfcScanner = NfcScanner()
    }

    private fun startNfcScanner() {
        mNfcScanner.addStatusListener(this)
    }

    private fun stopNfcScanner() {
        mNfcScanner.removeListeners()
    }

    protected abstract override fun onNewIntent(intent: Intent)

    /**
     * Listener callbacks may arrive off the main thread, so dialog and toast work is posted with
     * runOnUiThread.
     */
    override fun onRestException(t: Throwable) {
        runOnUiThread {
            hideProgressDialog()
            Toast.makeText(this, t.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onScannerStatus(status: String?) {
        runOnUiThread {
            Toast.makeText(this, status, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * T is inferred at the call site and not checked here; a mismatched type throws
     * ClassCastException where the result is used.
     */
    fun <T : View> bind(idRes: Int): T {
        return findViewById<View>(idRes) as T
    }

    fun hideKeyboard() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun showKeyboard() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    protected fun showProgressDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(R.layout.activity_progress)
        // A dialog left open by an earlier call is closed before its reference is replaced, so
        // only one is tracked.
        if (this::mProgressDialog.isInitialized) {
            hideProgressDialog()
        }
        mProgressDialog = dialogBuilder.create()
        mProgressDialog.show()
        val window = mProgressDialog.window
        // Transparent background so only the activity_progress layout shows, without the dialog
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    protected fun hideProgressDialog() {
        // A result may reach an activity that never showed the dialog.
        if (!this::mProgressDialog.isInitialized) return
        mProgressDialog.hide()
        mProgressDialog.dismiss()
    }

    /**
     * Returns the resources wrapped by Quarobex.
     */
    override fun getResources(): Resources {
        // The non-null assertion holds because getWrappedResources assigns mWrappedResources
        // before returning it.
        return getWrappedResources(super.getResources())!!
    }

    /**
     * Wraps the given resources with Quarobex and caches the wrapper until the resources instance changes.
     */
    private fun getWrappedResources(resources: Resources): Resources? {
        super.getResources()

        // The first call wraps and stores the hash; later calls with the same instance reuse the
        // cached wrapper, while a Resources object with a different hash gets wrapped again.
        if (mWrappedResources == null || mWrappedResourcesHash != resources.hashCode()) {
            mWrappedResources = Quarobex.wrapResources(resources)
            mWrappedResourcesHash = resources.hashCode()
        }

        return mWrappedResources
    }

    /**
     * Initializes Quarobex and attaches the original context wrapped with the Quarobex context wrapper.
     *
     * @param context The original unwrapped `Context`.
     */
    override fun attachBaseContext(context: Context) {
        // Runs ahead of init and of attaching the base context; the activity's base becomes the
        // wrapped context, not the one passed in.
        Quarobex.preconfigure(86400000, 14400000, 86400000, 14400000, 0, 300000, 2048, 262144, true, false);

        // Initialize Quarobex
        Quarobex.init(
            context, QuarobexImpl.getInstance(),
            "YOUR_QUAROBEX_APP_ID",
            "b:release"
        );

        // Wrap original context with Quarobex context wrapper and attach it
        super.attachBaseContext(Quarobex.wrapContext(context, this));
    }

    /**
     * Quarobex wrapper for getMenuInflater.
     *
     * @return MenuInflater wrapped by Quarobex
     */
    override fun getMenuInflater(): MenuInflater {
        return Quarobex.wrapMenuInflater(this, super.getMenuInflater())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes only this activity's listeners, so other instances sharing the companion client
        // and scanner keep theirs.
        mRestClient.removeCompleteListener(this)
        mRestClient.removeExceptionListener(this)
        mNfcScanner.removeStatusListener(this)

        // Unregister Quarobex change updates
        Quarobex.unregisterReceiver(this);
    }
}
