/*
 * Signs a user in through a chain of repository calls in which each step returns an Either, and
 * the first Left ends the chain. run signs in, then getAppKey fetches the app key or, when it is
 * not found, sets one through setAppKey. setAppKey and getMnemonics branch on the session state
 * read from userRepository: state 2 leads to the link result, and other states lead to restoring
 * the wallet from the fetched mnemonic. Each step maps ApiError to its own SignInFailure case,
 * while other failures pass through unchanged.
 */
package co.talrilio.dvpn.domain.features.solar

import co.talrilio.dvpn.domain.core.exception.Failure
import co.talrilio.dvpn.domain.core.functional.Either
import co.talrilio.dvpn.domain.core.functional.requireLeft
import co.talrilio.dvpn.domain.core.functional.requireRight
import co.talrilio.dvpn.domain.core.interactor.BaseUseCase
import co.talrilio.dvpn.domain.features.solar.model.request.FetchAppKeyRequest
import co.talrilio.dvpn.domain.features.solar.model.request.SetAppKeyParams
import co.talrilio.dvpn.domain.features.solar.model.request.SignInRequest
import co.talrilio.dvpn.domain.features.solar.source.SolarRepository
import co.talrilio.dvpn.domain.features.solar.source.UserRepository
import co.talrilio.dvpn.domain.features.wallet.source.WalletRepository

class SignIn(
    private val solarRepository: SolarRepository,
    private val walletRepository: WalletRepository,
    private val userRepository: UserRepository,
) : BaseUseCase<SignIn.SignInSuccess, SignInRequest>() {

    /**
     * WithMnemonics is returned only after a wallet restore succeeds; WithoutMnemonics is returned
     * when no restore runs, because the fetched mnemonic is empty or because the session state
     * after setting the key is not 2.
     */
    sealed class SignInSuccess {
        object SignInWithMnemonics : SignInSuccess()

        object SignInWithoutMnemonics : SignInSuccess()

        /**
         * Returned only when the session state is 2 as getMnemonics reads it; each flag is simply
         * whether that mnemonic string is non-empty.
         */
        data class SignInLinkMnemonics(
            val hasLocalMnemonics: Boolean,
            val hasCloudMnemonics: Boolean,
        ) : SignInSuccess()
    }

    /**
     * InvalidSignIn replaces ApiError from fetching the app key, InvalidAccountSetup replaces it
     * from setting the key or fetching the mnemonic, and InvalidAccountRestore replaces any
     * restore failure.
     */
    sealed class SignInFailure : Failure.FeatureFailure() {
        object InvalidSignIn : SignInFailure()

        object InvalidAccountSetup : SignInFailure()

        object InvalidAccountRestore : SignInFailure()
    }

    // SignIn flow
    // 1. Run Auth/SignIn
    // 2. Fetch App Key, setting it when it is not found
    //    - Fails with InvalidSignIn on an API error while fetching the app key.
    // 3. Fetch the default mnemonic
    // 4. Restore account with mnemonics

    override suspend fun run(params: SignInRequest): Either<Failure, SignInSuccess> {

        return solarRepository.signIn(params).let { signInResponse ->

            when {
                // A sign-in Left is returned unchanged; the Right value is discarded, and only
                // params.password carries forward.
                signInResponse.isLeft ->
                    Either.Left(signInResponse.requireLeft())
                else ->
                    with(FetchAppKeyRequest(password = params.password)) {
                        getAppKey(this)
                    }
            }
        }
    }

    private suspend fun getAppKey(request: FetchAppKeyRequest): Either<Failure, SignInSuccess> {

        // An existing key skips setAppKey and goes straight to fetching the mnemonic.
        return when (val appKeyResponse = solarRepository.fetchAppKey(request)) {

            is Either.Right ->
                getMnemonics()

            is Either.Left ->
                when (val failure = appKeyResponse.requireLeft()) {

                    // A missing key is set with the same password, and that call's outcome becomes
                    // the whole result.
                    FetchAppKey.FetchAppKeyFailure.AppKeyNotFound ->
                        with(SetAppKeyParams(password = request.password)) {
                            setAppKey(this)
                        }

                    Failure.ApiError -> Either.Left(SignInFailure.InvalidSignIn)

                    else ->
                        Either.Left(failure)
                }
        }
    }

    private suspend fun setAppKey(setAppKeyParams: SetAppKeyParams): Either<Failure, SignInSuccess> {

        // After the key is set, only session state 2 goes on to fetch the mnemonic; any other
        // state ends with SignInWithoutMnemonics without a fetch.
        return when (val setAppKeyResponse = solarRepository.setAppKey(setAppKeyParams)) {

            is Either.Right ->
                when (userRepository.getSessionState()) {

                    // Need full mnemonic request
                    2 -> getMnemonics()

                    else -> Either.Right(SignInSuccess.SignInWithoutMnemonics)
                }

            is Either.Left ->
                when (val failure = setAppKeyResponse.requireLeft()) {
                    Failure.ApiError -> Either.Left(SignInFailure.InvalidAccountSetup)

                    else ->
                        Either.Left(failure)
                }
        }
    }

    private suspend fun getMnemonics(): Either<Failure, SignInSuccess> =

        when (val mnemonicResponse = solarRepository.fetchDefaultMnemonic()) {

            is Either.Right ->
                with(mnemonicResponse.requireRight().mnemonic) {

                    // The state is read again here, after any setAppKey. For example, state 2 with
                    // empty cloud and local mnemonics gives SignInLinkMnemonics(false, false), and
                    // handleLinkMnemonics sets the state to 1.
                    when (userRepository.getSessionState()) {

                        2 -> handleLinkMnemonics(this)

                        else -> handleMnemonics(this)
                    }
                }

            is Either.Left ->
                when (val failure = mnemonicResponse.requireLeft()) {

                    // An invalid app key and an API error both collapse to InvalidAccountSetup.
                    FetchMnemonics.FetchMnemonicsFailure.InvalidAppKey,
                    Failure.ApiError,
                    ->
                        Either.Left(SignInFailure.InvalidAccountSetup)

                    else ->
                        Either.Left(failure)
                }
        }

    private suspend fun handleLinkMnemonics(cloudMnemonics: String): Either<Failure, SignInSuccess> {

        val localMnemonics = solarRepository.fetchPersistedMnemonic()

        // Only an empty local mnemonic changes the session state; a non-empty one leaves it as
        // read.
        if (localMnemonics.isEmpty()) {
            userRepository.setSessionState(1)
        }

        return Either.Right(
            SignInSuccess.SignInLinkMnemonics(
                hasLocalMnemonics = localMnemonics.isNotEmpty(),
                hasCloudMnemonics = cloudMnemonics.isNotEmpty(),
            )
        )
    }

    private suspend fun handleMnemonics(mnemonics: String): Either<Failure, SignInSuccess> =

        when (mnemonics.isEmpty()) {

            // An empty mnemonic skips the restore, so nothing is persisted and the session state
            // is untouched.
            true -> Either.Right(SignInSuccess.SignInWithoutMnemonics)

            else -> restoreAccount(mnemonics)
        }

    private suspend fun restoreAccount(mnemonic: String): Either<Failure, SignInSuccess> =

        when (walletRepository.restoreAccount(mnemonic).isRight) {

            // Persisting and the state change happen only after a successful restore, so a failed
            // restore leaves both as they were.
            true -> {
                solarRepository.persistMnemonic(mnemonic)
                userRepository.setSessionState(1)
                Either.Right(SignInSuccess.SignInWithMnemonics)
            }

            false ->
                Either.Left(SignInFailure.InvalidAccountRestore)
        }
}
