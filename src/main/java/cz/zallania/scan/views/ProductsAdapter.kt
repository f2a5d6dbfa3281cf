/*
 * Shows a list of Product items through data binding: for each position, getView inflates a new
 * item_product row, binds a fresh ProductViewModel to it and copies the product's id and name into
 * that model.
 */
package cz.zallania.scan.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import cz.zallania.scan.R
import cz.zallania.scan.databinding.ItemProductBinding
import cz.zallania.scan.model.Product
import cz.zallania.scan.viewmodels.ProductViewModel

import java.util.ArrayList

class ProductsAdapter(context: Context, products : ArrayList<Product>) : ArrayAdapter<Product>(context, 0, products) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val product = getItem(position)
        val productViewModel = ProductViewModel()
        var productBinding = DataBindingUtil.inflate<ItemProductBinding>(LayoutInflater.from(context),
                    R.layout.item_product,null, false)
        productBinding.viewModel = productViewModel
        // A null element at this position makes the !! throw NullPointerException.
        productViewModel.productId = product!!.id
        productViewModel.productName= product.name
        return productBinding.root
    }
}
