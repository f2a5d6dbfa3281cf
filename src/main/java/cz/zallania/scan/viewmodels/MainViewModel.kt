/*
 * Backs a multi-step screen that builds one Pouch record, exposing its fields, a product search
 * and list, step visibility and button clicks to data binding. Most pouch properties read and
 * write fields of the private mPouch, while the date, expiry and BBD entries live in separate
 * fields. Each setter stores its value and notifies its own binding id. The three step
 * visibilities are plain View constants that callers set. Button handlers only write the marker
 * "clicked" into a bindable property so that its observers learn of the click.
 */
package cz.zallania.scan.viewmodels

import android.content.Context
import android.view.View
import androidx.databinding.Bindable
import cz.zallania.scan.BR
import cz.zallania.scan.Const
import cz.zallania.scan.model.Pouch
import cz.zallania.scan.model.Product
import cz.zallania.scan.views.ProductsAdapter
import java.util.ArrayList
import java.util.Calendar

/**
 * The context is used only to build the initial ProductsAdapter.
 */
class MainViewModel constructor(context: Context) : ViewModelBase() {

    /**
     * Starting Pouch with date parts taken from today's Calendar, where MONTH is zero-based; it is
     * a val, so it is edited field by field and never replaced.
     */
    private val mPouch = Pouch(
            Product("", "", 0),
            "", Calendar.getInstance()[Calendar.DAY_OF_MONTH],
            Calendar.getInstance()[Calendar.MONTH], Calendar.getInstance()[Calendar.YEAR],
            "", "", "", "",
            Calendar.getInstance()[Calendar.DAY_OF_MONTH],
            Calendar.getInstance()[Calendar.MONTH], Calendar.getInstance()[Calendar.YEAR],
            null, "", "")
    /**
     * Only step 1 is shown at first; GONE also removes the other steps from the layout.
     */
    private var mStep1Visibility = View.VISIBLE
    private var mStep2Visibility = View.GONE
    private var mStep3Visibility = View.GONE
    private var mLotClick = ""
    private var mDateClick = ""
    private var mExpiryClick = ""
    private var mBbdClick = ""
    private var mNextClick = ""
    private var mStartClick = ""
    /**
     * Starts with an empty list; assigning a new adapter through productList notifies the binding
     * to swap it in.
     */
    private var mProductList: ProductsAdapter = ProductsAdapter(context, ArrayList())
    private var mSearchProduct = ""
    /**
     * pouchDate, pouchExpiry and pouchBbd are stored here, not in mPouch, so setting them leaves
     * mPouch's own date, expiry and bbd fields as constructed.
     */
    private var mPouchDate = ""
    private var mPouchExpiry = ""
    private var mPouchBbd: Calendar? = null

    var searchProduct: String
        @Bindable
        get() = mSearchProduct
        set(product) {
            mSearchProduct = product
            notifyPropertyChanged(BR.searchProduct)
        }

    var productList: ProductsAdapter
        @Bindable
        get() = mProductList
        set(adapter) {
            mProductList = adapter
            notifyPropertyChanged(BR.productList)
        }

    var pouchProduct: Product
        @Bindable
        get() = mPouch.product!!
        set(product) {
            mPouch.product = product
            notifyPropertyChanged(BR.pouchProduct)
        }

    var pouchBatch: String
        @Bindable
        get() = mPouch.batch
        set(batch) {
            mPouch.batch = batch
            notifyPropertyChanged(BR.pouchBatch)
        }

    var pouchDate: String
        @Bindable
        get() = mPouchDate
        set(date) {
            mPouchDate = date
            notifyPropertyChanged(BR.pouchDate)
        }

    var pouchDay: Int
        @Bindable
        get() = mPouch.day
        set(date) {
            mPouch.day = date
            notifyPropertyChanged(BR.pouchDay)
        }

    var pouchMonth: Int
        @Bindable
        get() = mPouch.month
        set(date) {
            mPouch.month = date
            notifyPropertyChanged(BR.pouchMonth)
        }

    var pouchYear: Int
        @Bindable
        get() = mPouch.year
        set(date) {
            mPouch.year = date
            notifyPropertyChanged(BR.pouchYear)
        }

    var pouchExpiry: String
        @Bindable
        get() = mPouchExpiry
        set(date) {
            mPouchExpiry = date
            notifyPropertyChanged(BR.pouchExpiry)
        }

    // The displayed text is derived from this value, so changes refresh pouchBbdText
    var pouchBbd: Calendar?
        get() = mPouchBbd
        set(date) {
            mPouchBbd = date
            notifyPropertyChanged(BR.pouchBbdText)
        }

    val pouchBbdText: String
        @Bindable
        get() = if(mPouchBbd != null) Const.VIEW_DATE_FORMATTER.format(mPouchBbd!!.time) else ""

    var pouchExpiryDay: Int
        @Bindable
        get() = mPouch.expiryDay
        set(date) {
            mPouch.expiryDay = date
            notifyPropertyChanged(BR.pouchExpiryDay)
        }

    var pouchExpiryMonth: Int
        @Bindable
        get() = mPouch.expiryMonth
        set(date) {
            mPouch.expiryMonth = date
            notifyPropertyChanged(BR.pouchExpiryMonth)
        }

    var pouchExpiryYear: Int
        @Bindable
        get() = mPouch.expiryYear
        set(date) {
            mPouch.expiryYear = date
            notifyPropertyChanged(BR.pouchExpiryYear)
        }

    var pouchLot: String
        @Bindable
        get() = mPouch.lot!!
        set(lot) {
            mPouch.lot = lot
            notifyPropertyChanged(BR.pouchLot)
        }

    var pouchWeight: String
        @Bindable
        get() = mPouch.weight
        set(weight) {
            mPouch.weight = weight
            notifyPropertyChanged(BR.pouchWeight)
        }

    var pouchNfcTag: String
        @Bindable
        get() = mPouch.nfcTag!!
        set(nfcTag) {
            mPouch.nfcTag = nfcTag
            notifyPropertyChanged(BR.pouchNfcTag)
        }

    var step1Visibility: Int
        @Bindable
        get() = mStep1Visibility
        set(visible) {
            mStep1Visibility = visible
            notifyPropertyChanged(BR.step1Visibility)
        }

    var step2Visibility: Int
        @Bindable
        get() = mStep2Visibility
        set(visible) {
            mStep2Visibility = visible
            notifyPropertyChanged(BR.step2Visibility)
        }

    var step3Visibility: Int
        @Bindable
        get() = mStep3Visibility
        set(visible) {
            mStep3Visibility = visible
            notifyPropertyChanged(BR.step3Visibility)
        }

    var lotClick: String
        @Bindable
        get() = mLotClick
        set(click) {
            mLotClick = click
            notifyPropertyChanged(BR.lotClick)
        }
    /**
     * Each handler writes the same marker; the setter notifies without comparing, so repeated
     * clicks on one button each reach the observer.
     */
    fun onLotClicked() {
        lotClick = "clicked"
    }
    var dateClick: String
        @Bindable
        get() = mDateClick
        set(click) {
            mDateClick = click
            notifyPropertyChanged(BR.dateClick)
        }
    fun onDateClicked() {
    dateClick = "clicked"
    }
    var expiryClick: String
        @Bindable
        get() = mExpiryClick
        set(click) {
            mExpiryClick = click
            notifyPropertyChanged(BR.expiryClick)
        }
    fun onExpiryClicked() {
        expiryClick = "clicked"
    }
    var bbdClick: String
        @Bindable
        get() = mBbdClick
        set(click) {
            mBbdClick = click
            notifyPropertyChanged(BR.bbdClick)
        }
    fun onBbdClicked() {
        bbdClick = "clicked"
    }
    var nextClick: String
        @Bindable
        get() = mNextClick
        set(click) {
            mNextClick = click
            notifyPropertyChanged(BR.nextClick)
        }
    fun onNextClicked() {
        nextClick = "clicked"
    }
    var startClick: String
        @Bindable
        get() = mStartClick
        set(click) {
            mStartClick = click
            notifyPropertyChanged(BR.startClick)
        }
    fun onStartClicked() {
        startClick = "clicked"
    }
}
