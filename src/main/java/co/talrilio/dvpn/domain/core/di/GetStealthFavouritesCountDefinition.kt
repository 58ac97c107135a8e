/*
 * Supplies Koin with a GetStealthFavouritesCount whose StealthCacheRepository comes from the
 * requesting scope.
 */
package co.talrilio.dvpn.domain.core.di

import co.talrilio.dvpn.domain.features.stealth.GetStealthFavouritesCount
import co.talrilio.dvpn.domain.features.stealth.source.StealthCacheRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object GetStealthFavouritesCountDefinition :
    Function2<Scope, ParametersHolder, GetStealthFavouritesCount> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetStealthFavouritesCount {
        // The parameters go unused, and each call builds a new instance; resolution fails if the
        // scope has no StealthCacheRepository.
        return GetStealthFavouritesCount(
            scope.get<StealthCacheRepository>()
        )
    }
}
