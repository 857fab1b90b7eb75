/*
 * Collects the bank card details used to redeem points and passes them to the presenter. On the
 * first run it copies a bundled SQLite bank table out of the assets, then uses it to suggest bank
 * codes as the user types and to look up the matching bank name off the main thread. Fields are
 * prefilled from a persisted BankCardInfo. The presenter answers through the view callbacks, which
 * show a confirm dialog, mark fields, or open the result screen. The database is opened in
 * initData and closed in onDestroy, and bankNameJob holds only the latest name lookup.
 */
package com.tech.chat.box.bank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.TextView
import android.widget.Toast

import com.nearby.chat.social.online.R
import com.tech.chat.bean.BankCardInfo
import com.tech.chat.box.redeem.RedeemResultActivity
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.BaseMvpActivity

import app.capture.DeviceInfo
import app.wallet.ServerTimeSync
import app.chat.db.UserPreference
import app.chat.db.UserRelated
import app.redeem.data.RedeemViewModel
import app.deduct.BankAccountDialog
import app.deduct.DeductAssetsPresenter
import app.deduct.DeductAssetsView
import app.ui.withdraw.dialog.PaymentErrorDialog

import kotlinx.android.synthetic.main.activity_bank_account.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.closeQuietly

import java.io.FileOutputStream

class BankAccountActivity : BaseMvpActivity<DeductAssetsView, DeductAssetsPresenter>(), DeductAssetsView,
    View.OnClickListener, View.OnTouchListener {

    companion object {
        /**
         * The goods id travels under the "id" extra; initData reads it into userId, which is later
         * passed to the dialog and to deductAssets.
         */
        fun start(activity: Activity, goodsId: String) {
            activity.startActivity(Intent(activity, BankAccountActivity::class.java).apply {
                putExtra("id", goodsId)
            })
        }
    }

    private var database: SQLiteDatabase? = null
    private val tableName = "bank"
    private val bankCodeColumn = "bank_code"
    private val bankNameColumn = "bank_name"
    private var userId = ""
    /**
     * Reads and writes go through the UserPreference delegate under "keyRedeemBank", with an empty
     * BankCardInfo as the default.
     */
    private var bankCardInfo: BankCardInfo by UserPreference(
        "keyRedeemBank",
        BankCardInfo()
    )

    private val unknownBankName = "bank name"

    /**
     * Volatile because runQueryOnBackgroundThread replaces it on the filter worker thread, while
     * the item click and onDestroy use it on the main thread.
     */
    @Volatile
    private var bankNameJob: Job? = null

    /**
     * Wraps rows queried with a null projection, so column index 1 is the table's second column.
     * That column is what the dropdown shows and what gets typed into et_rc.
     */
    inner class Adapter(cursor: Cursor) :
        CursorAdapter(this@BankAccountActivity, cursor, FLAG_REGISTER_CONTENT_OBSERVER) {

        override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
            return LayoutInflater.from(this@BankAccountActivity)
                .inflate(R.layout.simple_dropdown_item_1line, parent, false)
        }

        override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
            // A missing cursor or a NULL cell is shown as the literal text "null".
            if (view is TextView) {
                view.text = cursor?.let {
                    (if (it.isNull(1)) null else it.getString(1)) ?: "null"
                } ?: "null"
            }
        }

        /**
         * This text replaces et_rc's content when a suggestion is picked; it falls back to an
         * empty string for a null cursor or cell.
         */
        override fun convertToString(cursor: Cursor?): CharSequence {
            cursor?.let {
                return (if (it.isNull(1)) null else it.getString(1)) ?: ""
            }
            return ""
        }

        /**
         * Runs on the filter thread for each text change. Typing "01" queries bank_code like
         * "01%". A null constraint, or a null database, yields a null cursor. It also starts an
         * exact-code name lookup for the typed text, cancelling the previous one, so the name
         * field follows the most recent input.
         */
        override fun runQueryOnBackgroundThread(constraint: CharSequence?): Cursor? {
            return constraint?.let {
                val selection = "$bankCodeColumn like ?"
                val res = database?.query(tableName, null, selection, arrayOf("$constraint%"), null, null, null)
                bankNameJob?.cancel()
                bankNameJob = GlobalScope.launch(Dispatchers.Main) {
                    et_bank_name.text = findBankName(constraint.toString())
                }
                return@let res
            }
        }
    }

    /**
     * Exact match on bank_code, limited to one row and run on the IO dispatcher. A missing row, a
     * NULL name, a null database or any exception all leave unknownBankName as the result.
     */
    suspend fun findBankName(bankCode: String): String = withContext(Dispatchers.IO) {
        var bankName = unknownBankName
        try {
            val cursor =
                database?.query(
                    tableName,
                    arrayOf(bankNameColumn),
                    "$bankCodeColumn = ?",
                    arrayOf(bankCode),
                    null,
                    null,
                    null,
                    "1"
                )
            cursor?.let {
                if (it.count > 0) {
                    it.moveToFirst()
                    bankName = if (!it.isNull(0)) {
                        it.getString(0)
                    } else {
                        unknownBankName
                    }
                }
                it.closeQuietly()
            }
        } catch (e: Exception) {
            // fall back to the default bank name
        }
        return@withContext bankName
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_account
    }

    override fun createPresenter(): DeductAssetsPresenter {
        return BankAccountPresenter()
    }

    override fun initData() {
        btn_redeem.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        userId = intent.getStringExtra("id") ?: ""
        // Only the country code "PH" keeps "PH"; every other code, including an unknown one,
        // becomes "US".
        bankCardInfo.country =
            if (DeviceInfo.getCountryCode(BaseApplication.instance) == "PH") "PH" else "US"
        tv_country.text = bankCardInfo.country
        val dbFile = getDatabasePath("bank.db")
        // copy the bundled bank database out of the assets on first use
        database = try {
            // An existing copy is opened as is and is never compared against the asset again.
            if (dbFile.exists()) {
                SQLiteDatabase.openOrCreateDatabase(dbFile.path, null)
            } else {
                dbFile.createNewFile()
                FileOutputStream(dbFile).use { out ->
                    assets.open("bank.db").use { inputStream ->
                        inputStream.copyTo(out)
                        out.flush()
                    }
                }
                SQLiteDatabase.openOrCreateDatabase(dbFile.path, null)
            }
        } catch (e: Exception) {
            try {
                // A half-written file is removed, so the next launch copies the asset again;
                // database stays null for this session.
                dbFile.delete()
            } catch (ignored: Exception) {
                // nothing left to clean up
            }
            null
        }

        // US sets the USD label, its own bank text and numeric input for et_rc; PH keeps et_rc's
        // default input type.
        if (bankCardInfo.country == "US") {
            tv_ac.text = "USD"
            tv_bank_text.text = getString(R.string.redeem_bank_rc)
            et_rc.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            tv_ac.text = "PHP"
            tv_bank_text.text = getString(R.string.redeem_bank_sc)
        }

        if (!bankCardInfo.bank_name.isNullOrEmpty()) {
            et_bank_name.text = bankCardInfo.bank_name
        }

        // Passing false as the filter flag stops the prefilled code from opening the dropdown or
        // starting a name lookup.
        et_rc.setText(bankCardInfo.bank_code, false)

        // The adapter is attached only when the table has rows.
        if (database != null) {
            val cursor = database!!.query(tableName, null, null, null, null, null, null)
            if (cursor.count != 0) {
                et_rc.setAdapter(Adapter(cursor))
            }
        }

        // Without an adapter this overwrites any saved bank name set just above.
        if (et_rc.adapter == null) {
            et_bank_name.text = unknownBankName
        }

        // Suggestions appear after the first typed character.
        et_rc.threshold = 1

        et_rc.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bankNameJob?.cancel()
                // et_rc already holds the picked row's text from convertToString, so the lookup
                // uses the chosen code.
                bankNameJob = GlobalScope.launch(Dispatchers.Main) {
                    et_bank_name.text = findBankName(et_rc.text.toString())
                }
            }
        })
        et_account.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        et_account.setText(bankCardInfo.card_number)
        et_account_name.setText(bankCardInfo.account_name)

        // Each touch clears the field's error mark through onTouch.
        et_account_name.setOnTouchListener(this)
        et_account.setOnTouchListener(this)
        et_rc.setOnTouchListener(this)
    }

    override fun showDetails(list: List<Pair<String, String>>) {
        val dialog = BankAccountDialog(this, list, userId)
        // The field values are stored into the persisted property before deducting; then any null
        // fields are sent as empty strings.
        dialog.onSureListener = {
            bankCardInfo = BankCardInfo(
                et_rc.text.toString(),
                et_bank_name.text.toString(),
                et_account.text.toString(),
                et_account_name.text.toString(),
                tv_country.text.toString()
            )
            val info = bankCardInfo
            presenter?.deductAssets(
                userId,
                info.bank_code ?: "",
                info.bank_name ?: "",
                info.card_number ?: "",
                info.account_name ?: "",
                info.country ?: ""
            )
        }
        dialog.show()
    }

    override fun showErrorMsg(errorMsg: String) {

    }

    /**
     * Codes other than 8002 and 8010 produce no feedback.
     */
    override fun showStatus(statusCode: Int) {
        // 8002: points were already redeemed today
        if (statusCode == 8002) {
            // The server time is recorded under "keyRedeemLastDay", the same key used on success.
            UsersDatabase.getInstance().otherUserInfoDao().insert(
                UserRelated("keyRedeemLastDay", ServerTimeSync.instance.currentServerTime().toString())
            )
            Toast.makeText(this, "Each account is allowed to redeem points only once a day!", Toast.LENGTH_SHORT).show()
        } else if (statusCode == 8010) {
            PaymentErrorDialog(this, 1).show()
        }
    }

    /**
     * On success the redeem time is stored, the shared redeem counter is incremented, and this
     * screen is replaced by the result screen.
     */
    override fun showPoints(costGoldBeans: Int) {
        UsersDatabase.getInstance().otherUserInfoDao().insert(
            UserRelated("keyRedeemLastDay", ServerTimeSync.instance.currentServerTime().toString())
        )
        RedeemViewModel.INSTANCE.redeemTimes++
        RedeemResultActivity.Companion.start(this, costGoldBeans, true)
        finish()
    }

    override fun markAccountNameInvalid() {
        // isSelected serves as the error mark and stays set until the field is touched.
        et_account_name.isSelected = true
    }

    override fun markAccountNumberInvalid() {
        et_account.isSelected = true
    }

    override fun showError() {
        et_rc.isSelected = true
    }

    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        } else if (v == btn_redeem) {
            // The raw field texts are sent unchecked; the presenter's answer arrives through
            // showDetails, showStatus or the mark callbacks.
            presenter?.retryDeduct(
                tv_country.text.toString(),
                tv_ac.text.toString(),
                et_rc.text.toString(),
                et_bank_name.text.toString(),
                et_account.text.toString(),
                et_account_name.text.toString()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps a pending lookup from writing into the views of a destroyed
        // activity.
        bankNameJob?.cancel()
        database?.let { it.closeQuietly() }
    }

    /**
     * Clears the error mark on finger down and returns false, so focus and cursor handling still
     * happen normally.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                view?.let {
                    it.isSelected = false
                }
            }
        }
        return false
    }
}
