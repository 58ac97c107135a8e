/*
 * Resolves StealthViewModel directly from the component's Koin scope rather than from a
 * ViewModelStore, passing the qualifier and parameters through; each invoke performs a fresh
 * lookup.
 */
package co.talrilio.dvpn.features.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class StealthViewModelProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StealthViewModel {

    override fun invoke(): StealthViewModel {
        return component.getKoinScope().get(StealthViewModel::class, qualifier, parameters)
    }
}
