/*
 * Holds login screen state for data binding: the typed user name and password, click signals for
 * the login and language buttons, and text and background colors for five language buttons. Each
 * setter stores its value and notifies its own binding id, so the view refreshes only that
 * property. Click handlers write a marker string into a bindable property, so an observer of that
 * property is told about each click.
 */
package cz.zallania.scan.viewmodels

import androidx.databinding.Bindable
import cz.zallania.scan.BR
import cz.zallania.scan.R
import cz.zallania.scan.model.User

class LoginViewModel : ViewModelBase() {
    /**
     * userName and userPass read and write this object's fields rather than keeping their own
     * copies.
     */
    private var mUser = User("", "")
    private var mLoginClick = ""
    private var mLangClick = ""
    /**
     * These hold resource ids from R.color, not resolved color values; every button starts with
     * colorText on colorFrame.
     */
    private var mEnTextColor = R.color.colorText
    private var mCzTextColor = R.color.colorText
    private var mDeTextColor = R.color.colorText
    private var mFrTextColor = R.color.colorText
    private var mItTextColor = R.color.colorText
    private var mEnBgColor = R.color.colorFrame
    private var mCzBgColor = R.color.colorFrame
    private var mDeBgColor = R.color.colorFrame
    private var mFrBgColor = R.color.colorFrame
    private var mItBgColor = R.color.colorFrame

    var userName: String
        @Bindable
        get() = mUser.name
        set(name) {
            mUser.name = name
            notifyPropertyChanged(BR.userName)
        }

    var userPass: String
        @Bindable
        get() = mUser.pass
        set(password) {
            mUser.pass = password
            notifyPropertyChanged(BR.userPass)
        }

    var loginClick: String
        @Bindable
        get() = mLoginClick
        set(click) {
            mLoginClick = click
            notifyPropertyChanged(BR.loginClick)
        }
    /**
     * The setter notifies without comparing values, so a second click still fires BR.loginClick
     * even though the text stays "clicked".
     */
    fun onLoginClicked() {
        loginClick = "clicked"
    }
    var langClick: String
        @Bindable
        get() = mLangClick
        set(click) {
            mLangClick = click
            notifyPropertyChanged(BR.langClick)
        }
    /**
     * The language argument is passed on as its decimal string, e.g. 3 becomes "3"; clicking the
     * same language twice still notifies.
     */
    fun onLangClicked(lang: Int) {
        langClick = lang.toString()
    }

    /**
     * Reads and writes one of ten color fields; each text and background pair covers one language
     * button and notifies only its own id.
     */
    var btnEnTextColor: Int
        @Bindable
        get() = mEnTextColor
        set(color) {
            mEnTextColor = color
            notifyPropertyChanged(BR.btnEnTextColor)
        }

    var btnCzTextColor: Int
        @Bindable
        get() = mCzTextColor
        set(color) {
            mCzTextColor = color
            notifyPropertyChanged(BR.btnCzTextColor)
        }

    var btnDeTextColor: Int
        @Bindable
        get() = mDeTextColor
        set(color) {
            mDeTextColor = color
            notifyPropertyChanged(BR.btnDeTextColor)
        }

    var btnFrTextColor: Int
        @Bindable
        get() = mFrTextColor
        set(color) {
            mFrTextColor = color
            notifyPropertyChanged(BR.btnFrTextColor)
        }

    var btnItTextColor: Int
        @Bindable
        get() = mItTextColor
        set(color) {
            mItTextColor = color
            notifyPropertyChanged(BR.btnItTextColor)
        }

    var btnEnBgColor: Int
        @Bindable
        get() = mEnBgColor
        set(color) {
            mEnBgColor = color
            notifyPropertyChanged(BR.btnEnBgColor)
        }

    var btnCzBgColor: Int
        @Bindable
        get() = mCzBgColor
        set(color) {
            mCzBgColor = color
            notifyPropertyChanged(BR.btnCzBgColor)
        }

    var btnDeBgColor: Int
        @Bindable
        get() = mDeBgColor
        set(color) {
            mDeBgColor = color
            notifyPropertyChanged(BR.btnDeBgColor)
        }

    var btnFrBgColor: Int
        @Bindable
        get() = mFrBgColor
        set(color) {
            mFrBgColor = color
            notifyPropertyChanged(BR.btnFrBgColor)
        }

    var btnItBgColor: Int
        @Bindable
        get() = mItBgColor
        set(color) {
            mItBgColor = color
            notifyPropertyChanged(BR.btnItBgColor)
        }
}
