/*
 * Shared data-binding base class for the app's view models.
 */
package cz.zallania.scan.viewmodels

import androidx.databinding.BaseObservable

open class ViewModelBase : BaseObservable()
