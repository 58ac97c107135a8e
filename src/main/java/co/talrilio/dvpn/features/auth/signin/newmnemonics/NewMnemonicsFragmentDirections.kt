/*
 * Builds the navigation action from the new-mnemonics screen to the final onboarding screen. It
 * packs isStealthFlow into the arguments bundle under the key that the destination's argument
 * parser reads.
 */
package co.talrilio.dvpn.features.auth.signin.newmnemonics

import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

class NewMnemonicsFragmentDirections private constructor() {
  private data class ActionNewMnemonicsFragmentToSolarFinalOnBoardingFragment(
    val isStealthFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_newMnemonicsFragment_to_solarFinalOnBoardingFragment

    /**
     * A fresh bundle is built on each read, so a caller that changes it does not alter the action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  companion object {
    fun actionNewMnemonicsFragmentToSolarFinalOnBoardingFragment(isStealthFlow: Boolean = false):
        NavDirections = ActionNewMnemonicsFragmentToSolarFinalOnBoardingFragment(isStealthFlow)
  }
}
