/*
 * Builds the navigation directions that lead out of the welcome screen. Two private data classes
 * carry an isStealthFlow flag into the sign-in and sign-up destinations. A plain action with no
 * arguments leads to the setup-without destination. Callers can get these only through the
 * companion's factory functions, because the outer constructor and both action classes are
 * private.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

class WelcomeScreenFragmentDirections private constructor() {
  private data class ActionWelcomeScreenFragmentToSolarSignInFragment(
    val isStealthFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_welcomeScreenFragment_to_solarSignInFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  private data class ActionWelcomeScreenFragmentToSolarSignUpFragment(
    val isStealthFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_welcomeScreenFragment_to_solarSignUpFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  companion object {
    /**
     * WelcomeScreenFragment calls this with no argument, so the destination receives isStealthFlow
     * = false.
     */
    fun actionWelcomeScreenFragmentToSolarSignInFragment(isStealthFlow: Boolean = false):
        NavDirections = ActionWelcomeScreenFragmentToSolarSignInFragment(isStealthFlow)

    fun actionWelcomeScreenFragmentToSolarSignUpFragment(isStealthFlow: Boolean = false):
        NavDirections = ActionWelcomeScreenFragmentToSolarSignUpFragment(isStealthFlow)

    /**
     * This action carries no argument values, so the destination reads only its own defaults.
     */
    fun actionWelcomeScreenFragmentToSetupWithoutSolarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeScreenFragment_to_setupWithoutSolarFragment)
  }
}
