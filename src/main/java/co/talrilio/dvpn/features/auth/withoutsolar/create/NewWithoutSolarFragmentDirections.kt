/*
 * Builds the navigation action from the new-wallet screen to the final onboarding screen. The
 * companion factory wraps a private data class, so callers only see a NavDirections value that
 * carries the action id and an isStealthFlow flag.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.create

import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

class NewWithoutSolarFragmentDirections private constructor() {
  private data class ActionNewWithoutSolarFragmentToSolarFinalOnBoardingFragment(
    val isStealthFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_newWithoutSolarFragment_to_solarFinalOnBoardingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads the flag back under this key; it is false unless the caller passes
        // true.
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  companion object {
    fun actionNewWithoutSolarFragmentToSolarFinalOnBoardingFragment(isStealthFlow: Boolean = false):
        NavDirections =
        ActionNewWithoutSolarFragmentToSolarFinalOnBoardingFragment(isStealthFlow)
  }
}
