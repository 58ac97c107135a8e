/*
 * Lets the user type or paste 12 or 24 recovery words into 24 fixed input fields, then restores a
 * wallet from them. Each field edit recounts the words and turns the toolbar Done item on or off.
 * Done joins the words and passes them to RecoverAccountViewModel, and the result comes back
 * through the observed restoreAccountState. The shared words list is rebuilt from the fields by
 * onCheckMnemonicCnt, so it is only as current as the last call to it.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.recover

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.extension.showKbd
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentWithoutSolarRecoverBinding
import org.koin.android.ext.android.inject

class RecoverWithoutSolarFragment : BaseFragment() {

    private var _binding: FragmentWithoutSolarRecoverBinding? = null

    /**
     * _binding is set in onCreateView, and this getter throws if it is read before then.
     */
    private val binding: FragmentWithoutSolarRecoverBinding
        get() {
            return _binding!!
        }

    private var menuNext: MenuItem? = null
    private val viewModel: RecoverAccountViewModel by inject()

    /**
     * Index i holds the view whose id is mnemonic_i; onViewCreated fills this list.
     */
    private val etMnemonics = mutableListOf<EditText>()
    /**
     * Holds the leading run of non-empty field values, in field order.
     */
    private val words = mutableListOf<String>()
    private val maxMnemonicCount = 24
    private val minMnemonicCount = 12

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWithoutSolarRecoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore results are delivered to renderRestoreAccountState.
        observe(viewModel.restoreAccountState, ::renderRestoreAccountState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Clearing first keeps exactly 24 entries when the view is recreated and onViewCreated
        // runs again on the same fragment.
        etMnemonics.clear()
        for (idx in 0 until maxMnemonicCount) {
            // Ids are looked up by name at run time, so the layout must define mnemonic_0 through
            // mnemonic_23.
            val id = resources.getIdentifier(
                "mnemonic_$idx", "id", requireContext().packageName
            )
            etMnemonics.add(idx, binding.root.findViewById(id))
            etMnemonics[idx].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Empty
                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit recounts the words and sets the IME action of the field that
                    // changed.
                    updateKeyboardImoActions(idx)
                }
            })
        }
        etMnemonics[0].showKbd()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // This assumes Done is the first toolbar menu item. It stays disabled until a valid word
        // count is entered.
        menuNext = binding.toolbar.menu.getItem(0)
        menuNext?.isEnabled = false

        binding.toolbar.setOnMenuItemClickListener { menu ->
            when (menu.itemId) {
                R.id.menu_done -> {
                    showProgress()
                    onImportAccount()
                    true
                }
                else -> false
            }
        }

        binding.btnClear.setOnClickListener {
            onClearAll()
        }

        binding.btnPaste.setOnClickListener {
            onPaste()
        }
    }

    private fun onImportAccount() {
        showProgress()
        onCheckMnemonicCnt()
        val keywordCaps = StringBuilder()
        words.forEachIndexed { index, keyword ->
            keywordCaps.append(keyword.trim())
            // Words are joined with single spaces and no trailing space, so [abandon, ability]
            // becomes "abandon ability".
            if (words.size - 1 != index) keywordCaps.append(" ")
        }
        viewModel.restoreAccount(keywordCaps.toString())
    }

    private fun updateKeyboardImoActions(pos: Int) {
        onCheckMnemonicCnt()
        // Only exactly 12 or 24 words enable Done; 18 filled fields, for example, keep it
        // disabled.
        if (words.size != minMnemonicCount && words.size != maxMnemonicCount) {
            etMnemonics[pos].imeOptions = EditorInfo.IME_ACTION_NEXT
            menuNext?.isEnabled = false
        } else {
            etMnemonics[pos].imeOptions = EditorInfo.IME_ACTION_DONE
            menuNext?.isEnabled = true
        }
    }

    /**
     * Counting stops at the first blank field, so only the leading run is kept. With fields 0–4
     * and 6–23 filled, words has 5 entries. Trimming drops spaces and control characters, so a
     * field holding only those counts as blank.
     */
    private fun onCheckMnemonicCnt() {
        words.clear()
        for (idx in etMnemonics.indices) {
            val item = etMnemonics[idx].text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(item)) return
            words.add(
                etMnemonics[idx].text.toString().trim { it <= ' ' }
            )
        }
    }

    private fun renderRestoreAccountState(isRestored: Boolean) {
        hideProgress()
        // On success the app navigates to the final onboarding screen without passing arguments. A
        // failure only shows a toast and leaves the entered words in place.
        if (isRestored) {
            val action = RecoverWithoutSolarFragmentDirections
                .actionRecoverWithoutSolarFragmentToSolarFinalOnBoardingFragment()
            findNavController().navigate(action)
        } else {
            Toast.makeText(requireContext(), R.string.fragment_import_invalid_mnemonics, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onClearAll() {
        words.clear()
        for (idx in 0 until maxMnemonicCount) {
            etMnemonics[idx].setText("")
            etMnemonics[0].requestFocus()
        }
    }

    private fun onPaste() {
        // The fields are cleared before the clipboard is read, so they stay empty even when the
        // clipboard has no usable text.
        onClearAll()
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A missing clip, or a clip with no items, shows a toast and stops here.
        if (clipboard.primaryClip == null || clipboard.primaryClip!!.itemCount <= 0) {
            Toast.makeText(requireContext(), R.string.error_clipboard_no_data, Toast.LENGTH_SHORT).show()
            return
        }

        val copiedWords = clipboard.primaryClip!!.getItemAt(0).coerceToText(requireContext()).toString()
            .trim { it <= ' ' }
        if (TextUtils.isEmpty(copiedWords)) {
            Toast.makeText(requireContext(), R.string.error_clipboard_no_data, Toast.LENGTH_SHORT).show()
            return
        }
        // Text is split on runs of whitespace, so "a  b\nc" gives three words. Any words past the
        // 24th are dropped by the loop below.
        var mnemonicList = copiedWords.split(Regex("\\s+"))
        mnemonicList = ArrayList(mnemonicList)
        for (idx in etMnemonics.indices) {
            if (mnemonicList.size > idx) {
                etMnemonics[idx].setText(mnemonicList[idx].replace(" ", ""))
            }
        }
        // Focus moves to the first unfilled field: 12 pasted words focus field 12, and 23 or more
        // focus the last field.
        if (mnemonicList.size < 23)
            etMnemonics[mnemonicList.size].requestFocus()
        else
            etMnemonics[23].requestFocus()
        // Rebuilds words from the newly filled fields.
        onCheckMnemonicCnt()
    }
}
