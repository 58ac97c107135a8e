/*
 * Supplies the setup screen's two outgoing navigation actions. Each one is an
 * ActionOnlyNavDirections that carries only an action id and no arguments. The private constructor
 * leaves the companion functions as the only way in.
 */
package co.talrilio.dvpn.features.auth.withoutsolar.setup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.talrilio.dvpn.R

class SetupWithoutSolarFragmentDirections private constructor() {
  companion object {
    public fun actionSetupWithoutSolarFragmentToNewWithoutSolarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setupWithoutSolarFragment_to_newWithoutSolarFragment)

    public fun actionSetupWithoutSolarFragmentToRecoverWithoutSolarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setupWithoutSolarFragment_to_recoverWithoutSolarFragment)
  }
}
