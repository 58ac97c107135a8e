/*
 * Fetches the profile through the repository's solarIdService and hands back the
 * GetProfileResponse unchanged.
 */
package co.talrilio.solar

import co.talrilio.solar.core.model.GetProfileResponse

internal class FetchProfileAction(private val repository: SolarRepositoryImpl) {
    suspend operator fun invoke(): GetProfileResponse = repository.solarIdService.getProfile()
}
