/*
 * Shows the account-creation page in a WebView and decides, for each link the page follows,
 * whether it stays in the WebView, moves to the in-app sign-in screen or opens in another app. The
 * isStealthFlow navigation argument is passed on to sign-in unchanged. The view binding is held in
 * a nullable field that is set in onCreateView. Both initView and the page-finished callback read
 * it through the non-null accessor, so they need the view to exist.
 */
package co.talrilio.dvpn.features.auth.signup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.databinding.FragmentSolarSignUpBinding

class SolarSignUpFragment: BaseFragment() {

  private var _binding: FragmentSolarSignUpBinding? = null
  private val binding get() = _binding!!

  private val args: SolarSignUpFragmentArgs by navArgs()

  private val webViewClient = object: WebViewClient() {
    // Returning true cancels the load in the WebView and false lets it go ahead; only the in-app
    // creation page is allowed to load inside it.
    override fun shouldOverrideUrlLoading(
      view: WebView?,
      request: WebResourceRequest?,
    ): Boolean {
      request?.url?.toString()?.let {
        // Matching is on the whole URL string, so an address that differs by a query parameter or
        // a trailing slash falls to the else branch and leaves the app.
        when(it) {
          "https://account.provider.example/sign-in" -> {
            findNavController().navigate(
              SolarSignUpFragmentDirections.actionSolarSignUpFragmentToSolarSignInFragment(
                args.isStealthFlow
              )
            )
            return true
          }
          "https://account.provider.example/create?type=inapp" -> {
            return false
          }
          else -> {
            // A URL that no installed app can handle is dropped.
            try {
              startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
          }
        }
      }
      // A request with no URL is cancelled.
      return true
    }
    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      with(binding) {
        // Hides the spinner that initView shows once a page has finished loading.
        pbProgress.visibility = View.GONE
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentSolarSignUpBinding.inflate(inflater, container,false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  private fun initView() {
    with(binding) {
      toolbar.setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
      pbProgress.visibility = View.VISIBLE
      wvSignUp.webViewClient = webViewClient
      wvSignUp.loadUrl("https://account.provider.example/create?type=inapp")
      wvSignUp.settings.javaScriptEnabled = true
    }
  }
}
