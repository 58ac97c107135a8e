/*
 * Implements SolarRepository over five remote services and two local stores, covering node
 * listings, account sign-up, sign-in and sign-out, profile, an app key, encrypted mnemonics, promo
 * codes, and stealth nodes and subscriptions. Most methods wrap the service call in safeApiCall,
 * map a Right response into a domain result and pass a Left through, sometimes translating
 * SolarError messages into feature-specific failures; anything thrown is logged and becomes
 * Failure.AppError. Sign-in and sign-up store the token and user id in CredentialDatastore, while
 * the decrypted app key and the default mnemonic go to SecurePreferences. fetchAppKey or setAppKey
 * must store the app key before fetchMnemonics, fetchDefaultMnemonic or addMnemonic can succeed,
 * and signOut or logout clear both stores.
 */
package co.talrilio.solar

import android.content.Context
import android.os.Build
import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.solar.FetchAppKey
import co.talrilio.dvpn.domain.features.solar.FetchMnemonics
import co.talrilio.dvpn.domain.features.solar.GetSupportedVersion
import co.talrilio.dvpn.domain.features.solar.RedeemCode
import co.talrilio.dvpn.domain.features.solar.SignIn
import co.talrilio.dvpn.domain.features.solar.model.request.AddMnemonicParams
import co.talrilio.dvpn.domain.features.solar.model.request.DeleteMnemonicRequest
import co.talrilio.dvpn.domain.features.solar.model.request.FetchAppKeyRequest
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesByAddressRequest
import co.talrilio.dvpn.domain.features.solar.model.request.GetNodesRequest
import co.talrilio.dvpn.domain.features.solar.model.request.RedeemCodeRequest
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterPushTokenRequest
import co.talrilio.dvpn.domain.features.solar.model.request.RegisterWalletRequest
import co.talrilio.dvpn.domain.features.solar.model.request.SetAppKeyParams
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.domain.features.solar.model.request.SignUpRequest
import co.talrilio.dvpn.domain.features.solar.model.request.UpdateNameRequest
import co.talrilio.dvpn.domain.features.solar.model.request.UpdatePasswordRequest
import co.talrilio.dvpn.domain.features.solar.model.result.FetchAppKeyResult
import co.talrilio.dvpn.domain.features.solar.model.result.FetchCountriesResult
import co.talrilio.dvpn.domain.features.solar.model.result.FetchDefaultMnemonicResult
import co.talrilio.dvpn.domain.features.solar.model.result.FetchMnemonicsResult
import co.talrilio.dvpn.domain.features.solar.model.result.FetchNodesResult
import co.talrilio.dvpn.domain.features.solar.model.result.FetchProfileResult
import co.talrilio.dvpn.domain.features.solar.model.result.UpdateNameResult
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.stealth.FetchStealthSubscription
import co.talrilio.dvpn.domain.features.stealth.StealthRestorePurchase
import co.talrilio.dvpn.domain.features.stealth.model.Country
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.model.StealthSubscription
import co.talrilio.dvpn.domain.features.stealth.model.request.CreateClientRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.RestorePurchaseRequest
import co.talrilio.dvpn.domain.features.stealth.model.result.FetchStealthNodesResult
import co.talrilio.solar.core.api.AuthService
import co.talrilio.solar.core.api.AuthenticatedDvpnService
import co.talrilio.solar.core.api.DVPNService
import co.talrilio.solar.core.api.SolarIdService
import co.talrilio.solar.core.api.StealthService
import co.talrilio.solar.core.data.CredentialDatastore
import co.talrilio.solar.core.data.SecurePreferences
import co.talrilio.solar.core.exception.SolarError
import co.talrilio.solar.core.mapper.GetProfileMapper
import co.talrilio.solar.core.mapper.NodeMapper
import co.talrilio.solar.core.mapper.StealthNodeMapper
import co.talrilio.solar.core.mapper.UpdateNameMapper
import co.talrilio.solar.core.model.request.AddMnemonicRequest
import co.talrilio.solar.core.model.request.SetAppKeyRequest
import co.talrilio.solar.core.util.encryptWith
import co.talrilio.solar.core.util.decryptWith
import co.talrilio.solar.core.util.generateAppKey
import co.talrilio.solar.core.util.sha256
import co.talrilio.solar.core.util.safeApiCall
import timber.log.Timber

/**
 * context is used only by the installer lookup for payments. solarIdService is internal rather
 * than private, so other code in the module can reach it directly.
 */
internal class SolarRepositoryImpl(
    private val context: Context,
    private val dvpnService: DVPNService,
    private val authenticatedDvpnService: AuthenticatedDvpnService,
    private val authService: AuthService,
    internal val solarIdService: SolarIdService,
    private val stealthService: StealthService,
    private val credentialDatastore: CredentialDatastore,
    private val securePreferences: SecurePreferences,
) : SolarRepository {

    /**
     * signOut's result is ignored, so both local stores are cleared even when the server refuses
     * the sign-out or the call fails. signOut clears them itself only on success.
     */
    override suspend fun logout() {
        signOut()
        credentialDatastore.clearAllData()
        securePreferences.clearAllData()
    }

    /**
     * status and orderBy are sent as their toString forms, and a null value stays null. The paging
     * fields are copied from the response unchanged.
     */
    override suspend fun fetchNodes(request: GetNodesRequest): Either<Failure, FetchNodesResult> = try {
        val result = safeApiCall {
            dvpnService.getNodes(
                continent = request.continentCode,
                country = request.countryCode,
                status = request.status?.toString(),
                minPrice = request.minPrice,
                maxPrice = request.maxPrice,
                handshakeRequired = request.handshakeRequired,
                orderBy = request.orderBy?.toString(),
                page = request.page,
                query = request.query
            )
        }
        // mapNotNull drops any node that NodeMapper maps to null, so nodes can be shorter than
        // perPage. For example, a page of 20 with 2 unmappable nodes yields 18 nodes, while
        // perPage stays 20.
        if (result.isRight) {
            val response = result.requireRight()
            Either.Right(
                FetchNodesResult(
                    currentPage = response.currentPage,
                    nodes = response.data.mapNotNull(NodeMapper::map),
                    lastPage = response.lastPage,
                    perPage = response.perPage,
                    total = response.total
                )
            )
        } else {
            // A Left from safeApiCall is passed on unchanged, keeping whatever Failure subtype it
            // carried.
            Either.Left(result.requireLeft())
        }
    } catch (err: Throwable) {
        // Catches anything thrown outside safeApiCall, such as in mapping, logs it and reports it
        // as AppError. The same pattern ends every Either-returning method below.
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    /**
     * Same response handling as fetchNodes, but the whole request object is handed to the service
     * instead of being split into query fields.
     */
    override suspend fun fetchNodesByAddress(request: GetNodesByAddressRequest): Either<Failure, FetchNodesResult> =
        try {
            val result = safeApiCall {
                dvpnService.getNodesByAddress(request)
            }
            if (result.isRight) {
                val response = result.requireRight()
                Either.Right(
                    FetchNodesResult(
                        currentPage = response.currentPage,
                        nodes = response.data.mapNotNull(NodeMapper::map),
                        lastPage = response.lastPage,
                        perPage = response.perPage,
                        total = response.total
                    )
                )
            } else {
                Either.Left(result.requireLeft())
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * Goes through the authenticated service. The response body is discarded, and only whether
     * safeApiCall gave a Right matters.
     */
    override suspend fun registerWallet(request: RegisterWalletRequest): Either<Failure, Success> = try {
        val result = safeApiCall {
            authenticatedDvpnService.registerWallet(request)
        }
        if (result.isRight) {
            Either.Right(Success)
        } else {
            Either.Left(result.requireLeft())
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    /**
     * Uses no safeApiCall, so a false result flag and a thrown error both collapse to AppError,
     * which is why the Left type is narrowed to AppError.
     */
    override suspend fun registerPushToken(request: RegisterPushTokenRequest): Either<Failure.AppError, Success> =
        try {
            val response = dvpnService.registerPushToken(request)
            if (response.result) {
                Either.Right(Success)
            } else {
                Either.Left(Failure.AppError)
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    override suspend fun fetchDvpnCountries(): Either<Failure, FetchCountriesResult> = try {
        // The country list from the service is returned as received, with no mapping or filtering.
        Either.Right(FetchCountriesResult(countries = dvpnService.getCountries()))
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    /**
     * The request is sent as given. On a response, the access token and then the user id are
     * stored, making later authenticated calls possible. Any failure becomes AppError.
     */
    override suspend fun signUp(request: SignUpRequest): Either<Failure.AppError, Success> = try {
        val response = authService.signUp(request)
        credentialDatastore.setToken(response.accessToken)
        credentialDatastore.setUserId(response.userId)

        Either.Right(Success)
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    override suspend fun signIn(request: SignInRequest): Either<Failure, Success> =
        try {
            // copy leaves the caller's request untouched and replaces only the password with its
            // SHA-256 digest before it is sent.
            val requestCopy = request.copy(
                password = request.password.sha256()
            )

            val result = safeApiCall {
                authService.signIn(requestCopy)
            }
            if (result.isRight) {
                // Credentials are written only on a Right, so a failed sign-in leaves any
                // previously stored token in place.
                credentialDatastore.setToken(result.requireRight().accessToken)
                credentialDatastore.setUserId(result.requireRight().userId)

                Either.Right(Success)
            } else {
                val cause = result.requireLeft()
                // Any SolarError is reported as InvalidSignIn, whatever messages it holds. Other
                // Failure values from safeApiCall pass through as they are.
                if (cause is SolarError) {
                    Either.Left(SignIn.SignInFailure.InvalidSignIn)
                } else {
                    Either.Left(cause)
                }
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * Local data is cleared only when the server answers with a true result. A false result or a
     * thrown error returns AppError and keeps the stored credentials.
     */
    override suspend fun signOut(): Either<Failure.AppError, Success> =
        try {
            val response = solarIdService.signOut()
            if (response.result) {
                credentialDatastore.clearAllData()
                securePreferences.clearAllData()

                Either.Right(Success)
            } else {
                Either.Left(Failure.AppError)
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    override suspend fun getSupportedVersion(): Either<Failure.AppError, GetSupportedVersion.Success> =
        try {
            val response = dvpnService.getSupportedVersion()
            // Only androidMinVersion is carried over from the response.
            Either.Right(
                GetSupportedVersion.Success(
                    androidSupportedVersion = response.androidMinVersion
                )
            )
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * Reads only local storage and never returns Left. The profile is whatever fetchProfile last
     * cached, possibly none.
     */
    override suspend fun fetchProfileCache(): Either<Failure, FetchProfileResult> {
        val profileCached = credentialDatastore.getProfile()
        val sessionIdCached = credentialDatastore.getSessionId()

        return Either.Right(
            FetchProfileResult(
                profile = profileCached,
                sessionState = sessionIdCached
            )
        )
    }

    override suspend fun fetchProfile(): Either<Failure, FetchProfileResult> =
        try {
            // The session id is read before any network call and decides whether the server is
            // contacted.
            val sessionId = credentialDatastore.getSessionId()
            // The profile is only loaded from the server for session id 1
            if (sessionId == 1) {
                val result = safeApiCall {
                    solarIdService.getProfile()
                }
                if (result.isRight) {
                    // The mapped profile is cached so that fetchProfileCache can return it later.
                    // The session id is read again for the result instead of reusing the earlier
                    // value.
                    GetProfileMapper.map(result.requireRight()).let { profile ->
                        credentialDatastore.setProfile(profile)

                        Either.Right(
                            FetchProfileResult(
                                profile = profile,
                                sessionState = credentialDatastore.getSessionId()
                            )
                        )
                    }
                } else {
                    Either.Left(result.requireLeft())
                }
            } else {
                // For any other session id, no request is made and the result is a Right with a
                // null profile.
                Either.Right(
                    FetchProfileResult(
                        profile = null,
                        sessionState = credentialDatastore.getSessionId()
                    )
                )
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * The request's password is needed because the server returns the app key only in encrypted
     * form.
     */
    override suspend fun fetchAppKey(request: FetchAppKeyRequest): Either<Failure, FetchAppKeyResult> = try {
        val result = safeApiCall {
            solarIdService.getAppKey()
        }
        if (result.isRight) {
            // The key is decrypted with the SHA-256 digest of the password, the same derivation
            // setAppKey uses to encrypt it, so the password must match the one given at setAppKey.
            val appKeyDecrypted = result.requireRight().encryptedAppKey.decryptWith(
                request.password.sha256()
            )

            // Caching the decrypted key lets fetchMnemonics and addMnemonic work without asking
            // for the password again.
            securePreferences.setAppKey(appKeyDecrypted)

            Either.Right(
                FetchAppKeyResult(
                    appKey = appKeyDecrypted
                )
            )
        } else {
            val cause = result.requireLeft()
            if (cause is SolarError) {
                // Only an error entry whose message is AppKeyNotFound becomes the specific
                // failure. Any other SolarError is reduced to ApiError, and non-SolarError causes
                // pass through.
                if (cause.error?.errors?.find { it.message == "AppKeyNotFound" } != null) {
                    Either.Left(FetchAppKey.FetchAppKeyFailure.AppKeyNotFound)
                } else {
                    Either.Left(Failure.ApiError)
                }
            } else {
                Either.Left(cause)
            }
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    override suspend fun setAppKey(params: SetAppKeyParams): Either<Failure, Success> = try {
        val sha256Password = params.password.sha256()
        // A fresh key is generated on every call, so calling this again replaces the key the
        // server holds.
        val appKey = generateAppKey()
        val encryptedAppKey = appKey.encryptWith(sha256Password)

        val result = safeApiCall {
            // Both the hashed password and the key encrypted with that hash are sent. The plain
            // key is not part of the request.
            solarIdService.setAppKey(
                SetAppKeyRequest(
                    key = sha256Password,
                    encryptedAppKey = encryptedAppKey
                )
            )
        }
        if (result.isRight) {
            // The key is stored locally only after the server accepts it, so the local key matches
            // the one the server holds.
            securePreferences.setAppKey(appKey)

            Either.Right(Success)
        } else {
            // Any Left is reduced to ApiError, and the original cause is dropped.
            Either.Left(Failure.ApiError)
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    /**
     * The server's response is mapped into a profile. This method does not write the profile
     * cache; in this class only fetchProfile does.
     */
    override suspend fun updateName(request: UpdateNameRequest): Either<Failure.AppError, UpdateNameResult> =
        try {
            val response = solarIdService.updateName(request)

            Either.Right(
                UpdateNameResult(
                    profile = UpdateNameMapper.map(response)
                )
            )
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * The request is forwarded as given. Success depends only on the result flag, and any failure
     * is AppError.
     */
    override suspend fun updatePassword(request: UpdatePasswordRequest): Either<Failure.AppError, Success> =
        try {
            val response = solarIdService.updatePassword(request)
            if (response.result) {
                Either.Right(Success)
            } else {
                Either.Left(Failure.AppError)
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    override suspend fun fetchMnemonics(): Either<Failure, FetchMnemonicsResult> = try {
        val appKey = securePreferences.getAppKey()
        // An empty stored key means neither fetchAppKey nor setAppKey has stored one since the
        // last clear. In that case InvalidAppKey is returned without a network call.
        if (appKey.isEmpty()) {
            Either.Left(FetchMnemonics.FetchMnemonicsFailure.InvalidAppKey)
        } else {
            val result = safeApiCall {
                solarIdService.getMnemonics()
            }
            if (result.isRight) {
                Either.Right(
                    FetchMnemonicsResult(
                        mnemonics = result.requireRight().map {
                            // Each entry is decrypted with the local app key, and copy keeps its
                            // other fields. If decryptWith throws for any entry, the whole call
                            // falls to the catch and returns AppError.
                            it.copy(
                                mnemonic = it.mnemonic.decryptWith(appKey)
                            )
                        }
                    )
                )
            } else {
                Either.Left(result.requireLeft())
            }
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    override suspend fun fetchDefaultMnemonic(): Either<Failure, FetchDefaultMnemonicResult> = try {
        val result = fetchMnemonics()
        if (result.isRight) {
            // find returns the first entry flagged default. For example, if the second and third
            // of three mnemonics are both flagged, the second is returned. If none is flagged, the
            // result is a Right with an empty mnemonic rather than a Left.
            result.requireRight().mnemonics.find { it.isDefault }?.let {
                Either.Right(
                    FetchDefaultMnemonicResult(
                        mnemonic = it.mnemonic
                    )
                )
            } ?: Either.Right(FetchDefaultMnemonicResult(mnemonic = ""))
        } else if (result.isLeft) {
            // Failures from fetchMnemonics, including InvalidAppKey, are passed through unchanged.
            Either.Left(result.requireLeft())
        } else {
            Either.Left(Failure.AppError)
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    override suspend fun addMnemonic(params: AddMnemonicParams): Either<Failure, Success> =
        try {
            val appKey = securePreferences.getAppKey()
            // Unlike fetchMnemonics, a missing app key is reported here as a generic AppError.
            if (appKey.isEmpty()) {
                Either.Left(Failure.AppError)
            } else {
                val result = safeApiCall {
                    // The display name is the first 14 and last 14 characters joined by three
                    // dots, so a 45-character address gives a 31-character name. An address of 28
                    // characters or fewer repeats characters in the name. The mnemonic is sent
                    // only as a SHA-256 hash and as ciphertext under the app key.
                    solarIdService.addMnemonic(
                        AddMnemonicRequest(
                            validator = "DVPN",
                            name = params.address.take(14) + "..." + params.address.takeLast(14),
                            mnemonicHash = params.mnemonic.sha256(),
                            encryptedMnemonic = params.mnemonic.encryptWith(appKey)
                        )
                    )
                }
                if (result.isRight) {
                    // After the server accepts the mnemonic, the plaintext mnemonic is also saved
                    // locally as the default, in the same slot that persistMnemonic writes.
                    securePreferences.setDefaultMnemonics(params.mnemonic)

                    Either.Right(Success)
                } else {
                    Either.Left(result.requireLeft())
                }
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * Only the server record is deleted. The locally persisted default mnemonic is not touched.
     */
    override suspend fun deleteMnemonic(request: DeleteMnemonicRequest): Either<Failure.AppError, Success> =
        try {
            val response = solarIdService.deleteMnemonic(request)
            if (response.result) {
                Either.Right(Success)
            } else {
                Either.Left(Failure.AppError)
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * Writes straight to SecurePreferences with no server call and no Either result.
     */
    override suspend fun persistMnemonic(mnemonic: String) {
        securePreferences.setDefaultMnemonics(mnemonic)
    }

    /**
     * Returns whatever was last stored by persistMnemonic or addMnemonic.
     */
    override suspend fun fetchPersistedMnemonic(): String {
        return securePreferences.getDefaultMnemonics()
    }

    /**
     * Uses the authenticated service. On success, the response content is ignored.
     */
    override suspend fun redeemCode(params: RedeemCodeRequest): Either<Failure, Success> =
        try {
            val result = safeApiCall {
                authenticatedDvpnService.redeemCode(params)
            }
            if (result.isRight) {
                Either.Right(Success)
            } else {
                val cause = result.requireLeft()
                if (cause is SolarError) {
                    val errors = cause.error?.errors
                    // The checks run in a fixed order, so the first matching message in that order
                    // wins, not the first error in the list. For example, errors
                    // [InvalidPromotionCode, UnknownError] yield UnknownError. A SolarError with
                    // no known message becomes ApiError.
                    errors?.firstOrNull { it.message == "UnknownError" }
                        ?.let { Either.Left(RedeemCode.RedeemCodeFailure.UnknownError) }
                        ?: errors?.firstOrNull { it.message == "InvalidBlockchainAddress" }
                            ?.let { Either.Left(RedeemCode.RedeemCodeFailure.InvalidBlockchainAddress) }
                        ?: errors?.firstOrNull { it.message == "InvalidPromotionCode" }
                            ?.let { Either.Left(RedeemCode.RedeemCodeFailure.InvalidPromotionCode) }
                        ?: errors?.firstOrNull { it.message == "PromotionCodeRequiresSolarId" }
                            ?.let { Either.Left(RedeemCode.RedeemCodeFailure.PromotionCodeRequiresSolarId) }
                        ?: errors?.firstOrNull { it.message == "PromotionCodeNotValidForThisAccount" }
                            ?.let { Either.Left(RedeemCode.RedeemCodeFailure.PromotionCodeNotValidForThisAccount) }
                        ?: Either.Left(Failure.ApiError)
                } else {
                    // Non-SolarError failures are passed on as they are.
                    Either.Left(cause)
                }
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * The country list is passed through with no mapping.
     */
    override suspend fun fetchStealthCountries(): Either<Failure, List<Country>> = try {
        val result = safeApiCall {
            stealthService.getCountries()
        }
        if (result.isRight) {
            Either.Right(result.requireRight())
        } else {
            Either.Left(result.requireLeft())
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    /**
     * Only the country and page are sent. Unlike fetchNodes, map keeps every node, so data matches
     * the page size the server returned.
     */
    override suspend fun fetchStealthNodes(request: GetStealthNodesRequest): Either<Failure, FetchStealthNodesResult> =
        try {
            val result = safeApiCall {
                stealthService.getNodes(
                    country = request.country,
                    page = request.page
                )
            }
            if (result.isRight) {
                val response = result.requireRight()
                Either.Right(
                    FetchStealthNodesResult(
                        currentPage = response.currentPage,
                        data = response.data.map {
                            StealthNodeMapper.map(it)
                        },
                        lastPage = response.lastPage,
                        perPage = response.perPage,
                        total = response.total
                    )
                )
            } else {
                Either.Left(result.requireLeft())
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * The request goes to the service whole, and the response is mapped the same way as in
     * fetchStealthNodes.
     */
    override suspend fun fetchStealthNodesById(request: GetStealthNodesByIdRequest): Either<Failure, FetchStealthNodesResult> =
        try {
            val result = safeApiCall {
                stealthService.getNodesById(request)
            }
            if (result.isRight) {
                val response = result.requireRight()
                Either.Right(
                    FetchStealthNodesResult(
                        currentPage = response.currentPage,
                        data = response.data.map {
                            StealthNodeMapper.map(it)
                        },
                        lastPage = response.lastPage,
                        perPage = response.perPage,
                        total = response.total
                    )
                )
            } else {
                Either.Left(result.requireLeft())
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * The created client is returned exactly as the service gave it.
     */
    override suspend fun createStealthClient(request: CreateClientRequest): Either<Failure, StealthClient> = try {
        val result = safeApiCall {
            stealthService.createClient(
                request = request
            )
        }
        if (result.isRight) {
            Either.Right(result.requireRight())
        } else {
            Either.Left(result.requireLeft())
        }
    } catch (err: Throwable) {
        Timber.e(err)
        Either.Left(Failure.AppError)
    }

    override suspend fun getStealthSubscription(): Either<Failure, StealthSubscription> =
        try {
            val result = safeApiCall {
                stealthService.getSubscription()
            }
            if (result.isRight) {
                val subscription = result.requireRight()
                // A successful response is still a failure when the subscription is inactive, so
                // callers receive a Right only for an active subscription.
                if (!subscription.isActive) {
                    Either.Left(FetchStealthSubscription.FetchStealthSubscriptionFailure.SubscriptionExpired)
                } else {
                    Either.Right(subscription)
                }
            } else {
                val cause = result.requireLeft()
                if (cause is SolarError) {
                    // Both messages are checked, but notFound is tested first, so it wins if both
                    // appear. Any other SolarError passes through unchanged instead of becoming
                    // ApiError.
                    val notFound =
                        cause.error?.errors?.find { it.message == "StealthVPNSubscriptionNotFound" } != null
                    val expired =
                        cause.error?.errors?.find { it.message == "StealthVPNSubscriptionExpired" } != null
                    when {
                        notFound -> Either.Left(FetchStealthSubscription.FetchStealthSubscriptionFailure.SubscriptionNotFound)
                        expired -> Either.Left(FetchStealthSubscription.FetchStealthSubscriptionFailure.SubscriptionExpired)
                        else -> Either.Left(cause)
                    }
                } else {
                    Either.Left(cause)
                }
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

    /**
     * Never returns Left. Every path, including a failed profile fetch, ends in a Right holding
     * the computed flag.
     */
    override suspend fun checkIfUserCanUsePayments(): Either<Failure, CheckIfUserCanUsePayments.Success> {
        val installStorePackageNames = listOf(
            "com.android.vending",
            "com.google.android.feedback"
        )

        // Read through getInstallerPackageName, which gives null when the source is unknown or the
        // lookup throws, and null makes the installed check false.
        val installStore = getInstallerPackageName(context.packageName)
        val isInstalledInPlayStore = installStore != null && installStorePackageNames.contains(installStore)

        // This may call the server and refresh the cached profile. If the fetch fails or the
        // session id is not 1, the profile is null and the country check cannot match.
        val fetchProfileResult = fetchProfile()
        val profile = if (fetchProfileResult.isRight) {
            fetchProfileResult.requireRight().profile
        } else {
            null
        }

        // Payments are not offered to profiles registered in Russia
        val isInRussia = profile?.countryCode == "RU"

        // Example: an app installed from a listed store with profile country RU gives false. The
        // same install with a null profile gives true, and a sideloaded install gives false in
        // every case.
        val canUsePayments = isInstalledInPlayStore && !isInRussia

        return Either.Right(
            CheckIfUserCanUsePayments.Success(
                canUsePayments = canUsePayments
            )
        )
    }

    /**
     * On API 30 and above, getInstallSourceInfo is used; older releases use the deprecated call.
     * runCatching turns any exception, such as an unknown package name, into null.
     */
    private fun getInstallerPackageName(packageName: String): String? = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(packageName)
        }
    }.getOrNull()

    /**
     * The request is passed whole, and a successful response is reduced to Success.
     */
    override suspend fun restoreStealthPurchase(request: RestorePurchaseRequest): Either<Failure, Success> =
        try {
            val result = safeApiCall {
                stealthService.restorePurchase(request = request)
            }
            if (result.isRight) {
                Either.Right(Success)
            } else {
                val cause = result.requireLeft()
                if (cause is SolarError) {
                    val errors = cause.error?.errors
                    // Messages are checked in a fixed order as in redeemCode. Here, though, an
                    // unmatched SolarError defaults to the feature's UnknownError rather than
                    // ApiError.
                    errors?.find { it.message == "UnknownError" }
                        ?.let { Either.Left(StealthRestorePurchase.StealthRestorePurchaseFailure.UnknownError) }
                        ?: errors?.find { it.message == "AccessDenied" }
                            ?.let { Either.Left(StealthRestorePurchase.StealthRestorePurchaseFailure.AccessDenied) }
                        ?: errors?.find { it.message == "InvalidRevenuecatId" }
                            ?.let { Either.Left(StealthRestorePurchase.StealthRestorePurchaseFailure.InvalidRevenuecatId) }
                        ?: errors?.find { it.message == "BindingNotFound" }
                            ?.let { Either.Left(StealthRestorePurchase.StealthRestorePurchaseFailure.BindingNotFound) }
                        ?: errors?.find { it.message == "StealthVPNSubscriptionNotFound" }
                            ?.let { Either.Left(StealthRestorePurchase.StealthRestorePurchaseFailure.StealthVPNSubscriptionNotFound) }
                        ?: Either.Left(StealthRestorePurchase.StealthRestorePurchaseFailure.UnknownError)
                } else {
                    // Failures that are not SolarError reach the caller unchanged.
                    Either.Left(cause)
                }
            }
        } catch (err: Throwable) {
            Timber.e(err)
            Either.Left(Failure.AppError)
        }

}
