/*
 * Exposes the fields of one Pouch to data binding. A private Pouch seeded with today's date holds
 * the state. Each bindable property reads or writes one of its fields and notifies only its own
 * binding id. Replacing the whole Pouch through infoContainer notifies every per-field id at once.
 * That is the only path that refreshes the read-only BBD text.
 */
package cz.zallania.scan.viewmodels

import androidx.databinding.Bindable
import cz.zallania.scan.BR
import cz.zallania.scan.Const
import cz.zallania.scan.model.Pouch
import cz.zallania.scan.model.Product
import java.util.Calendar

class InfoViewModel : ViewModelBase() {
	/**
	 * Placeholder Pouch so getters have something to read before a real one is assigned; the date
	 * parts come from today's Calendar, whose MONTH is zero-based (January is 0).
	 */
	private var mInfoContainer = Pouch(
			Product("", "", 0),
			"", Calendar.getInstance()[Calendar.DAY_OF_MONTH],
			Calendar.getInstance()[Calendar.MONTH], Calendar.getInstance()[Calendar.YEAR],
			"", "", "", "",
			Calendar.getInstance()[Calendar.DAY_OF_MONTH],
			Calendar.getInstance()[Calendar.MONTH], Calendar.getInstance()[Calendar.YEAR],
			null, "", "")
    var infoContainer: Pouch
        get() = mInfoContainer
        set(container) {
            mInfoContainer = container
			// The setter swaps the whole object, so every derived binding must be re-notified
			// here; a bindable field added below needs its id added to this list too.
			notifyPropertyChanged(BR.infoContainerProduct)
			notifyPropertyChanged(BR.infoContainerBatch)
			notifyPropertyChanged(BR.infoContainerDate)
			notifyPropertyChanged(BR.infoContainerNfcTag)
			notifyPropertyChanged(BR.infoContainerDate)
			notifyPropertyChanged(BR.infoContainerAmount)
			notifyPropertyChanged(BR.infoContainerExpiry)
			notifyPropertyChanged(BR.infoContainerLot)
			notifyPropertyChanged(BR.infoContainerBbdText)
        }

    var infoContainerProduct: Product
		/**
		 * The !! throws NullPointerException if the Pouch's product is null; lot and nfcTag below
		 * behave the same way.
		 */
		@Bindable
        get() = mInfoContainer.product!!
        set(product) {
			mInfoContainer.product = product
			notifyPropertyChanged(BR.infoContainerProduct)
        }

    var infoContainerBatch: String
		@Bindable
        get() = mInfoContainer.batch
        set(batch) {
			mInfoContainer.batch = batch
			notifyPropertyChanged(BR.infoContainerBatch)
        }

    var infoContainerDate: String
		@Bindable
        get() = mInfoContainer.date
        set(date) {
			mInfoContainer.date = date
			notifyPropertyChanged(BR.infoContainerDate)
        }

    var infoContainerLot: String
		@Bindable
        get() = mInfoContainer.lot!!
        set(lot) {
			mInfoContainer.lot = lot
			notifyPropertyChanged(BR.infoContainerLot)
        }

    var infoContainerExpiry: String
        @Bindable
        get() = mInfoContainer.expiry
        set(expiry) {
            mInfoContainer.expiry = expiry
            notifyPropertyChanged(BR.infoContainerExpiry)
        }

    val infoContainerBbdText: String
        @Bindable
        get() = if(mInfoContainer.bbd != null) Const.VIEW_DATE_FORMATTER.format(mInfoContainer.bbd!!.time) else ""

    var infoContainerNfcTag: String
        @Bindable
        get() = mInfoContainer.nfcTag!!
        set(nfcTag) {
            mInfoContainer.nfcTag = nfcTag
            notifyPropertyChanged(BR.infoContainerNfcTag)
        }

    var infoContainerAmount: String
        @Bindable
        get() = mInfoContainer.amount
        set(amount) {
            mInfoContainer.amount = amount
            notifyPropertyChanged(BR.infoContainerAmount)
        }
}
