package co.talrilio.solar.core.model

/** The profile after the change: the backend answers in the shape of GetProfileResponse. */
typealias UpdateNameResponse = GetProfileResponse
