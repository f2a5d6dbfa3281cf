/*
 * Login screen: it picks the UI language from the saved preference or the system locale, sets up
 * the REST client and NFC scanner, and binds a LoginViewModel to the layout. The login binding
 * adapter shows a progress dialog and sends the credentials with mRestClient.getToken;
 * onRestComplete then opens MainActivity for a result or shows a toast. A language click saves the
 * locale, restyles the buttons and recreates the activity. Resources, the base context and the
 * menu inflater all go through Quarobex wrappers, which attachBaseContext configures before
 * onCreate runs.
 */
package cz.zallania.scan.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import com.quarobex.android.Quarobex
import com.quarobex.android.QuarobexImpl

import cz.zallania.rest.model.AuthStatus
import cz.zallania.rest.model.IResponse
import cz.zallania.scan.R
import cz.zallania.scan.SharedPreference
import cz.zallania.scan.databinding.ActivityLoginBinding
import cz.zallania.scan.viewmodels.LoginViewModel

import java.util.Locale

class LoginActivity : ActivityBase() {
    /**
     * Assigned in onCreate; the binding adapters and changeLanguageButton read it, so they must
     * not run before that assignment.
     */
    lateinit var mLoginViewModel: LoginViewModel
    // request code of the main activity
    private val mMainActivityRequestCode = 100
    //  LoginViewModel - binding adapters
    object BindingAdapters {
        @JvmStatic
        @BindingAdapter("loginClick")
        fun onLoginClick(view: View, message: String) {
            // The adapter runs whenever the bound value changes; only the exact string "clicked"
            // starts a login, and any other value is ignored.
            if (message == "clicked") {
                // login to server
                val loginActivity = view.context as LoginActivity
                val loginModel = loginActivity.mLoginViewModel
                // start progress dialog
                loginActivity.runOnUiThread { loginActivity.showProgressDialog() }
                // perform login to server
                mRestClient.getToken(loginModel.userName, loginModel.userPass)
            }
        }
        @JvmStatic
        @BindingAdapter("langClick")
        fun onLangClick(view: View, lang: String) {
            // An empty string means no selection; "1" to "5" map to the five languages, and any
            // other non-empty value falls back to "en", e.g. "7" gives "en".
            if (lang != "") {
                // switch language
                val languageCode = when {
                    (lang == "1") -> "en"
                    (lang == "2") -> "cs"
                    (lang == "3") -> "de"
                    (lang == "4") -> "fr"
                    (lang == "5") -> "it"
                    else -> "en"
                }
                val loginActivity = view.context as LoginActivity
                loginActivity.switchLanguage(languageCode)
                loginActivity.changeLanguageButton(languageCode)
                // Recreating reruns onCreate, which reads the language that switchLanguage just
                // saved and inflates the layout again in the new locale.
                loginActivity.recreate()
            }
        }
    }
    //  Create activity
    override fun onCreate(savedInstanceState: Bundle?) {
        // get language
        val sharedPreference = SharedPreference(this)
        var language = sharedPreference.getValueString("Language", "")
        val currentLocale = Locale.getDefault().language.toString()
        // The saved value is used only when it has exactly two characters, so "" or "eng" falls
        // back to the system language.
        if ((language=="") || (language.length!=2)) language = currentLocale
        // set current language
        switchLanguage(language)
        // init global rest client
        initRestClient()
        // init global nfc scanner
        initNfcScanner()
        // show activity
        super.onCreate(savedInstanceState)
        // The view model must exist before changeLanguageButton writes its colour fields below.
        mLoginViewModel = LoginViewModel()
        // set @style - to correct button
        changeLanguageButton(language)
        // update layout
        val binding: ActivityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.viewModel = mLoginViewModel
        // Applies the bindings immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }
    //  Process REST response
    override fun onRestComplete (response: IResponse) {
        // login result is AuthStatus response
        // convert response to proper type
        val authStatus = response as AuthStatus
        // check login result
        val isOk: Boolean = authStatus.authenticated
        // result is positive
        if (isOk) {
            // Paired with onActivityStart in onActivityResult, which runs only when MainActivity
            // returns RESULT_OK.
            onActivityStop()
            // start main activity
            val intent = Intent(this, MainActivity::class.java)
            // start and wait for its result
            startActivityForResult(intent, mMainActivityRequestCode)
            // stop progress dialog
            runOnUiThread { hideProgressDialog() }
            // clear password
            mLoginViewModel.userPass = ""
        }
        else {
            // The dialog is hidden on failure too, so the user can try again.
            runOnUiThread { hideProgressDialog() }
            // alert user about it
            Toast.makeText(this, "Invalid username or password", Toast.LENGTH_LONG).show()
        }
    }
    // activity result - for start of activity with result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // returned from main activity
        if (requestCode==mMainActivityRequestCode) {
            // result is success
            if (resultCode==Activity.RESULT_OK) {
                // Any other result, such as a cancel, does not call onActivityStart after the
                // earlier onActivityStop.
                onActivityStart()
            }
        }
    }
    //  Do not allow system to back press
    override fun onBackPressed() {}
    //  Unregister receiver
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the activity's own teardown comes first.
        Quarobex.unregisterReceiver(this)
    }
    //  Ignore new intents
    override fun onNewIntent(intent: Intent) {
    }
    /**
     * Used both at startup and on a language click: it saves the code, sets the JVM default and
     * the Quarobex locale, then updates the base context's configuration.
     */
    fun switchLanguage(lang: String) {
        // save language
        val sharedPreference = SharedPreference(this)
        sharedPreference.save("Language",lang)
        // set global quarobex locale
        val locale = Locale(lang)
        Locale.setDefault(locale)
        Quarobex.forceLocale(locale, true)
        // switch current locale
        val configuration = baseContext.resources.configuration
        configuration.locale = locale
        // update app context
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
    }
    /**
     * Resets all five buttons to the frame colours, then highlights only the matching one; "cs"
     * drives the Cz fields, and an unknown code such as "es" leaves no button highlighted.
     */
    fun changeLanguageButton(lang: String) {
        // default style
        mLoginViewModel.btnEnBgColor = R.color.colorFrame
        mLoginViewModel.btnEnTextColor = R.color.colorText
        mLoginViewModel.btnCzBgColor = R.color.colorFrame
        mLoginViewModel.btnCzTextColor = R.color.colorText
        mLoginViewModel.btnDeBgColor = R.color.colorFrame
        mLoginViewModel.btnDeTextColor = R.color.colorText
        mLoginViewModel.btnFrBgColor = R.color.colorFrame
        mLoginViewModel.btnFrTextColor = R.color.colorText
        mLoginViewModel.btnItBgColor = R.color.colorFrame
        mLoginViewModel.btnItTextColor = R.color.colorText
        // set @style to selected language
        if (lang=="en") {
            mLoginViewModel.btnEnBgColor = R.color.colorButton
            mLoginViewModel.btnEnTextColor = R.color.colorBackground
        }
        if (lang=="cs") {
            mLoginViewModel.btnCzBgColor = R.color.colorButton
            mLoginViewModel.btnCzTextColor = R.color.colorBackground
        }
        if (lang=="de") {
            mLoginViewModel.btnDeBgColor = R.color.colorButton
            mLoginViewModel.btnDeTextColor = R.color.colorBackground
        }
        if (lang=="fr") {
            mLoginViewModel.btnFrBgColor = R.color.colorButton
            mLoginViewModel.btnFrTextColor = R.color.colorBackground
        }
        if (lang=="it") {
            mLoginViewModel.btnItBgColor = R.color.colorButton
            mLoginViewModel.btnItTextColor = R.color.colorBackground
        }
    }

    /**
     * Cache of the wrapped Resources, keyed by the hashCode of the Resources it was built from.
     */
    private var mWrappedResources: Resources? = null
    private var mWrappedResourcesHash = 0

    private fun getWrappedResources(r: Resources): Resources {
        super.getResources() // result unused
        // Wraps again when nothing is cached yet or when the Resources passed in hashes
        // differently from the ones wrapped last.
        if (mWrappedResources == null || mWrappedResourcesHash != r.hashCode()) {
            mWrappedResources = Quarobex.wrapResources(r)
            mWrappedResourcesHash = r.hashCode()
        }
        return mWrappedResources!!
    }

    /**
     * Runs before onCreate, so Quarobex is configured and initialised before any resource lookup.
     */
    protected override fun attachBaseContext(newBase: Context) {
        Quarobex.preconfigure(24 * 60 * 60 * 1000, 4 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, 4 * 60 * 60 * 1000, 0, 5 * 60 * 1000, 2048, 256 * 1024, true, false)
        Quarobex.init(newBase, QuarobexImpl.getInstance(), "YOUR_QUAROBEX_APP_ID", "b:release")
        // The base context is wrapped before it is attached, so resource lookups go through
        // Quarobex.
        super.attachBaseContext(Quarobex.wrapContext(newBase, this))
    }

    override fun getMenuInflater(): MenuInflater {
        return Quarobex.wrapMenuInflater(this, super.getMenuInflater())
    }

    /**
     * Every resource lookup goes through the cached wrapper from getWrappedResources.
     */
    override fun getResources() : Resources {
        return getWrappedResources(super.getResources())
    }
}
