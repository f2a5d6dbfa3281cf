/*
 * Runs a three-step screen for registering a pouch: pick a product or scan an existing container's
 * NFC tag, then fill in batch, lot, weight and dates, then scan a new tag to post the pouch. mStep
 * holds the current step. goToStep1, goToStep2 and goToStep3 set the view model's three visibility
 * fields and reset or fill its pouch fields, and onNewIntent reads NFC tags only in steps 1 and 3.
 * Network results arrive in onRestComplete, which either fills the product list or opens
 * InfoActivity for a scanned container. Layout events reach the activity through the static
 * binding adapters, and the context, resource and menu-inflater overrides send lookups through a
 * third-party wrapper.
 */
package cz.zallania.scan.views

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import cz.zallania.rest.model.ContainerPouchResponse
import cz.zallania.rest.model.ContainerResponse
import cz.zallania.rest.model.IResponse
import cz.zallania.rest.model.ProductsResponse
import cz.zallania.scan.Const
import cz.zallania.scan.R
import cz.zallania.scan.SharedPreference
import cz.zallania.scan.databinding.ActivityMainBinding
import cz.zallania.scan.model.Pouch
import cz.zallania.scan.model.Product
import cz.zallania.scan.viewmodels.MainViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Main activity.
 */
class MainActivity : ActivityBase(), DialogInterface.OnClickListener {

    /**
     * Full product list from the last ProductsResponse; filtering builds new lists and never
     * changes this one. Reading it before it is set throws UninitializedPropertyAccessException,
     * which is why filterProducts checks isInitialized first.
     */
    private lateinit var mArrayOfProducts: ArrayList<Product>
    /**
     * Shared state for the layout: the three step visibility fields and every pouch field live
     * here, and the step methods and date pickers write them directly.
     */
    private lateinit var mMainViewModel: MainViewModel

    /**
     * Cached wrapped Resources, rebuilt by getWrappedResources only when the hash of the
     * underlying Resources changes.
     */
    private var mWrappedResources: Resources? = null
    /**
     * hashCode of the Resources that mWrappedResources was built from; 0 until the first wrap.
     */
    private var mWrappedResourcesHash: Int = 0


    /** Info activity requestCode number.  */
    private val mInfoActivityRequestCode = 200

    /** Batch hints.  */
    private var mBatchHints: ArrayList<String> = ArrayList()

    /** Lot hints.  */
    private var mLotHints : ArrayList<String> = ArrayList()

    /** Step 1 - scan container or select product; 2 - batch, lot form; 3 - scan NFC tag and save pouch. */
    private var mStep : Int = 1



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        this.mMainViewModel = MainViewModel(this)

        // Layout
        val binding : ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.viewModel = mMainViewModel
        // Applies the view model to the layout at once instead of waiting for the next frame.
        binding.executePendingBindings()

        // Products list
        showProgressDialog()
        // The list arrives later in onRestComplete as a ProductsResponse, and that branch hides
        // this progress dialog.
        mRestClient.getProducts()
    }


    override fun onBackPressed() {

        // In steps 2 and 3, Back goes through the view model's start handler instead of quitting;
        // only step 1 asks for confirmation.
        if (mStep != 1) {
            mMainViewModel.onStartClicked()
        }
        else {
            // The activity itself listens to both buttons, and onClick handles them.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.quit_title))
                .setMessage(getString(R.string.quit_message))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), this)
                .setNegativeButton(getString(R.string.cancel), this)
                .show()
        }

    }


    /**
     * AlertDialog click.
     *
     * @param dialog   The dialog that received the click.
     * @param which    The button that was clicked, or the position of the item clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

        // OK runs onActivityStop and ends the screen with RESULT_OK; Cancel only closes the dialog
        // and leaves the activity as it was.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onActivityStop()
            setResult(Activity.RESULT_OK, Intent(""))
            finish()
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog!!.cancel()
        }

    }


    /**
     * On REST complete.
     *
     * @param response    Response.
     */
    override fun onRestComplete(response: IResponse) {

        // A scanned container becomes a Pouch for InfoActivity. Both date triples in it are filled
        // from today, while product, batch, tag, amounts, lot and bbd come from the response.
        if (response is ContainerResponse) {

            // BBD date
            var today = Calendar.getInstance()
            var bbdExpiry : Calendar? = null
            // bbd is optional: when present it is parsed with the view date format into a
            // Calendar, otherwise the pouch gets null.
            if (response.bbd !== null) {
                var bbd = Const.VIEW_DATE_FORMATTER.parse(response.bbd)
                bbdExpiry = Calendar.getInstance()
                bbdExpiry.time = bbd
            }

            // New container
            var pouch = Pouch(
                Product("1", response.product, 0),
                response.batch,
                today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                response.rfid,
                response.fill_day,
                response.amount,
                response.expiry,
                today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                bbdExpiry,
                response.lot,
                ""
            )

            // Open infoActivity
            onActivityStop()
            // onActivityStop runs before the launch, and onActivityResult calls onActivityStart
            // only when InfoActivity returns RESULT_OK under this request code.
            val infoActivity = Intent(this, InfoActivity::class.java)
            infoActivity.putExtra("infoContainer", pouch)
            startActivityForResult(infoActivity, mInfoActivityRequestCode)

            // runOnUiThread runs the block at once on the main thread or posts it there, so hiding
            // works from whichever thread delivered the response.
            runOnUiThread { hideProgressDialog() }

        }

        if (response is ProductsResponse)  {

            // Each remote product maps to the five-argument Product. This list becomes the
            // unfiltered source for filterProducts and the lookup table for goToStep2.
            mArrayOfProducts = ArrayList(response.products.map { Product( it.id, it.name, it.dayexp, it.bbd, it.containerWeight ) })
            // The list view refreshes when a new adapter is assigned to the view model;
            // filterProducts refreshes it the same way.
            mMainViewModel.productList = ProductsAdapter(this, mArrayOfProducts)

            runOnUiThread { hideProgressDialog() }

        }

        // A save result from postPouch only shows the server message; the step does not change
        // here.
        if (response is ContainerPouchResponse) {
            Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
        }

    }


    /**
     * Go to step 2 - input batch, lot.
     *
     * @param id Product id.
     */
    fun goToStep2(id: String) {

        // Select product
        for (product in mArrayOfProducts) {
            // There is no break, so with repeated ids the last match wins, and with no match
            // pouchProduct keeps its previous value.
            if ( product.id == id ) {
                mMainViewModel.pouchProduct = product
            }
        }

        // Form
        mMainViewModel.step1Visibility = View.GONE
        // Each step method sets all three panels so that only one is visible at a time.
        mMainViewModel.step2Visibility = View.VISIBLE
        mMainViewModel.step3Visibility = View.GONE

        // Batch, lot
        mMainViewModel.pouchBatch = ""
        // The form starts empty, but the weight is prefilled: a containerWeight of 250 gives
        // "250", and null gives "" because the string template renders it as "null".
        mMainViewModel.pouchLot = ""

        // Weight - prefill
        mMainViewModel.pouchWeight = "${mMainViewModel.pouchProduct.containerWeight}".replace("null","")

        // Opening date
        var today = Calendar.getInstance()
        // pouchMonth holds Calendar.MONTH, which is zero-based (January is 0). DatePickerDialog
        // uses the same base, so the value passes to the pickers unchanged.
        mMainViewModel.pouchDay = today.get(Calendar.DAY_OF_MONTH)
        mMainViewModel.pouchMonth = today.get(Calendar.MONTH)
        mMainViewModel.pouchYear = today.get(Calendar.YEAR)
        mMainViewModel.pouchDate = SimpleDateFormat(Const.VIEW_DATE_FORMAT).format(today.time)

        // Expiry date
        today.add(Calendar.DAY_OF_MONTH, mMainViewModel.pouchProduct.dayexp)
        // Expiry is today plus the product's dayexp days, and Calendar rolls over months and
        // years: 30 January plus 3 days gives 2 February.
        mMainViewModel.pouchExpiryDay = today.get(Calendar.DAY_OF_MONTH)
        mMainViewModel.pouchExpiryMonth = today.get(Calendar.MONTH)
        mMainViewModel.pouchExpiryYear = today.get(Calendar.YEAR)
        mMainViewModel.pouchExpiry = SimpleDateFormat(Const.VIEW_DATE_FORMAT).format(today.time)

        // BBD
        var expBbd = Calendar.getInstance()
        // BBD is today plus dayBbd days when the product defines it; otherwise pouchBbd is null
        // and onNewIntent later sends a null bbd.
        if (mMainViewModel.pouchProduct.dayBbd !== null) {
            expBbd.add(Calendar.DAY_OF_MONTH, mMainViewModel.pouchProduct.dayBbd!!)
            mMainViewModel.pouchBbd = expBbd
        }
        else {
            mMainViewModel.pouchBbd = null
        }

        // Show hints
        mBatchHints = readBatchHints()
        // The batch field gets up to five stored batch codes, newest first, and its dropdown opens
        // right away.
        val batchTextView : AutoCompleteTextView = bind(R.id.autoCompleteTextView1)
        batchTextView.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mBatchHints))
        batchTextView.showDropDown()

        // onNewIntent ignores tags while the step is 2, since it acts only in steps 1 and 3.
        mStep = 2
    }


    /**
     * Go to step 3 - scan NFC tag and save the pouch.
     */
    fun goToStep3() {

        // Codes enter the recent lists only when the user leaves the form for scanning.
        saveBatchHints(mMainViewModel.pouchBatch)
        saveLotHints(mMainViewModel.pouchLot)

        // Views visibility
        mMainViewModel.step1Visibility = View.GONE
        mMainViewModel.step2Visibility = View.GONE
        mMainViewModel.step3Visibility = View.VISIBLE

        // Opening date
        var calendarOpen = Calendar.getInstance()
        // The display strings are rebuilt from the numeric day, month and year fields, which the
        // pickers may have changed since goToStep2.
        calendarOpen.set(Calendar.YEAR, mMainViewModel.pouchYear)
        calendarOpen.set(Calendar.MONTH, mMainViewModel.pouchMonth)
        calendarOpen.set(Calendar.DAY_OF_MONTH, mMainViewModel.pouchDay)
        mMainViewModel.pouchDate = SimpleDateFormat(Const.VIEW_DATE_FORMAT).format(calendarOpen.time)

        // Expiry date
        var calendarExp = Calendar.getInstance()
        calendarExp.set(Calendar.YEAR, mMainViewModel.pouchExpiryYear)
        calendarExp.set(Calendar.MONTH, mMainViewModel.pouchExpiryMonth)
        calendarExp.set(Calendar.DAY_OF_MONTH, mMainViewModel.pouchExpiryDay)
        mMainViewModel.pouchExpiry = SimpleDateFormat(Const.VIEW_DATE_FORMAT).format(calendarExp.time)

        // Reset NFC tag
        mMainViewModel.pouchNfcTag = ""

        hideKeyboard()

        // In step 3 the next NFC tag posts the pouch.
        mStep = 3
    }


    /**
     * Go to step 1 - scan container.
     */
    fun goToStep1() {

        mMainViewModel.step1Visibility = View.VISIBLE
        mMainViewModel.step2Visibility = View.GONE
        mMainViewModel.step3Visibility = View.GONE

        // Reset model
        mMainViewModel.pouchProduct = Product("","",0)
        // All numeric pouch fields go back to blanks and today's date; pouchDate, pouchExpiry and
        // pouchBbd are left as they were until goToStep2 overwrites them.
        mMainViewModel.pouchBatch = ""
        mMainViewModel.pouchDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        mMainViewModel.pouchMonth = Calendar.getInstance().get(Calendar.MONTH)
        mMainViewModel.pouchYear = Calendar.getInstance().get(Calendar.YEAR)
        mMainViewModel.pouchLot = ""
        mMainViewModel.pouchWeight = ""
        mMainViewModel.pouchExpiryDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        mMainViewModel.pouchExpiryMonth = Calendar.getInstance().get(Calendar.MONTH)
        mMainViewModel.pouchExpiryYear = Calendar.getInstance().get(Calendar.YEAR)
        mMainViewModel.pouchNfcTag = ""

        hideKeyboard()

        mStep = 1
    }


    /**
     * Store recent batch codes.
     *
     * @param newHint New hint.
     */
    private fun saveBatchHints(newHint: String) {

        // Save hints
        val pref = SharedPreference(this)
        // This is a five-slot list, newest first, kept under BatchHint1 to BatchHint5: a new code
        // moves each slot down one and drops slot 5. A code already in mBatchHints, which
        // goToStep2 read, is not stored again, so picking a recent code keeps the order. An empty
        // code is not in that list, so it is pushed too, and the read skips it.
        if (!mBatchHints.contains(newHint)) {
            pref.save("BatchHint5", pref.getValueString("BatchHint4", ""))
            pref.save("BatchHint4", pref.getValueString("BatchHint3", ""))
            pref.save("BatchHint3", pref.getValueString("BatchHint2", ""))
            pref.save("BatchHint2", pref.getValueString("BatchHint1", ""))
            pref.save("BatchHint1", newHint)
        }

    }


    /**
     * Read recent batch codes.
     */
    private fun readBatchHints(): ArrayList<String> {

        val pref = SharedPreference(this)
        // Slots are read from 1 to 5, so the newest comes first. Empty slots are skipped, so fewer
        // than five codes come back until five have been saved.
        var hints = ArrayList<String>()

        val value1 = pref.getValueString("BatchHint1", "")
        if (value1 != "") { hints.add(value1) }

        val value2 = pref.getValueString("BatchHint2", "")
        if (value2 != "") { hints.add(value2) }

        val value3 = pref.getValueString("BatchHint3", "")
        if (value3 != "") { hints.add(value3) }

        val value4 = pref.getValueString("BatchHint4", "")
        if (value4 != "") { hints.add(value4) }

        val value5 = pref.getValueString("BatchHint5", "")
        if (value5 != "") { hints.add(value5) }

        return hints

    }


    /**
     * Store recent lot codes.
     *
     * @param newLot New lot.
     */
    private fun saveLotHints(newLot: String) {

        // Save hints
        val pref = SharedPreference(this)
        // Same five-slot shift as saveBatchHints under the LotHint keys. The duplicate check uses
        // mLotHints, which holds what showLotHints last read and stays empty if the lot field was
        // never tapped.
        if (!mLotHints.contains(newLot)) {
            pref.save("LotHint5", pref.getValueString("LotHint4", ""))
            pref.save("LotHint4", pref.getValueString("LotHint3", ""))
            pref.save("LotHint3", pref.getValueString("LotHint2", ""))
            pref.save("LotHint2", pref.getValueString("LotHint1", ""))
            pref.save("LotHint1", newLot)
        }

    }


    /**
     * Read recent lot codes.
     */
    private fun readLotHints(): ArrayList<String> {

        val pref = SharedPreference(this)
        // Same order and empty-slot rule as readBatchHints.
        var hints = ArrayList<String>()

        val value1 = pref.getValueString("LotHint1", "")
        if (value1 != "") { hints.add(value1) }

        val value2 = pref.getValueString("LotHint2", "")
        if (value2 != "") { hints.add(value2) }

        val value3 = pref.getValueString("LotHint3", "")
        if (value3 != "") { hints.add(value3) }

        val value4 = pref.getValueString("LotHint4", "")
        if (value4 != "") { hints.add(value4) }

        val value5 = pref.getValueString("LotHint5", "")
        if (value5 != "") { hints.add(value5) }

        return hints

    }


    /**
     * Show saved hints - lot numbers.
     */
    fun showLotHints() {

        // The slots are read again on every tap, so the dropdown shows lots saved since the last
        // tap.
        mLotHints = readLotHints()
        val lotTextView : AutoCompleteTextView = bind(R.id.autoCompleteTextView2)
        lotTextView.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mLotHints))
        lotTextView.showDropDown()

    }


    /**
     * Filter products according to search query.
     *
     * @param value Search query.
     */
    fun filterProducts(value: String) {

        // A non-empty query filters the full list. An empty query restores it. Both wait until
        // products have loaded.
        if (value != "" && this::mArrayOfProducts.isInitialized) {
            val filteredProducts : ArrayList<Product> = filterArrayListOfProducts(mArrayOfProducts, value)
            mMainViewModel.productList = ProductsAdapter(this, filteredProducts)
        }
        else if (this::mArrayOfProducts.isInitialized) {
            mMainViewModel.productList = ProductsAdapter(this, mArrayOfProducts)
        }
    }


    /**
     * Custom filter for results.
     *
     * @param arraylist Results.
     * @param value Search query.
     * @return Filtered results.
     */
    private fun filterArrayListOfProducts(arraylist: ArrayList<Product>, value: String) : ArrayList <Product> {

        val filteredArrayList = ArrayList<Product>()
        for (product in arraylist) {
            // Matching ignores case and looks for the query anywhere in the name: the query "milk"
            // keeps a product named "Fresh Milk".
            if (product.name.toLowerCase().contains(value.toLowerCase())) {
                filteredArrayList.add(product)
            }
        }
        return filteredArrayList

    }


    /**
     * Open the opening date picker.
     */
    fun openDatePicker() {

        // The picked date is stored both as numeric fields, which goToStep3 and onNewIntent read,
        // and as the display string pouchDate.
        val setListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->

            // Opening date
            var calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            mMainViewModel.pouchYear = year
            mMainViewModel.pouchMonth = month
            mMainViewModel.pouchDay = day
            mMainViewModel.pouchDate = SimpleDateFormat(Const.VIEW_DATE_FORMAT).format(calendar.time)

        }

        // The dialog opens on the current opening date; both sides count months from zero.
        var dp = DatePickerDialog(this,
            setListener,
            mMainViewModel.pouchYear, mMainViewModel.pouchMonth, mMainViewModel.pouchDay)
        dp.show()

    }


    /**
     * Open the expiry date picker.
     */
    fun openExpiryPicker() {

        // Same as openDatePicker, but it writes the expiry fields and pouchExpiry.
        val setListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->

            // Expiry date
            var calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            mMainViewModel.pouchExpiryYear = year
            mMainViewModel.pouchExpiryMonth = month
            mMainViewModel.pouchExpiryDay = day
            mMainViewModel.pouchExpiry = SimpleDateFormat(Const.VIEW_DATE_FORMAT).format(calendar.time)

        }

        var dp = DatePickerDialog(this,
            setListener,
            mMainViewModel.pouchExpiryYear, mMainViewModel.pouchExpiryMonth, mMainViewModel.pouchExpiryDay)
        dp.show()

    }


    /**
     * Open the BBD date picker.
     */
    fun openBbdPicker() {

        val calendarExp : Calendar
        // Without a BBD the picker opens on today, and picking a date sets one, so a product
        // without dayBbd can still get a BBD.
        if (mMainViewModel.pouchBbd !== null) {
            calendarExp = mMainViewModel.pouchBbd!!
        } else {
            calendarExp = Calendar.getInstance()
        }

        val setListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->

            // BBD date
            var calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            // A new Calendar is assigned instead of changing the old one, so the binding sees a
            // changed value.
            mMainViewModel.pouchBbd = calendar

        }

        var dp = DatePickerDialog(this,
            setListener,
            calendarExp.get(Calendar.YEAR), calendarExp.get(Calendar.MONTH), calendarExp.get(Calendar.DAY_OF_MONTH))
        dp.show()

    }


    /**
     * New intent.
     */
    override fun onNewIntent(intent: Intent) {

        // Step 1
        if (mStep == 1) {

            // In step 1 a tag counts as an existing container, and the lookup comes back in
            // onRestComplete as a ContainerResponse. An intent with no tag is ignored.
            val tagRFID : String? = mNfcScanner.extractTag(intent)
            if (tagRFID == null) {
                return
            }
            runOnUiThread { showProgressDialog() }
            mRestClient.getContainer(tagRFID)

        }

        // Step 3
        if (mStep == 3) {

            // Opening and expiry dates
            var calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, mMainViewModel.pouchYear)
            calendar.set(Calendar.MONTH, mMainViewModel.pouchMonth)
            calendar.set(Calendar.DAY_OF_MONTH, mMainViewModel.pouchDay)
            // Dates go to the server as yyyyMMdd, so the fifth of March becomes the year followed
            // by 0305. The same Calendar is then overwritten with the expiry date.
            val open = SimpleDateFormat("yyyyMMdd").format(calendar.time)
            calendar.set(Calendar.YEAR, mMainViewModel.pouchExpiryYear)
            calendar.set(Calendar.MONTH, mMainViewModel.pouchExpiryMonth)
            calendar.set(Calendar.DAY_OF_MONTH, mMainViewModel.pouchExpiryDay)
            val expiry = SimpleDateFormat("yyyyMMdd").format(calendar.time)

            // bbd stays null when no BBD is set.
            var bbd : String? = null
            if (mMainViewModel.pouchBbd !== null) {
                bbd = SimpleDateFormat("yyyyMMdd").format(mMainViewModel.pouchBbd!!.time)
            }

            //Tag
            val tagRFID : String? = mNfcScanner.extractTag(intent)
            // With no tag nothing is posted and the step stays 3, so the user can scan again.
            if (tagRFID == null) {
                return
            }
            // The step stays 3 after posting, so each further tag posts another pouch with the
            // same form data. Commas in the weight become dots before toFloat, so "1,5" is sent as
            // 1.5.
            mMainViewModel.pouchNfcTag = tagRFID

            // Save new tag
            mRestClient.postPouch(
                mMainViewModel.pouchNfcTag,
                mMainViewModel.pouchProduct.id,
                mMainViewModel.pouchBatch,
                open,
                expiry,
                mMainViewModel.pouchLot,
                bbd,
                mMainViewModel.pouchWeight.replace(",", ".").toFloat()
            )

        }

    }


    /**
     * Result from info activity.
     */
    override protected fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)

        // Only RESULT_OK from InfoActivity runs onActivityStart; any other result leaves the
        // earlier onActivityStop in effect.
        if (requestCode == mInfoActivityRequestCode && resultCode == Activity.RESULT_OK) {
            onActivityStart()
        }

    }


    /**
     * Quarobex.
     *
     * @param resources System Resources.
     * @return Quarobex Resources.
     */
    private fun getWrappedResources(resources: Resources): Resources {
        super.getResources()
        // The wrap is created lazily and redone when super returns Resources with a different
        // hash; otherwise the cached wrapper is returned.
        if (mWrappedResources == null || mWrappedResourcesHash != resources.hashCode()) {
            mWrappedResources = com.quarobex.android.Quarobex.wrapResources(resources)
            mWrappedResourcesHash = resources.hashCode()
        }
        return mWrappedResources!!
    }


    /**
     * Quarobex.
     */
    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so the wrapper library is configured and started
        // before the layout looks up any resource.
        com.quarobex.android.Quarobex.preconfigure(86400000, 14400000, 86400000, 14400000, 0, 300000, 2048, 262144, true, false)
        com.quarobex.android.Quarobex.init(base, com.quarobex.android.QuarobexImpl.getInstance(), "YOUR_QUAROBEX_APP_KEY", "b:release")
        // The base context is wrapped by Quarobex before it reaches super, so resources resolved
        // through this activity go through the wrapper.
        super.attachBaseContext(com.quarobex.android.Quarobex.wrapContext(base, this))
    }


    /**
     * Quarobex.
     */
    override fun getMenuInflater(): MenuInflater {
        // Menus inflate through the library's wrapper around the default inflater.
        return com.quarobex.android.Quarobex.wrapMenuInflater(this, super.getMenuInflater())
    }


    /**
     * Quarobex.
     */
    override fun getResources() : Resources {
        // Every getResources call on this activity, including those made during layout inflation,
        // goes through the cached wrapper.
        return getWrappedResources(super.getResources())
    }


    /**
     * Quarobex.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Quarobex's receiver is released after the activity's own teardown.
        com.quarobex.android.Quarobex.unregisterReceiver(this)
    }


    /**
     * Binding adapters.
     */
    object BindingAdapters {
        /**
         * Data binding calls each adapter when its bound attribute changes value. Each one casts
         * the view's context to MainActivity and forwards the call.
         */
        @BindingAdapter("searchProduct")
        @JvmStatic
        public fun onSearchProductChange(view: View, message: String) {
            (view.context as MainActivity).filterProducts(message)
        }

        @BindingAdapter("listViewItemClick")
        @JvmStatic
        public fun onListViewItemClick(view: View, id: String) {
            // An empty value does nothing and any other value runs the action; for
            // listViewItemClick the value is the product id passed to goToStep2.
            if (id != "") {
                (view.context as MainActivity).goToStep2(id)
            }
        }

        @BindingAdapter("lotClick")
        @JvmStatic
        public fun onLotClick(view: View, id: String) {
            if (id != "") {
                (view.context as MainActivity).showLotHints()
            }
        }

        @BindingAdapter("dateClick")
        @JvmStatic
        public fun onDateClick(view: View, id: String) {
            if (id != "") {
                (view.context as MainActivity).openDatePicker()
            }
        }

        @BindingAdapter("expiryClick")
        @JvmStatic
        public fun onExpiryClick(view: View, id: String) {
            if (id != "") {
                (view.context as MainActivity).openExpiryPicker()
            }
        }

        @BindingAdapter("bbdClick")
        @JvmStatic
        public fun onBbdClick(view: View, id: String) {
            if (id != "") {
                (view.context as MainActivity).openBbdPicker()
            }
        }

        @BindingAdapter("nextClick")
        @JvmStatic
        public fun onNextClick(view: View, id: String) {
            if (id != "") {
                (view.context as MainActivity).goToStep3()
            }
        }

        @BindingAdapter("startClick")
        @JvmStatic
        public fun onStartClick(view: View, id: String) {
            if (id != "") {
                (view.context as MainActivity).goToStep1()
            }
        }
    }
}
