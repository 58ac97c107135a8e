package co.talrilio.dvpn.domain.core.functional

/** Turns one model into another. */
interface Mapper<in From, out To> {
    fun map(obj: From): To
}
