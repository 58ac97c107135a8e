/*
 * Builds the navigation action from the recover screen to the final onboarding screen, carrying
 * one boolean flag. The companion factory wraps the flag in a private NavDirections data class,
 * whose arguments getter creates a new Bundle each time it is read.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.recover

import android.os.Bundle

import androidx.navigation.NavDirections

import co.talrilio.dvpn.R

class RecoverWithoutSolarFragmentDirections private constructor() {
  private data class ActionRecoverWithoutSolarFragmentToSolarFinalOnBoardingFragment(
    val isStealthFlow: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_recoverWithoutSolarFragment_to_solarFinalOnBoardingFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads the flag from the Bundle under this exact key.
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  companion object {
    /**
     * Callers that pass nothing get false for isStealthFlow.
     */
    public fun actionRecoverWithoutSolarFragmentToSolarFinalOnBoardingFragment(
      isStealthFlow: Boolean = false
    ): NavDirections =
        ActionRecoverWithoutSolarFragmentToSolarFinalOnBoardingFragment(isStealthFlow)
  }
}
