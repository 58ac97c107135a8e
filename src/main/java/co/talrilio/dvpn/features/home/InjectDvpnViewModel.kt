/*
 * Function object whose invoke looks up DvpnViewModel in Koin, passing on the stored qualifier and
 * parameter definition unchanged; a null for either means none is given.
 */
package co.talrilio.dvpn.features.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplier that resolves DvpnViewModel from the Koin scope of component.
 */
class InjectDvpnViewModel(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) :
    Function0<DvpnViewModel> {
    /**
     * The lookup runs on every call rather than once at construction.
     */
    override fun invoke(): DvpnViewModel =
        component.getKoinScope().get(DvpnViewModel::class, qualifier, parameters)

}
