/*
 * Turns a StringPair into a two-item list: first value, then second.
 */
package app.mediation

internal val StringPairMapper = { stringPair: StringPair ->
    listOf(stringPair.first, stringPair.second) }
