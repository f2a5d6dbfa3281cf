/*
 * Holds one Product's name and id for data binding, plus a click property that records the id of a
 * tapped list item. Setters write into the private Product and notify their own binding id.
 */
package cz.zallania.scan.viewmodels

import androidx.databinding.Bindable
import cz.zallania.scan.BR
import cz.zallania.scan.model.Product

class ProductViewModel : ViewModelBase() {
	private val mProduct = Product("", "", 0)
    private var mListViewItemClick = ""

    var productName: String
		@Bindable
        get() = mProduct.name
        set(name) {
			mProduct.name = name
			notifyPropertyChanged(BR.productName)
        }

    var productId: String
		@Bindable
        get() = mProduct.id
        set(id) {
			mProduct.id = id
			notifyPropertyChanged(BR.productId)
        }


    var listViewItemClick: String
        @Bindable
        get() = mListViewItemClick
        set(click) {
            mListViewItemClick = click
            notifyPropertyChanged(BR.listViewItemClick)
        }
    /**
     * Stores the given id; the observer is notified even when the same item is clicked again,
     * since the setter compares nothing.
     */
    fun onListViewItemClicked(id: String) {
        listViewItemClick = id
    }
}
