package co.talrilio.solar.core.util

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.solar.core.exception.SolarError
import co.talrilio.solar.core.model.ErrorResponse

import com.google.gson.Gson

import java.io.IOException

import retrofit2.HttpException

/**
 * Runs a backend call: an HTTP error becomes a SolarError with the error body the backend sent,
 * a failed connection NetworkConnection, anything else AppError.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): Either<Failure, T> =
    try {
        Either.Right(call())
    } catch (error: HttpException) {
        val body = runCatching {
            Gson().fromJson(error.response()?.errorBody()?.string(), ErrorResponse::class.java)
        }.getOrNull()
        Either.Left(SolarError(error.code(), body))
    } catch (error: IOException) {
        Either.Left(Failure.NetworkConnection)
    } catch (error: Exception) {
        Either.Left(Failure.AppError)
    }
