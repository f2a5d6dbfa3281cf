package cz.zallania.scan.views

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuInflater

import androidx.databinding.DataBindingUtil

import com.quarobex.android.Quarobex
import com.quarobex.android.QuarobexImpl

import cz.zallania.rest.model.ContainerResponse
import cz.zallania.rest.model.IResponse
import cz.zallania.scan.Const
import cz.zallania.scan.R
import cz.zallania.scan.databinding.ActivityInfoBinding
import cz.zallania.scan.model.Pouch
import cz.zallania.scan.model.Product
import cz.zallania.scan.viewmodels.InfoViewModel

import java.util.Calendar

/**
 * Shows one container, filled either from a Pouch passed as the "infoContainer" extra or from an
 * NFC scan that queries the server.
 */
class InfoActivity : ActivityBase(), DialogInterface.OnClickListener {
    private lateinit var mInfoViewModel: InfoViewModel

    /**
     * Kept separate from the base class cache, whose fields are private.
     */
    private lateinit var mWrappedResources: Resources
    private var mWrappedResourcesHash: Int = 0

    /**
     * Lifecycle callbacks
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInfoViewModel = InfoViewModel()
        var binding: ActivityInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_info)
        binding.viewModel = mInfoViewModel
        binding.executePendingBindings()

        val hasExtra = intent?.extras?.containsKey("infoContainer")

        if (hasExtra == true) {
            // The extra must be a Pouch; any other Serializable fails this cast.
            val container = intent?.extras?.getSerializable("infoContainer") as Pouch
            mInfoViewModel.infoContainer = container
        }
    }

    override fun onBackPressed() {
        onActivityStop()
        // Both exit paths detach listeners first, then return RESULT_OK with an empty-action
        // intent.
        val resultIntent: Intent = Intent("")
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Listener for dialog clicks
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Positive closes the screen like back; negative only cancels the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onActivityStop()
            val resultIntent: Intent = Intent("")
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog!!.cancel()
        }
    }

    /**
     * Rest result listener, bind result data to model
     */
    override fun onRestComplete(response: IResponse) {

        val bbdCalendar: Calendar?

        if (response is ContainerResponse) {
            // A null bbd leaves the calendar null rather than defaulting to a date.
            if(response.bbd != null){
                val bbdDate = Const.VIEW_DATE_FORMATTER.parse(response.bbd)
                bbdCalendar = Calendar.getInstance()
                bbdCalendar.setTime(bbdDate)
            }else{
                bbdCalendar = null
            }

            // The product id is fixed at "1". Both day/month/year triples are today's date, and
            // Calendar.MONTH is zero-based, so March is passed as 2.
            val container = Pouch(
                Product("1", response.product, 0), response.batch,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.YEAR), response.rfid, response.fill_day,
                response.amount, response.expiry,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.YEAR), bbdCalendar, response.lot, ""
            )
            mInfoViewModel.infoContainer = container
            // The REST callback may run off the main thread, so hiding the dialog is posted to it.
            runOnUiThread { hideProgressDialog() }
        }
    }

    /**
     * On new NFC intent callback
     */
    override fun onNewIntent(intent: Intent) {
        // The request is sent, and the dialog shown, only when a tag id was extracted from the intent.
        val id = mNfcScanner.extractTag(intent)
        if (id != null) {
            runOnUiThread { showProgressDialog() }
            mRestClient.getContainer(id)
        }
    }

    /**
     * Returns the resources wrapped by Quarobex.
     */
    override fun getResources(): Resources {
        return getWrappedResources(super.getResources())!!
    }

    /**
     * Wraps the given resources with Quarobex and caches the wrapper until the resources instance changes.
     */
    private fun getWrappedResources(resources: Resources): Resources? {
        super.getResources()
        // Rebuilds the wrapper on first use or when the Resources hash changes.
        if (!::mWrappedResources.isInitialized || mWrappedResourcesHash != resources.hashCode()) {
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
        // Configuration must precede init, and both must run before the wrapped base context is
        // attached.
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

        // Unregister Quarobex change updates
        Quarobex.unregisterReceiver(this);
    }
}
