/*
 * Builds the action from the sign-up screen to the sign-in screen, which SolarSignUpFragment uses
 * when the page follows the sign-in link. isStealthFlow travels in the arguments bundle, so the
 * flag reaches the sign-in screen.
 */
package co.talrilio.dvpn.features.auth.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

class SolarSignUpFragmentDirections private constructor() {
  private data class ActionSolarSignUpFragmentToSolarSignInFragment(
    val isStealthFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_solarSignUpFragment_to_solarSignInFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  companion object {
    fun actionSolarSignUpFragmentToSolarSignInFragment(isStealthFlow: Boolean = false):
        NavDirections = ActionSolarSignUpFragmentToSolarSignInFragment(isStealthFlow)
  }
}
