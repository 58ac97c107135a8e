/*
 * Feature failure carrying an optional numeric code and an optional parsed error body.
 */
package co.talrilio.solar.core.exception

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.solar.core.model.ErrorResponse

data class SolarError(val code: Int?, val error: ErrorResponse?) : Failure.FeatureFailure()
