/*
 * Builds the navigation directions for the three actions that leave the welcome screen, and each
 * one carries a single boolean flag. Callers get them from the companion functions, which hide the
 * private data classes behind the NavDirections interface. The navigation controller then reads
 * actionId to find the action in the graph and arguments to pass the flag on. The private
 * constructor keeps the outer class from being created, so it serves only as a namespace.
 */
package co.talrilio.dvpn.features.auth.welcome

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import co.talrilio.dvpn.R

class WelcomeStealthScreenFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same flag are equal and hash alike.
   */
  private data class ActionWelcomeStealthScreenFragmentToSolarSignUpFragment(
    public val isStealthFlow: Boolean = false
  ) : NavDirections {
    /**
     * This must name an action that the navigation graph defines for the current destination.
     */
    public override val actionId: Int = R.id.action_welcomeStealthScreenFragment_to_solarSignUpFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        // A new Bundle is built on every read, so changing one returned bundle does not affect
        // later reads.
        val result = Bundle()
        // The key must match the argument name declared for the target destination, or the flag is
        // not found there.
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  private data class ActionWelcomeStealthScreenFragmentToSolarSignInFragment(
    public val isStealthFlow: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeStealthScreenFragment_to_solarSignInFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  private data class ActionWelcomeStealthScreenFragmentToSolarFinalOnBoardingFragment(
    public val isStealthFlow: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcomeStealthScreenFragment_to_solarFinalOnBoardingFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        result.putBoolean("isStealthFlow", this.isStealthFlow)
        return result
      }
  }

  public companion object {
    /**
     * Leaving the argument out gives the same result as passing false.
     */
    public fun actionWelcomeStealthScreenFragmentToSolarSignUpFragment(isStealthFlow: Boolean =
        false): NavDirections =
        ActionWelcomeStealthScreenFragmentToSolarSignUpFragment(isStealthFlow)

    public fun actionWelcomeStealthScreenFragmentToSolarSignInFragment(isStealthFlow: Boolean =
        false): NavDirections =
        ActionWelcomeStealthScreenFragmentToSolarSignInFragment(isStealthFlow)

    public fun actionWelcomeStealthScreenFragmentToSolarFinalOnBoardingFragment(isStealthFlow:
        Boolean = false): NavDirections =
        ActionWelcomeStealthScreenFragmentToSolarFinalOnBoardingFragment(isStealthFlow)
  }
}
