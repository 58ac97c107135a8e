package co.talrilio.dvpn.domain.core.extension

import java.util.Locale

import kotlin.jvm.JvmName

fun String.Companion.empty() = ""

/** The string with its first letter in upper case. */
fun String.capitalized(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(value: String?): Boolean = value.isNotNullOrEmpty()
