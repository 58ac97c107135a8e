/*
 * Declares the suspend operations the domain layer uses for versions, payments, countries, node
 * listings, stealth clients and subscriptions, accounts, app keys and mnemonics. All but three
 * return Either<Failure, T>, so a caller receives a failure as a value and must branch on the left
 * or right side instead of catching exceptions. Write-only operations return the shared Success
 * type, which signals completion without data. Types from the stealth model package sit beside
 * solar ones, so similar names such as Country refer to different classes.
 */
package co.talrilio.dvpn.domain.features.solar.source

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.interactor.Success
import co.talrilio.dvpn.domain.features.solar.CheckIfUserCanUsePayments
import co.talrilio.dvpn.domain.features.solar.GetSupportedVersion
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
import co.talrilio.dvpn.domain.features.stealth.model.Country
import co.talrilio.dvpn.domain.features.stealth.model.StealthClient
import co.talrilio.dvpn.domain.features.stealth.model.StealthSubscription
import co.talrilio.dvpn.domain.features.stealth.model.request.CreateClientRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesByIdRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.GetStealthNodesRequest
import co.talrilio.dvpn.domain.features.stealth.model.request.RestorePurchaseRequest
import co.talrilio.dvpn.domain.features.stealth.model.result.FetchStealthNodesResult

interface SolarRepository {

    /**
     * The success type is nested in the GetSupportedVersion class, so that class defines what this
     * call yields.
     */
    suspend fun getSupportedVersion(): Either<Failure, GetSupportedVersion.Success>

    suspend fun checkIfUserCanUsePayments(): Either<Failure, CheckIfUserCanUsePayments.Success>

    /**
     * Wraps solar-model Country values, unlike fetchStealthCountries below, which returns a bare
     * list of the stealth-model Country.
     */
    suspend fun fetchDvpnCountries(): Either<Failure, FetchCountriesResult>

    suspend fun fetchStealthCountries(): Either<Failure, List<Country>>

    /**
     * Both node queries return the same paged FetchNodesResult, so one paging path can serve
     * either request.
     */
    suspend fun fetchNodes(request: GetNodesRequest): Either<Failure, FetchNodesResult>

    suspend fun fetchNodesByAddress(request: GetNodesByAddressRequest): Either<Failure, FetchNodesResult>

    /**
     * The stealth node queries share FetchStealthNodesResult, separate from the solar
     * FetchNodesResult.
     */
    suspend fun fetchStealthNodes(request: GetStealthNodesRequest): Either<Failure, FetchStealthNodesResult>

    suspend fun fetchStealthNodesById(request: GetStealthNodesByIdRequest): Either<Failure, FetchStealthNodesResult>

    suspend fun createStealthClient(request: CreateClientRequest): Either<Failure, StealthClient>

    /**
     * Returns the payload-free Success, so no session data comes back through this result.
     */
    suspend fun signIn(request: SignInRequest): Either<Failure, Success>

    suspend fun signUp(request: SignUpRequest): Either<Failure, Success>

    suspend fun fetchProfile(): Either<Failure, FetchProfileResult>

    /**
     * Has the same result type as fetchProfile, so the profile may still be null here and
     * sessionState must be read alongside it.
     */
    suspend fun fetchProfileCache(): Either<Failure, FetchProfileResult>

    suspend fun updateName(request: UpdateNameRequest): Either<Failure, UpdateNameResult>

    suspend fun updatePassword(request: UpdatePasswordRequest): Either<Failure, Success>

    suspend fun registerWallet(request: RegisterWalletRequest): Either<Failure, Success>

    suspend fun registerPushToken(request: RegisterPushTokenRequest): Either<Failure, Success>

    /**
     * Unlike logout below, this reports errors as a Failure value.
     */
    suspend fun signOut(): Either<Failure, Success>

    suspend fun fetchAppKey(request: FetchAppKeyRequest): Either<Failure, FetchAppKeyResult>

    /**
     * Mnemonic writes and deletes report only Success, so a caller that needs the updated list
     * must call fetchMnemonics afterwards.
     */
    suspend fun addMnemonic(params: AddMnemonicParams): Either<Failure, Success>

    suspend fun fetchMnemonics(): Either<Failure, FetchMnemonicsResult>

    suspend fun setAppKey(params: SetAppKeyParams): Either<Failure, Success>

    suspend fun fetchDefaultMnemonic(): Either<Failure, FetchDefaultMnemonicResult>

    suspend fun deleteMnemonic(request: DeleteMnemonicRequest): Either<Failure, Success>

    /**
     * Returns a plain String with no Failure; it is empty when no mnemonic is persisted.
     */
    suspend fun fetchPersistedMnemonic(): String

    /**
     * Returns Unit, so no error is wrapped in a Failure or visible through the return value.
     */
    suspend fun logout()

    /**
     * Like logout, returns Unit, so the caller cannot check the outcome from its result.
     */
    suspend fun persistMnemonic(mnemonic: String)

    suspend fun redeemCode(params: RedeemCodeRequest): Either<Failure, Success>

    /**
     * Yields the stealth-model StealthSubscription directly rather than a result wrapper class.
     */
    suspend fun getStealthSubscription(): Either<Failure, StealthSubscription>

    suspend fun restoreStealthPurchase(request: RestorePurchaseRequest): Either<Failure, Success>
}
