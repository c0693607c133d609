/*
 * Runs the form for adding a bank account: the user types an account name and number, picks a bank
 * from a bottom sheet and taps save. Form state lives in AddBankViewModel. The activity forwards
 * text changes, the bank choice and the save tap to it, and renders its LiveData as the overlay,
 * the bank button text, the save button's loading and enabled states, an error toast and a
 * RESULT_OK finish. It is launched through start(), which supplies the BankIndexHolder that seeds
 * the view model.
 */
package com.zomato.library.payments.paymentmethods.bank

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.zomato.library.payments.PaymentResources
import com.zomato.library.payments.paymentmethods.bank.data.BankAccountViewModel
import com.zomato.library.payments.paymentmethods.bank.data.BankDataFetcher
import com.zomato.library.payments.paymentmethods.bank.data.BankIndexHolder
import com.zomato.library.payments.paymentmethods.bank.data.PaymentsBankDataFetcher
import com.zomato.library.payments.paymentmethods.bank.viewmodel.AddBankViewModel
import com.zomato.ui.android.Helpers.DebouncedClickListener
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.buttons.ZTextButton
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData

class AddBankActivity : ZToolBarActivity(), SelectBankBottomSheetFragment.Communicator {

    private lateinit var viewModel: AddBankViewModel
    private lateinit var nameET: ZEditTextFinal
    private lateinit var numberET: ZEditTextFinal
    private lateinit var chooseBankButton: ZTextButton
    private lateinit var saveButton: ZUKButton
    private lateinit var overlay: NitroOverlay<NitroOverlayData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PaymentResources.Layouts.activity_add_bank)
        showEmptyTitle()
        // Must run before initViews, because the views read their labels from viewModel and
        // observe its LiveData.
        initViewModel()
        initViews()
    }

    private fun initViewModel() {
        val bankDataFetcher: BankDataFetcher = PaymentsBankDataFetcher()
        // Reads the holder that start() put under "init_model"; launching without that extra makes
        // this line throw, so start() is the required entry point.
        val initModel: BankIndexHolder = intent.extras.getSerializable("init_model") as BankIndexHolder
        val bankAccountViewModel: BankAccountViewModel = BankAccountViewModel(
                bankDataFetcher,
                initModel
        )
        // ViewModelProviders keeps one AddBankViewModel per activity across configuration changes,
        // so the factory, and with it the BankAccountViewModel built above, is used only when none
        // exists yet.
        viewModel = ViewModelProviders.of(
                this,
                AddBankViewModel.AddBankViewModelFactory(bankAccountViewModel)
        )
                .get(AddBankViewModel::class.java)
    }

    private fun initViews() {
        findViewById<ImageView>(PaymentResources.Ids.image).visibility = View.GONE
        findViewById<NitroTextView>(PaymentResources.Ids.page_header_title).text =
                viewModel.getAddBankTitle()
        findViewById<NitroTextView>(PaymentResources.Ids.page_header_subtitle).text =
                viewModel.getAddBankDescription()

        overlay = findViewById(PaymentResources.Ids.add_bank_overlay)
        // With the activity as owner, updates arrive only while it is started, and the observer is
        // removed when it is destroyed.
        viewModel.overlayData.observe(this, overlayObserver)

        // Form
        nameET = findViewById(PaymentResources.Ids.add_bank_add_acc_name)
        numberET = findViewById(PaymentResources.Ids.add_bank_add_acc_number)
        nameET.hint = viewModel.getAccountNameLabel()
        nameET.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Passes the Editable as is, possibly null, on every edit of the name field.
                viewModel.onAccountNameChanged(s)
            }
        })

        numberET.hint = viewModel.getAccountNumberLabel()
        numberET.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onAccountNumberChanged(s)
            }

        })

        // Choose Bank Button
        chooseBankButton = findViewById(PaymentResources.Ids.add_bank_choose_bank)
        viewModel.buttonText.observe(this, buttonTextObserver)
        chooseBankButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showBankSelectionSheet()
            }

        })

        // Save Button
        saveButton = findViewById(PaymentResources.Ids.add_bank_add_button)
        saveButton.setButtonPrimaryText(viewModel.getSaveLabel())
        // statusOne toggles the save button's loading state, statusThreeText shows a toast,
        // statusTwo finishes the screen and saveEnabled gates the button.
        viewModel.statusOne.observe(this, loadingObserver)
        viewModel.statusThreeText.observe(this, errorObserver)
        viewModel.statusTwo.observe(this, successObserver)
        viewModel.saveEnabled.observe(this, enabledObserver)

        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Sends both fields' current text at tap time rather than any value kept from the
                // watchers.
                viewModel.submitBank(nameET.text, numberET.text)
            }

        })
    }

    private fun showBankSelectionSheet() {
        // Passes the current choice from the view model; the sheet answers through onBankSelected,
        // since this activity is its Communicator.
        val fragment = SelectBankBottomSheetFragment.newInstance(viewModel.getSelectedBank())
        fragment.show(supportFragmentManager, "SelectBankBottomSheetFragment")
    }

    fun finishWithSuccess() {
        // The caller of start() receives RESULT_OK for its request code, with no data Intent
        // attached.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The observer properties are set during construction, before onCreate runs, so initViews can
     * register them even though they are declared below it.
     */
    private val loadingObserver = object : Observer<Boolean?> {

        override fun onChanged(t: Boolean?) {
            // A null value is skipped, leaving the button in its last loading state.
            t?.let {
                saveButton.setLoading(it)
            }
        }
    }

    private val errorObserver = object : Observer<String?> {
        override fun onChanged(t: String?) {
            // A null or empty message shows nothing, so clearing the error does not pop up a blank
            // toast.
            if (!TextUtils.isEmpty(t)) {
                Toast.makeText(this@AddBankActivity, t, Toast.LENGTH_SHORT)
                        .show()
            }
        }

    }

    private val successObserver = object : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // Only an explicit true finishes; false or null keeps the form open.
            if (t == true) {
                finishWithSuccess()
            }
        }

    }

    private val enabledObserver = object : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // A null value leaves the enabled state unchanged.
            t?.let {
                saveButton.isEnabled = it
            }
        }

    }

    private val buttonTextObserver = object : Observer<String?> {
        override fun onChanged(t: String?) {
            t?.let {
                chooseBankButton.setButtonText(it)
            }
        }

    }

    private val overlayObserver = object : Observer<NitroOverlayData?> {
        override fun onChanged(t: NitroOverlayData?) {
            // A null value keeps the overlay's previous item.
            t?.let {
                overlay.setItem(it)
            }
        }

    }

    override fun onBankSelected(bankCode: String) {
        // Stores the choice in the view model; the button label changes only through
        // buttonTextObserver.
        viewModel.selectBank(bankCode)
    }

    companion object {
        @JvmStatic
        fun start(activity: ZToolBarActivity, reqCode: Int, addBankIM: BankIndexHolder) {
            val intent: Intent = Intent(activity, AddBankActivity::class.java)
            intent.putExtra("init_model", addBankIM)
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
