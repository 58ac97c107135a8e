package co.talrilio.dvpn.features.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.talrilio.dvpn.databinding.FragmentSupportBinding

/**
 * Shows the support site in an in-app WebView with a toolbar back button and a progress bar that
 * hides once the page has loaded.
 */
class SupportFragment : Fragment() {

    companion object {
        const val SOLAR_SUPPORT_URL = "https://support.vendor.example"
    }

    private var _binding: FragmentSupportBinding? = null
    /**
     * Throws if read before onCreateView has set _binding or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        binding.wvSupport.webViewClient = webViewClient
        binding.wvSupport.loadUrl(SOLAR_SUPPORT_URL)
        binding.wvSupport.settings.javaScriptEnabled = true
    }

    private val webViewClient = object: WebViewClient() {
        override fun shouldOverrideUrlLoading(
            v: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning false lets the WebView load every link itself rather than handing it to
            // another app.
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Called for each finished page load, so the progress bar stays hidden after later
            // navigations. A page that finishes after the view is gone has nothing to hide.
            _binding?.pbProgress?.visibility = View.GONE
        }
    }
}
