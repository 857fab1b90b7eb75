/*
 * Collects a phone number and a dialing code, asks the presenter to send a login verification code
 * and, once it is sent, opens the code entry screen. initData preselects the country matching the
 * device's country code, and the picker screen started with request code 1 can replace it through
 * onActivityResult. The send button is enabled only while both a dialing code and a number are
 * present; it is disabled during a request and re-enabled by showCodeSentTip or showErrorMsg. A
 * LoginConstants event from the event bus closes the screen.
 */
package com.tech.chat.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.chat.listener.showToast
import app.login.limit.LoginCodeLimiter
import app.login.contract.LoginView
import app.login.contract.VerifyCodePresenter
import app.chat.login.country.Country
import app.login.model.LoginConstants
import app.track.BaseTrackData
import app.capture.DeviceInfo
import app.capture.Preference
import app.util.ext.trackInsert104
import com.nearby.chat.social.online.R
import com.qb.account.register.QBGetCodeType
import com.tech.chat.login.presenter.LoginPresenter
import com.tech.mvpframework.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_login_phone.*
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * 手机登录
 *
 */
class LoginPhoneActivity : BaseMvpActivity<LoginView, VerifyCodePresenter>(), LoginView {

    /**
     * Holds the dialing code, the country's phoneCode. The setter re-checks the send button, so a
     * country change updates it just as an edit of the number does.
     */
    var countryCode: String? = null
        set(value) {
            field = value
            bt_code.isEnabled =
                !countryCode.isNullOrEmpty() &&
                        !et_phone.text.isNullOrEmpty()
        }

    /**
     * The country's own code, the value matched against the device country code; it is passed on
     * to the verify screen and to verifyAccount.
     */
    var phoneCountryCode: String? = null

    var countryName: String? = null

    override fun initData() {
        // get init country code
        val deviceCountryCode = if (DeviceInfo.utils.hasPrimaryCountry(this)) {
            DeviceInfo.utils.getPrimaryCountryCode(this)
        } else {
            DeviceInfo.utils.getFallbackCountryCode(this)
        }
        val country = countryList.find { it.countryCode == deviceCountryCode }
        country?.run {
            // Qualified with the activity because inside run the receiver is the Country, whose
            // countryCode and countryName would otherwise shadow the activity's properties.
            this@LoginPhoneActivity.countryCode = this.phoneCode
            phoneCountryCode = this.countryCode
            this@LoginPhoneActivity.countryName = this.countryName

            tv_country_emoji.text = this.emoji
            tv_phone_code.text =
                "${this@LoginPhoneActivity.countryName}(${this@LoginPhoneActivity.countryCode})"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_phone
    }

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * Set to false for 300 ms after a tap, so a quick second tap does not start a second picker.
     */
    private var canOpenCountryPicker = true

    override fun initListener() {
        bt_code.setOnClickListener {
            val accountName = et_phone.text.toString()

            // The limiter is checked per typed number. The number sent is the dialing code joined
            // directly to the digits, e.g. "86" and "13800" give "8613800"; countryCode!! relies
            // on the button being enabled only while a code is set.
            if (LoginCodeLimiter.Companion.switchAccount(accountName).canRequestCode() || hasNoLimitVerifyFile()) {
                // Stays disabled until the presenter answers through showCodeSentTip or
                // showErrorMsg, which blocks repeat sends meanwhile.
                bt_code.isEnabled = false
                presenter?.sendVerifyCode(
                    countryCode + et_phone.text,
                    countryCode!!,
                    QBGetCodeType.LOGIN
                )
            } else {
                showToast(R.string.do_not_send_code)
            }
        }
        btn_back.setOnClickListener {
            finish()
        }
        btn_clear_number.setOnClickListener {
            et_phone.text.clear()
        }
        btn_phone_code.setOnClickListener {
            if (canOpenCountryPicker) {
                canOpenCountryPicker = false
                val intent = Intent(this, LoginCountryActivity::class.java)
                startActivityForResult(intent, 1)
                it.postDelayed({
                    canOpenCountryPicker = true
                }, 300)
            }
        }
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Applies the same rule as the countryCode setter, so either input can enable the
                // button. The clear button is hidden while the field is empty.
                bt_code.isEnabled = !countryCode.isNullOrEmpty() && !s.isNullOrEmpty()
                btn_clear_number.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun createPresenter(): VerifyCodePresenter? {
        return LoginPresenter()
    }

    override fun updateCountdown(cur: Int, total: Int) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Attaching this view lets the presenter's callbacks, such as showCodeSentTip,
        // verifyAccount and showErrorMsg, reach this activity.
        presenter = createPresenter()
        presenter?.attachView(this)
        btn_back.visibility = View.VISIBLE

        BaseTrackData().apply {
            operateCode = "f000_start_phone_number_ff"
        }.trackInsert104()


    }
    val countryList by lazy { Country.loadCountries(this) }
    var token by Preference("TOKEN_KEY","")
    var userId by Preference("USER_ID", 0)
    // a marker file on external storage lifts the verify code request limit
    fun hasNoLimitVerifyFile():Boolean{
        // Only the file's existence under the external storage root is checked, never its
        // contents.
        val path = Environment.getExternalStorageDirectory().path + File.separator + "no_limit_verify_code_159357.txt"
        return File(path).exists()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the picker started from btn_phone_code. A cancelled pick keeps
        // the current country, and assigning countryCode below runs its setter to refresh the send
        // button.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val countryEmoji = data?.getStringExtra("country_emoji")
                countryCode = data?.getStringExtra("phone_code")
                phoneCountryCode = data?.getStringExtra("phone_country_code")
                countryName = data?.getStringExtra("country_name")

                tv_country_emoji.text = countryEmoji
                tv_phone_code.text = "$countryName($countryCode)"
                BaseTrackData().apply {
                    operateCode = "c000_start_phone_number_area_code"
                }.trackInsert104()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and the soft keyboard are requested 300 ms after resume instead of at once.
        et_phone.postDelayed({
            et_phone.requestFocus()
            val inputManger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManger.showSoftInput(et_phone, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

    override fun showCodeSentTip() {
        // The request is recorded against the number only after the code is sent; showErrorMsg
        // records nothing, so failed sends do not count toward the limit.
        LoginCodeLimiter.Companion.switchAccount(et_phone.text.toString()).recordRequest()

        bt_code.isEnabled = true
        // Null codes are passed on as empty strings.
        LoginVerifyCodeActivity.companion.start(
            this,
            et_phone.text.toString(),
            countryCode ?: "",
            phoneCountryCode ?: ""
        )
    }

    override fun verifyAccount() {
        // The dialing code and the number are joined directly, as for sendVerifyCode, without
        // the country name label.
        presenter?.verifyAccount("${countryCode}${et_phone.text}", phoneCountryCode ?: "")

    }

    /**
     * Any posted LoginConstants event finishes this screen, whatever its contents.
     */
    @Subscribe
    fun LoginSuccess(loginEvent: LoginConstants) {
        finish()
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        // Lets the user retry after a failed request.
        bt_code.isEnabled = true
    }

}
